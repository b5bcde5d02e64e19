/*
 * Updates the coupon screen when AppModel.userInfo emits by setting the amount text to
 * CouponFragment.DEFAULT_VALUE. The emitted object o is never read, so every emission, including a
 * null one, shows "0".
 */
package app.coupon;

import android.widget.TextView;

import com.veldador.kirin.R;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver<T> implements s {
    public final CouponFragment fragment;

    public UserInfoObserver(CouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public final void a(Object o) {
        TextView amountView = (TextView) this.fragment.findCachedView(R.id.amount);
        Intrinsics.checkNotNullExpressionValue(amountView, "amount");
        amountView.setText(String.valueOf(CouponFragment.DEFAULT_VALUE));
    }
}
