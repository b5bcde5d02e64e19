package app.video.category;

import androidx.fragment.app.Fragment;

import x.r.c.k;

/**
 * Always returns the same fragment, which is the owner whose store is used.
 */
public final class FragmentProvider extends k implements x.r.b.a<Fragment> {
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
