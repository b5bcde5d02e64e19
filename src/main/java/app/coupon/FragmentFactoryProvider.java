/*
 * Supplies the view-model factory for CouponFragment's lazy AppModel. Each invoke passes the
 * fragment through s.x2, builds a b0_2 with b0_2.b from the result, and returns it as a c0_2.
 */
package app.coupon;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentFactoryProvider extends k implements Function0<c0_2> {
    public final Fragment fragment;

    public FragmentFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final c0_2 invoke() {
        b0_2 factory = b0_2.b(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi…nce(requireApplication())");
        return factory;
    }
}
