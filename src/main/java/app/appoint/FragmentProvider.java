/*
 * Function0 that returns the fragment it was built with. AppointFragment wraps it in
 * ViewModelStoreProvider mode 1 so the fragment's own store is used.
 */
package app.appoint;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends k implements Function0<Fragment> {

    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
