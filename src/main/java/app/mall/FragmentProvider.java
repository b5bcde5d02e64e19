package app.mall;

import androidx.fragment.app.Fragment;

import x.r.b.a;
import x.r.c.k;

/**
 * Returns the fragment itself, so its own view-model store is used.
 */
public final class FragmentProvider extends k implements a<Fragment> {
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
