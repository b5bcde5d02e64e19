/*
 * Supplies a new HandleViewModelFactory for the given EventFragment on each invoke; EventFragment
 * uses it as the factory source for its EventViewModel.
 */
package app.tabs;

import v.n.c0_2;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

final class AccountFragment extends k implements Function0<c0_2> {

    final EventFragment fragment;

    @Override
    public c0_2 invoke() {
        return new HandleViewModelFactory(this, fragment, null);
    }

    AccountFragment(EventFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
