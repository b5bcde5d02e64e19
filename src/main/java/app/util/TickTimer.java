/*
 * Forwards CountDownTimer ticks and the finish to the listener held by its CountDownHelper,
 * converting remaining milliseconds to whole seconds; a null listener throws when the first
 * callback arrives.
 */
package app.util;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final class TickTimer extends CountDownTimer {
    public final CountDownHelper owner;

    public TickTimer(CountDownHelper owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        CountDownHelper.Listener listener = owner.listener;
        Intrinsics.checkNotNull(listener);
        listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountDownHelper.Listener listener = owner.listener;
        Intrinsics.checkNotNull(listener);
        // The cast binds before the division, and integer division truncates, so 4999 ms left
        // reports 4.
        listener.onTick((int) millisUntilFinished / 1000);
    }
}
