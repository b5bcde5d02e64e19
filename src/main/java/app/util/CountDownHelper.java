/*
 * Builds, but does not start, a TickTimer that counts down the given seconds one second at a time
 * and reports to listener, which must be set before ticks arrive.
 */
package app.util;

import android.os.CountDownTimer;

public final class CountDownHelper {

    public CountDownTimer timer;

    public Listener listener;

    public static final long SECOND = 1000L;

    public CountDownHelper(long second) {
        timer = new TickTimer(this, second * SECOND, SECOND);
    }

    public interface Listener {
        void onTick(int second);

        void onFinish();
    }
}
