/*
 * A Function0 that returns the fragment given at construction; EventBetDialog passes itself so
 * that ViewModelStoreProducer kind 1 can reach that fragment's store.
 */
package app.event.bet.dialog;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends k implements Function0<Fragment> {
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
