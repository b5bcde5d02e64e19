package app.home.reset;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;

/**
 * Takes the store from whatever the supplier returns. That object must be an h0, or the cast
 * fails.
 */
public final class ViewModelStoreProvider extends k implements x.r.b.a<ViewModelStore> {
   public final x.r.b.a supplier;

   public ViewModelStoreProvider(x.r.b.a supplier) {
      super(0);
      this.supplier = supplier;
   }

   @Override
   public ViewModelStore invoke() {
      ViewModelStore store = ((ViewModelStoreOwner) this.supplier.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
   }
}
