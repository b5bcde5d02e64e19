/*
 * Returns the fragment it was built with. CreditFragment passes it to CreditStoreProvider kind 1
 * as the owner whose ViewModelStore holds FundInfoViewModel.
 */
package app.credit;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class CreditFragmentProvider extends k implements Function0<Fragment> {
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
