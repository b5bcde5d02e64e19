// Small replacement for GSYVideoPlayer's GSYVideoOptionBuilder (not served): collects the options
// the app sets and hands them to a player in build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoOptionBuilder {
    protected boolean isTouchWiget = true;
    protected String url;
    protected int playPosition = -22;
    protected boolean cacheWithPlay;
    protected boolean rotateViewAuto = true;
    protected boolean lockLand;
    protected Map<String, String> mapHeadData;
    protected boolean showFullAnimation = true;
    protected boolean needLockFull;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> mapHeadData) {
        this.mapHeadData = mapHeadData;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** Sets the player up with these options: its URL, play position and touch handling. */
    public void build(StandardGSYVideoPlayer player) {
        // Always passes null as the title, whereas the library's builder passes the title set with
        // its setVideoTitle, which this stub does not have.
        player.setUp(url, cacheWithPlay, null);
        player.setPlayPosition(playPosition);
        player.setIsTouchWiget(isTouchWiget);
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        player.setNeedLockFull(needLockFull);
        player.setShowFullAnimation(showFullAnimation);
        player.setMapHeadData(mapHeadData);
    }
}
