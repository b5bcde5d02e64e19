package app.home.reset;

import v.n.g0;
import v.n.h0;
import x.r.c.j;
import x.r.c.k;

/**
 * Takes the store from whatever the supplier returns. That object must be an h0, or the cast
 * fails.
 */
public final class ViewModelStoreProvider extends k implements x.r.b.a<g0> {
   public final x.r.b.a supplier;

   public ViewModelStoreProvider(x.r.b.a supplier) {
      super(0);
      this.supplier = supplier;
   }

   @Override
   public g0 invoke() {
      g0 store = ((h0) this.supplier.invoke()).g();
      j.b(store, "ownerProducer().viewModelStore");
      return store;
   }
}
