// Small replacement for GSYVideoPlayer's GSYVideoType (the player is not served): the video
// scaling mode and render view type that the app's player reads.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int showType;
    private static int renderType;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
