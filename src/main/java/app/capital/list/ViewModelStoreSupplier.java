/*
 * Returns a ViewModelStore chosen by kind. Kind 0 treats source as a Fragment and asks StoreHolder
 * for the store; kind 1 treats source as a function returning a ViewModelStoreOwner and uses that
 * owner's store. A source that does not match its kind fails with a ClassCastException.
 */
package app.capital.list;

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

/**
 * [ViewModel] 存储空间获取器。
 */
public final class ViewModelStoreSupplier extends k implements Function0<ViewModelStore> {
    public final int kind;
    public final Object source;

    @Override
    public final ViewModelStore invoke() {
        switch (this.kind) {
            case 0:
                return StoreHolder.getViewModelStore(s.x2((Fragment) this.source));

            case 1:
                ViewModelStore store = ((ViewModelStoreOwner) ((Function0) this.source).invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;

            default:
                // Any other kind throws a NullPointerException, since throw null raises one.
                throw null;
        }
    }

    public ViewModelStoreSupplier(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }
}
