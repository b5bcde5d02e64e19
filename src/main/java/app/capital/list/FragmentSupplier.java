/*
 * Wraps a fragment in a no-argument function that returns it, so that kind 1 of
 * ViewModelStoreSupplier can ask that fragment for its store.
 */
package app.capital.list;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

/**
 * [Fragment] 获取器。
 */
public final class FragmentSupplier extends k implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
