/*
 * Returns the ViewModelStore of the owner the wrapped supplier yields, calling the supplier again
 * on every invoke. PasswordUpdateFragment pairs it with a FragmentSupplier, so its view model uses
 * the fragment's own store.
 */
package app.home.reset;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<ViewModelStore> {
   public final Function0 supplier;

   public ViewModelStoreProvider(Function0 supplier) {
      super(0);
      this.supplier = supplier;
   }

   @Override
   public ViewModelStore invoke() {
      // The supplier's result must be a ViewModelStoreOwner, or the cast throws
      // ClassCastException.
      ViewModelStore store = ((ViewModelStoreOwner) this.supplier.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
   }
}
