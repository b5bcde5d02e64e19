// Small replacement for GSYVideoPlayer's StandardGSYVideoPlayer (not served). It draws no video:
// it inflates the layout a subclass names, keeps the URL, title, position and play state, and
// answers the start button, full screen and release the way the player does, so the screens
// around it run. States: 0 normal, 2 playing, 5 paused, 7 error (no URL).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veldador.kirin.R;

import java.util.Map;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected boolean mChangePosition;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected int mPlayPosition = -22;
    protected boolean mIsTouchWiget = true;
    protected boolean mIfCurrentIsFullscreen;
    protected Map<String, String> mMapHeadData;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    private float downX;
    private float downY;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout; 0 draws nothing. */
    public int getLayoutId() {
        // Returns 0 here, so init inflates no layout and the button fields stay null unless a
        // subclass names a layout; in the library this method is abstract in the base view, and
        // StandardGSYVideoPlayer returns its own standard layout.
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mStartButton = findViewById(R.id.start);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTitleTextView = findViewById(R.id.title);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * This setter and the three after it ignore their argument, whereas the library's player
     * stores these flags and uses them for rotation and full-screen behaviour.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    protected void setState(int state) {
        mCurrentState = state;
        if (mStartButton instanceof ENPlayView) {
            if (state == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        }
    }

    /** The start button: plays, pauses or resumes. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        setState(CURRENT_STATE_PLAYING);
    }

    /**
     * Only changes the state and the start button's icon; nothing is paused, unlike the library,
     * which also pauses its media player here.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Playing stopped (released, or another video started). */
    public void onCompletion() {
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * Shows a player of the same class over the whole activity, with this one's video and state,
     * and returns it.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mIfCurrentIsFullscreen = true;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mPlayPosition = mPlayPosition;
        full.mIsTouchWiget = mIsTouchWiget;
        full.setState(mCurrentState);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrent(full);
        }
        GSYVideoManager.instance().setFullScreen(full);
        return full;
    }

    /** Removes this full-screen player. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (GSYVideoManager.instance().getFullScreenPlayer() == this) {
            GSYVideoManager.instance().setFullScreen(null);
        }
    }

    /** A horizontal drag (in full screen or with touch on) changes the position. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchWiget && !mIfCurrentIsFullscreen) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                touchSurfaceMoveFullLogic(Math.abs(event.getX() - downX), Math.abs(event.getY() - downY));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
