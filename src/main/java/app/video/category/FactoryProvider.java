/*
 * Builds a new ViewModelFactory for VideoTabsFragment on each invoke; the fragment's constructor
 * passes this provider as the factory source for its view model Lazy.
 */
package app.video.category;

import v.n.c0_2;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

final class FactoryProvider extends k implements Function0<c0_2> {
    public final VideoTabsFragment fragment;

    FactoryProvider(final VideoTabsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public c0_2 invoke() {
        return new ViewModelFactory(this, this.fragment, null);
    }
}
