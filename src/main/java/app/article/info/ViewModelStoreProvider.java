package app.article.info;

import v.n.g0;
import v.n.h0;

import x.r.c.k;

/**
 * Calls the owner producer on every invoke and returns its g(). The owner must implement h0, or
 * the cast throws.
 */
public final class ViewModelStoreProvider extends k implements x.r.b.a<g0> {

    public final x.r.b.a ownerProducer;

    @Override
    public g0 invoke() {
        h0 owner = (h0) ownerProducer.invoke();
        return owner.g();
    }

    public ViewModelStoreProvider(x.r.b.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
