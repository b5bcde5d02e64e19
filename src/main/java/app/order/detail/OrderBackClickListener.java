/*
 * Handles taps on the order-detail toolbar's navigation icon by calling onBackPressed on the
 * FragmentActivity that the fragment's k0() returns.
 */
package app.order.detail;

import android.view.View;

public final class OrderBackClickListener implements View.OnClickListener {
    public final BettingOrderInfoFragment fragment;

    public OrderBackClickListener(BettingOrderInfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.k0().onBackPressed();
    }
}
