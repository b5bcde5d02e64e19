/*
 * Returns the fragment it was built with; VideoTabsFragment wraps it in a ViewModelStoreProvider,
 * which casts that fragment to h0 and calls g() on it.
 */
package app.video.category;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends k implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
