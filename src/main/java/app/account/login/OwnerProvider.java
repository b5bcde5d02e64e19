/*
 * Zero-argument function that returns the fragment it was built with; LoginFragment passes it to
 * ViewModelStoreProvider type 1 so the fragment's own view model store is used.
 */
package app.account.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    private final Fragment fragment;

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
