/*
 * Returns the fragment it was built with, so OwnerStoreProducer kind 1 can reach that fragment's
 * own ViewModelStore.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class OwnerFragmentProducer extends k implements Function0<Fragment> {

    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return fragment;
    }

    public OwnerFragmentProducer(Fragment fragment) {
        super(0);
        this.fragment= fragment ;
    }
}
