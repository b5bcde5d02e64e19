/*
 * Wraps a fragment as a no-argument function that returns it; MallFragment passes one to
 * OwnerStoreProvider index 1 as its owner producer.
 */
package app.mall;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import x.r.c.k;

public final class FragmentProvider extends k implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
