/*
 * Supplies a ViewModelStore in one of two modes chosen by index. Mode 0 takes the store from
 * StoreHolder for what s.x2 returns for the fragment. Mode 1 invokes the wrapped Function0 and
 * uses the returned owner's own store.
 */
package app.appoint;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import viewmodel.store.StoreHolder;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<ViewModelStore> {

    public final int index;
    /**
     * A Fragment for mode 0, or a Function0 yielding a ViewModelStoreOwner for mode 1; any other
     * type throws ClassCastException on invoke.
     */
    public final Object owner;

    @Override
    public final ViewModelStore invoke() {
        switch (this.index) {
        case 0:
            return StoreHolder.getViewModelStore(s.x2((Fragment) this.owner));
        case 1:
            ViewModelStore store = ((ViewModelStoreOwner) ((Function0) this.owner).invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        // Any index other than 0 or 1 throws a NullPointerException when invoked.
        default:
            throw null;
        }
    }

    public ViewModelStoreProvider(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }
}
