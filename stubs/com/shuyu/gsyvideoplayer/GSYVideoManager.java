// Small replacement for GSYVideoPlayer's GSYVideoManager (not served). There is no decoder here:
// it keeps which player plays (and at which list position), which one is shown full screen, and
// passes pause, resume and release on to them.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    /** The list position of the playing video, -22 when none plays. */
    private int playPosition = -22;
    private StandardGSYVideoPlayer current;
    private StandardGSYVideoPlayer fullScreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    public StandardGSYVideoPlayer getFullScreenPlayer() {
        return fullScreen;
    }

    /** player starts playing: the one that played before is released. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.onCompletion();
        }
        current = player;
        playPosition = player.getPlayPosition();
    }

    public void setFullScreen(StandardGSYVideoPlayer player) {
        fullScreen = player;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.playPosition = -22;
        if (player != null) {
            player.onCompletion();
        }
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume(seek);
        }
    }

    /** Closes the full-screen player; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.fullScreen;
        if (player == null) {
            return false;
        }
        player.clearFullscreenLayout();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer player = INSTANCE.fullScreen;
        return player != null && player.getContext() == activity;
    }
}
