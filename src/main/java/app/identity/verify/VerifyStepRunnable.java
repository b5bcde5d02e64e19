/*
 * Updates the liveness screen for one step of the action sequence when run as a Runnable. For
 * steps 2, 3 and 4 it blanks the numbers of the earlier step indicators, restyles the indicators
 * up to the current one through setTipBackground, and writes the current step number. Any other
 * step value leaves the indicators as they are. It then chooses the action animation from
 * owner.actions[step], so actions must be set and must have an entry at that index.
 */
package app.identity.verify;

import android.widget.TextView;

import com.veldador.kirin.R;
import com.netease.nis.alivedetected.ActionType;

import pl.droidsonroids.gif.GifImageView;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyStepRunnable implements Runnable {
    public final LivenessFragment owner;
    /**
     * This index selects the indicator branch and also reads actions. It must be below
     * actions.length, or the array read throws.
     */
    public final int step;

    @Override
    public final void run() {
        final LivenessFragment livenessFragment = this.owner;
        int i = this.step;
        int i2 = LivenessFragment.RESULT_NONE;
        int i3 = R.id.vs_step_2;
        int i4 = R.id.vs_step_3;
        // Example: step 3 clears vs_step_1 and vs_step_2, styles vs_step_2 and vs_step_3, and
        // shows "3" on vs_step_3. vs_step_1 is never restyled in any branch.
        if (i == 2) {
            TextView tv = (TextView) livenessFragment.findCachedView(R.id.vs_step_1);
            Intrinsics.checkNotNullExpressionValue(tv, "vs_step_1");
            tv.setText("");
            TextView tv2 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv2, "vs_step_2");
            tv2.setText("2");
            TextView tv3 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv3, "vs_step_2");
            livenessFragment.setTipBackground(tv3);
        } else if (i == 3) {
            TextView tv4 = (TextView) livenessFragment.findCachedView(R.id.vs_step_1);
            Intrinsics.checkNotNullExpressionValue(tv4, "vs_step_1");
            tv4.setText("");
            TextView tv5 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv5, "vs_step_2");
            tv5.setText("");
            TextView tv6 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv6, "vs_step_2");
            livenessFragment.setTipBackground(tv6);
            TextView tv7 = (TextView) livenessFragment.findCachedView(i4);
            Intrinsics.checkNotNullExpressionValue(tv7, "vs_step_3");
            tv7.setText("3");
            TextView tv8 = (TextView) livenessFragment.findCachedView(i4);
            Intrinsics.checkNotNullExpressionValue(tv8, "vs_step_3");
            livenessFragment.setTipBackground(tv8);
        } else if (i == 4) {
            TextView tv9 = (TextView) livenessFragment.findCachedView(R.id.vs_step_1);
            Intrinsics.checkNotNullExpressionValue(tv9, "vs_step_1");
            tv9.setText("");
            TextView tv10 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv10, "vs_step_2");
            tv10.setText("");
            TextView tv11 = (TextView) livenessFragment.findCachedView(i3);
            Intrinsics.checkNotNullExpressionValue(tv11, "vs_step_2");
            livenessFragment.setTipBackground(tv11);
            TextView tv12 = (TextView) livenessFragment.findCachedView(i4);
            Intrinsics.checkNotNullExpressionValue(tv12, "vs_step_3");
            tv12.setText("");
            TextView tv13 = (TextView) livenessFragment.findCachedView(i4);
            Intrinsics.checkNotNullExpressionValue(tv13, "vs_step_3");
            livenessFragment.setTipBackground(tv13);
            int i5 = R.id.vs_step_4;
            TextView tv14 = (TextView) livenessFragment.findCachedView(i5);
            Intrinsics.checkNotNullExpressionValue(tv14, "vs_step_4");
            tv14.setText("4");
            TextView tv15 = (TextView) livenessFragment.findCachedView(i5);
            Intrinsics.checkNotNullExpressionValue(tv15, "vs_step_4");
            livenessFragment.setTipBackground(tv15);
        }
        // Ordinals 1 to 4 map to turn_right, turn_left, open_mouth and open_eyes. Ordinal 0 or any
        // higher ordinal keeps the current image.
        int i6 = this.step;
        ActionType[] ats = livenessFragment.actions;
        if (ats != null) {
            int i7 = ats[i6].ordinal();
            if (i7 == 1) {
                GifImageView gf = (GifImageView) livenessFragment.findCachedView(R.id.gif_action);
                gf.setImageResource(R.drawable.turn_right);
            } else if (i7 == 2) {
                GifImageView gf2 = (GifImageView) livenessFragment.findCachedView(R.id.gif_action);
                gf2.setImageResource(R.drawable.turn_left);
            } else if (i7 == 3) {
                GifImageView gf3 = (GifImageView) livenessFragment.findCachedView(R.id.gif_action);
                gf3.setImageResource(R.drawable.open_mouth);
            } else if (i7 == 4) {
                GifImageView gf4 = (GifImageView) livenessFragment.findCachedView(R.id.gif_action);
                gf4.setImageResource(R.drawable.open_eyes);
            }
        } else {
            // If actions was never assigned, this path always ends in an exception, even when Intrinsics.throwUninitializedPropertyAccessException
            // returns normally.
            Intrinsics.throwUninitializedPropertyAccessException("mActions");
            throw null;
        }
    }

    public VerifyStepRunnable(LivenessFragment livenessFragment, int i) {
        this.owner = livenessFragment;
        this.step = i;
    }
}
