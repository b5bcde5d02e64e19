/*
 * Supplies a ViewModelStore chosen by kind. Kind 0 treats source as a Fragment and asks
 * StoreHolder for the store of s.x2(fragment). Kind 1 treats source as a Function0 that produces a
 * ViewModelStoreOwner and returns that owner's store. EventFragment uses kind 0 for AppModel and
 * kind 1 for EventViewModel.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import viewmodel.store.StoreHolder;
import v.n.g0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class OwnerStoreProducer  extends k implements Function0<ViewModelStore> {

    public final Object source;
    public final int kind;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore store;
        // A source whose type does not match kind throws ClassCastException, and a kind other than
        // 0 or 1 throws NullPointerException.
        switch (kind) {
            case 0:
                Fragment fragment = (Fragment) this.source;
                return StoreHolder.getViewModelStore(s.x2(fragment));
            case 1:
                Function0 aVar = (Function0) this.source;
                // The producer is invoked on every call, so the owner is looked up each time
                // instead of being captured once.
                store = ((ViewModelStoreOwner) aVar.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                break;
            default:
                throw null;
        }
        return store;
    }

    public OwnerStoreProducer(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;

    }
}
