/*
 * Writes info and error lines to Timber under the tag each call names; the constant tag is one
 * such name.
 */
package app.base;

import timber.log.Timber;

/**
 * The liveness helpers' log, through Timber.
 */
public final class DebugLog {

    public static final String tag = "AliveDetector";

    private DebugLog() {
    }

    public static void info(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void error(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }
}
