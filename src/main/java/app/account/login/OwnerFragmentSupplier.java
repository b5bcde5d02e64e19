/*
 * A no-argument Kotlin function that returns the fragment it was built with; RegisterFragment
 * wraps it in OwnerStoreSupplier so that its own view model store is used.
 */
package app.account.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
