/*
 * Supplies a view model factory on demand: each invoke passes s.x2(fragment) to b0_2.b and returns
 * the checked non-null result. LevelsFragment uses it for its shared AppModel.
 */
package app.level;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FactoryProvider extends k implements Function0<c0_2> {

    public final Fragment fragment;

    @Override
    public c0_2 invoke() {
        b0_2 factory = b0_2.b(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi…nce(requireApplication())");
        return factory;
    }

    public FactoryProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }
}
