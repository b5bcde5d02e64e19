/*
 * Supplies the factory for CapitalListFragment's AppModel lookup, built by b0_2.b from s.x2 of the
 * fragment. The non-null check throws if that call yields null.
 */
package app.capital.list;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

/**
 * [ViewModel] 工厂获取器。
 */
public final class ViewModelFactoryProvider extends k implements Function0<c0_2> {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public c0_2 invoke() {
        b0_2 _factory = b0_2.b(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(_factory, "ViewModelProvider.Androi\u2026nce(requireApplication())");
        return _factory;
    }
}
