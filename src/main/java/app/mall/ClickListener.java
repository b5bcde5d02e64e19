/*
 * Handles clicks for six controls of MallFragment and picks the action from the index given at
 * construction. MallFragment.f0 creates one instance per view, with indexes 0 to 5 and itself as
 * target. Indexes 1 and 2 change the fragment's shared amount field and write it into the amount
 * view, whose text watcher then recomputes the total and whether decrease is enabled. Index 3
 * toggles the pay check and mirrors it on the pay button. Index 5 hands the fragment's
 * MallViewModel and its current totalPrice to a FetchPayChannelContinuation passed to s.L1.
 */
package app.mall;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.veldador.kirin.R;

import java.util.Objects;

import v.u.s;

import app.nav.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 to 5 are handled.
     */
    public final int index;
    /**
     * Every branch casts this to MallFragment, so any other type fails with ClassCastException.
     */
    public final Object target;

    public ClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((MallFragment) target).k0().onBackPressed();
                return;
            case 1:
                MallFragment decreased = (MallFragment) target;
                // No lower bound is checked here; the amount watcher disables the decrease view
                // whenever amount is 1 or less, so it takes no clicks there.
                decreased.amount--;
                TextView amount = (TextView) decreased._$_findCachedViewById(R.id.amount);
                Intrinsics.checkNotNullExpressionValue(amount, "amount");
                // Setting the text fires the fragment's text watcher, which rebuilds totalPrice
                // from the new amount.
                amount.setText(String.valueOf(((MallFragment) target).amount));
                return;
            case 2:
                MallFragment increased = (MallFragment) target;
                increased.amount++;
                TextView amount2 = (TextView) increased._$_findCachedViewById(R.id.amount);
                Intrinsics.checkNotNullExpressionValue(amount2, "amount");
                amount2.setText(String.valueOf(((MallFragment) target).amount));
                return;
            case 3:
                CheckedTextView checkedTextView = (CheckedTextView) ((MallFragment) target)._$_findCachedViewById(R.id.pay_check);
                Intrinsics.checkNotNullExpressionValue(checkedTextView, "pay_check");
                CheckedTextView checkedTextView2 = (CheckedTextView) ((MallFragment) target)._$_findCachedViewById(R.id.pay_check);
                Intrinsics.checkNotNullExpressionValue(checkedTextView2, "pay_check");
                // Both lookups return the same cached view, so this writes the inverse of the
                // current state.
                checkedTextView.setChecked(!checkedTextView2.isChecked());
                Button button = (Button) ((MallFragment) target)._$_findCachedViewById(R.id.btn_pay);
                Intrinsics.checkNotNullExpressionValue(button, "btn_pay");
                CheckedTextView checkedTextView3 = (CheckedTextView) ((MallFragment) target)._$_findCachedViewById(R.id.pay_check);
                Intrinsics.checkNotNullExpressionValue(checkedTextView3, "pay_check");
                // The pay button follows the new state: unchecking the box disables paying.
                button.setEnabled(checkedTextView3.isChecked());
                return;
            case 4:
                MallFragment agreementFragment = (MallFragment) target;
                Intrinsics.checkNotNullParameter(agreementFragment, "fragment");
                s.f2(new NavigationHelper(agreementFragment, null), "http://h5.example/top-up_agreement.html", null, 2);
                return;
            case 5:
                MallFragment payFragment = (MallFragment) target;
                MallViewModel viewModel = payFragment.getOrderViewModel();
                // totalPrice was last set by the amount watcher as unit price times amount, e.g.
                // price 600 and amount 2 give 1200.
                int totalPrice = ((MallFragment) target).totalPrice;
                Objects.requireNonNull(viewModel);
                s.L1(viewModel, null, null, new FetchPayChannelContinuation(viewModel, totalPrice, null), 3);
                return;
            default:
                // Any other index ends in a NullPointerException from throw null.
                throw null;
        }
    }
}
