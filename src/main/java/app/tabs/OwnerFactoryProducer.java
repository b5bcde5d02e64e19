/*
 * On each invoke, returns the factory that b0_2.b builds from s.x2(fragment); EventFragment gives
 * it to a0_2 as the factory source for AppModel, and a null result throws from the Intrinsics
 * check.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class OwnerFactoryProducer extends k implements Function0<c0_2> {
    public OwnerFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
    @Override
    public c0_2 invoke() {
        b0_2 instance = b0_2.b(s.x2(fragment));
        Intrinsics.checkNotNullExpressionValue(instance, "ViewModelProvider.Androi…nce(requireApplication())");
        return instance;
    }
}
