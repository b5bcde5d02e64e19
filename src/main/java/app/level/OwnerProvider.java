/*
 * Returns the fragment given at construction; OwnerStoreProvider type 1 calls it to reach that
 * fragment's own ViewModelStore.
 */
package app.level;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class OwnerProvider extends k implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public OwnerProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }
}
