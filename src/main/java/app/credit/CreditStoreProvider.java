/*
 * Supplies the ViewModelStore for CreditFragment's two view models, chosen by the kind given at
 * construction. Kind 0 treats the held object as a Fragment and returns StoreHolder's store for
 * s.x2 of it; AppModel uses this. Kind 1 treats the object as a producer, invokes it and returns
 * that owner's own store; FundInfoViewModel uses this.
 */
package app.credit;

import androidx.fragment.app.Fragment;

import viewmodel.store.StoreHolder;

import v.n.g0;
import v.n.h0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class CreditStoreProvider extends k implements Function0<ViewModelStore> {
    public final Object fragment;
    public final int kind;

    @Override
    public final ViewModelStore invoke() {
        int i = this.kind;
        if (i == 0) {
            return StoreHolder.getViewModelStore(s.x2((Fragment) this.fragment));
        }
        if (i == 1) {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.fragment).invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
        throw null;
    }

    public CreditStoreProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.fragment = obj;
    }
}
