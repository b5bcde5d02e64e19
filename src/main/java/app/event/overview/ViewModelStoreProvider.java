/*
 * Returns a ViewModelStore on demand by calling the owner producer and asking the result for its
 * store; with FragmentProvider as producer, this is the fragment's own store. The cast fails if
 * the producer returns something that is not a ViewModelStoreOwner.
 */
package app.event.overview;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final Function0 ownerProducer;

  @Override
  public ViewModelStore invoke() {
    ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
    return store;
  }

  public ViewModelStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }
}
