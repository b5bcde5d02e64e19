/*
 * Supplies the c0_2 for MessageListFragment's sharedViewModel, building a new one on each invoke
 * from b0_2.b applied to s.x2 of the fragment given at construction.
 */
package app.message.list;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends k implements Function0<c0_2> {
    public final Fragment fragment;

    @Override
    public c0_2 invoke() {
        b0_2 factory = b0_2.b(s.x2(fragment));
        return factory;
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
