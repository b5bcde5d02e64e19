// Plain stand-in for the GDTAction ad-conversion SDK (an ad service, not served): it keeps what
// init was given and reports nothing.
package com.qq.gdt.action;

import android.content.Context;

public final class GDTAction {
    public static String actionSetId;
    public static String channel;

    /** The actions logged, newest last. */
    public static final java.util.List<String> actions = new java.util.ArrayList<>();

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String secretKey, String channelId) {
        actionSetId = userActionSetId;
        channel = channelId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }
}
