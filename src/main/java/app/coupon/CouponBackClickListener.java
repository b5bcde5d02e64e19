/*
 * Handles taps on the coupon toolbar's navigation icon by calling onBackPressed on the
 * FragmentActivity that the fragment's k0() returns.
 */
package app.coupon;

import android.view.View;

public final class CouponBackClickListener implements View.OnClickListener {
    public final CouponFragment fragment;

    public CouponBackClickListener(CouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.k0().onBackPressed();
    }
}
