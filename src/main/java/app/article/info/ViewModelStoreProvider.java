/*
 * On each invoke, gets the owner from the supplied producer, casts it to h0 and returns that
 * owner's g() result.
 */
package app.article.info;

import v.n.g0;
import v.n.h0;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<g0> {

    public final Function0 ownerProducer;

    @Override
    public g0 invoke() {
        h0 owner = (h0) ownerProducer.invoke();
        return owner.g();
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
