/*
 * Returns a ViewModelStore chosen by type. Type 0 treats owner as a Fragment and returns
 * StoreHolder's store for s.x2(fragment). Type 1 treats owner as a Function0 whose result is a
 * ViewModelStoreOwner and returns that owner's store. The owner must match the type or the cast
 * fails, and any other type ends in a NullPointerException.
 */
package app.level;

import androidx.fragment.app.Fragment;

import v.n.g0;
import v.n.h0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.u.s;

import viewmodel.store.StoreHolder;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class OwnerStoreProvider extends k implements Function0<ViewModelStore> {
    public final int type;
    public final Object owner;

    @Override
    public final ViewModelStore invoke() {
        int i = this.type;
        if (i == 0) {
            return StoreHolder.getViewModelStore(s.x2((Fragment) this.owner));
        }
        if (i == 1) {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.owner).invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
        throw null;
    }

    public OwnerStoreProvider(int i, Object obj) {
        super(0);
        this.type = i;
        this.owner = obj;
    }
}
