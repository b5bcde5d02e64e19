// Stand-in for the NetEase liveness SDK (not served here): the actions a liveness check asks for,
// each with the code the config names it by and the tip shown while it is asked.
package com.netease.nis.alivedetected;

public enum ActionType {
    ACTION_STRAIGHT_AHEAD("0", "请正对手机屏幕"),
    ACTION_TURN_HEAD_TO_RIGHT("1", "请慢慢右转头"),
    ACTION_TURN_HEAD_TO_LEFT("2", "请慢慢左转头"),
    ACTION_OPEN_MOUTH("3", "请张张嘴"),
    ACTION_BLINK_EYES("4", "请眨眨眼");

    private final String actionID;
    private final String actionTip;

    ActionType(String actionID, String actionTip) {
        this.actionID = actionID;
        this.actionTip = actionTip;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionTip() {
        return actionTip;
    }

    /** The action with this code, or null. */
    public static ActionType of(String actionID) {
        for (ActionType type : values()) {
            if (type.actionID.equals(actionID)) {
                return type;
            }
        }
        return null;
    }
}
