// Plain stand-in for the GDTAction ad-conversion SDK (an ad service, not served): it keeps what
// init was given and the actions logged, and reports nothing.
package com.qq.gdt.action;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GDTAction {
    public static String actionSetId;
    public static String channel;
    /** The action types logged since the process started, oldest first. */
    public static final List<String> actions = new CopyOnWriteArrayList<>();

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String secretKey, String channelId) {
        actionSetId = userActionSetId;
        channel = channelId;
    }

    public static void logAction(String actionType) {
        actions.add(actionType);
    }
}
