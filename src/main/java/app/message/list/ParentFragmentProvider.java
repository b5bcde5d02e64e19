/*
 * Returns, on every invoke, the fragment given at construction, unchanged; MessageListFragment
 * passes itself, which makes its own ViewModelStore the owner.
 */
package app.message.list;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ParentFragmentProvider extends k implements Function0<Fragment> {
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
