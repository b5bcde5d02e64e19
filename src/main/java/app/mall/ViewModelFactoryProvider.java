/*
 * Returns the view model factory for MallFragment's fundViewModel, built by b0_2.b from the result
 * of s.x2 on the held fragment. The constructor only stores the fragment; the factory is built
 * when invoke is called.
 */
package app.mall;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.functions.Function0;
import x.r.c.k;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryProvider extends k implements Function0<c0_2> {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public c0_2 invoke() {
        b0_2 factory = b0_2.b(s.x2(fragment));
        Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi\u2026nce(requireApplication())");
        return factory;
    }
}
