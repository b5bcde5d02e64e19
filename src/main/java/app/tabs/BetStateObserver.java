/*
 * Copies each Boolean it receives onto the selected state of EventFragment's is_bet view;
 * EventFragment registers it on AppModel.betEnabled in f0.
 */
package app.tabs;

import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.veldador.kirin.R;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class BetStateObserver<T> implements s {

    public final EventFragment owner;

    @Override
    public void a(Object t) {
        EventFragment host = this.owner;
        // A null value, or an is_bet view that cannot be found, throws from the Intrinsics checks
        // instead of leaving the view unchanged.
        Intrinsics.checkNotNullExpressionValue(t, "it");
        boolean booleanValue = (Boolean) t;
        int i = EventFragment.FLAG_DEFAULT;
        CheckedTextView appCompatCheckedTextView =
                (AppCompatCheckedTextView) host.findCachedView(R.id.is_bet);
        Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView, "is_bet");
        appCompatCheckedTextView.setSelected(booleanValue);
    }

    public BetStateObserver(EventFragment eventFragment) {
        this.owner= eventFragment;
    }
}
