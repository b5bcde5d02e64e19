package app.event.bet.dialog;

import androidx.fragment.app.Fragment;

import x.r.c.k;

/**
 * Lazily hands back the fragment, so its store is looked up only when the view model is first
 * needed.
 */
public final class FragmentProvider extends k implements x.r.b.a<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
