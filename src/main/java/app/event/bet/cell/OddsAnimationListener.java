/*
 * Resets an option's odds display once its animation ends. The odds text turns back to
 * color_000000, and the up/down mark inside the option view is hidden. Animation start and repeat
 * events are ignored.
 */
package app.event.bet.cell;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;

import app.home.AppModel;
import ui.base.BaseFragment2;
import x.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class OddsAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        ((TextView) this.oddsView.findViewById(com.cn.veldador.kirin.R.id.odds)).setTextColor(v.h.b.a.b(oddsView.getContext(), (int) R.color.color_000000));
        final View upDownMark = this.opView.findViewById(R.id.up_down_mark);
        Intrinsics.checkNotNullExpressionValue(upDownMark, "opView.findViewById<ImageView>(R.id.up_down_mark)");
        // GONE rather than INVISIBLE, so the mark also gives up its layout space.
        upDownMark.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /**
     * The odds view and the option view are kept for the end callback, and both must be non-null
     * by then because onAnimationEnd calls findViewById on them directly.
     */
    public OddsAnimationListener(final View oddsView, final EventInfo.Op betOp, final EventInfo info, final EventInfo.Sp sp, final View opView, final BaseFragment2 fragment, final int position, final AppModel app, final Function0<l> callback) {
        this.oddsView = oddsView;
        this.opView = opView;
        this.callback = callback;
    }
    public final View oddsView;
    public final View opView;
    public final Function0<l> callback;
}
