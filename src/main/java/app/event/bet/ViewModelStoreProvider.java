/*
 * Returns a view-model store on demand, chosen by kind. Kind 0 passes the fragment in obj to s.x2
 * and asks StoreHolder for its store. Kind 1 invokes obj as a Function0 and returns g() of the h0
 * it yields. Any other kind throws a NullPointerException.
 */
package app.event.bet;

import androidx.fragment.app.Fragment;

import v.n.g0;
import v.n.h0;
import v.u.s;

import viewmodel.store.StoreHolder;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<g0> {
   public final int kind;
   public final Object obj;

   public ViewModelStoreProvider(int kind, Object obj) {
      super(0);
      this.kind = kind;
      this.obj = obj;
   }

   @Override
   public final g0 invoke() {
      switch (this.kind) {
         case 0:
            return StoreHolder.getViewModelStore(s.x2((Fragment)this.obj));
         case 1:
            g0 store = ((h0)((Function0)this.obj).invoke()).g();
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
         default:
            throw null;
      }
   }
}
