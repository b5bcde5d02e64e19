/*
 * Supplies the view model factory for AppModel. invoke passes the fragment through s.x2, hands
 * that to b0_2.b and returns the result, which CreditFragment's constructor uses for
 * creditViewModel.
 */
package app.credit;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class CreditFactoryProvider extends k implements Function0<c0_2> {
    public final Fragment fragment;

    @Override
    public c0_2 invoke() {
        b0_2 instance = b0_2.b(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(instance, "ViewModelProvider.Androi…nce(requireApplication())");
        return instance;
    }

    public CreditFactoryProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }
}
