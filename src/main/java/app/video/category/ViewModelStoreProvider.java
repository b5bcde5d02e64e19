/*
 * Calls the wrapped provider on each invoke, casts its result to h0 and returns that object's g();
 * VideoTabsFragment wraps a FragmentProvider, so the object is the fragment itself.
 */
package app.video.category;

import v.n.g0;
import v.n.h0;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<g0> {
    public final Function0 provider;

    public ViewModelStoreProvider(final Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public g0 invoke() {
        g0 store = ((h0) this.provider.invoke()).g();
        return store;
    }
}
