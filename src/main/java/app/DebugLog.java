package app;

/**
 * app.base.DebugLog under the names the crash uploader calls it by (TAG, i, e).
 */
public final class DebugLog {

    public static final String TAG = app.base.DebugLog.tag;

    private DebugLog() {
    }

    public static void i(String tag, String msg) {
        app.base.DebugLog.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        app.base.DebugLog.error(tag, msg);
    }
}
