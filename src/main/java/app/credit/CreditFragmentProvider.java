package app.credit;

import androidx.fragment.app.Fragment;

import x.r.c.k;

public final class CreditFragmentProvider extends k implements x.r.b.a<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public CreditFragmentProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }
}
