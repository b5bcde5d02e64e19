package app.message.list;

import androidx.fragment.app.Fragment;

import x.r.c.k;

/**
 * Returns the fragment it was given, not its parent. MessageListFragment passes itself.
 */
public final class ParentFragmentProvider extends k implements x.r.b.a<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return fragment;
    }

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
