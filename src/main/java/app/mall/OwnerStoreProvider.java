package app.mall;

import androidx.fragment.app.Fragment;

import v.n.g0;
import v.n.h0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.u.s;

import viewmodel.store.StoreHolder;

import kotlin.jvm.functions.Function0;
import x.r.c.k;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies a ViewModelStore on demand for MallFragment's view model delegates, with the source
 * chosen by index. Index 0 returns StoreHolder's store for the result of s.x2 on the fragment and
 * backs fundViewModel. Index 1 invokes an owner producer such as FragmentProvider and returns that
 * owner's own store, which backs orderViewModel.
 */
public final class OwnerStoreProvider extends k implements Function0<ViewModelStore> {
    public final int index;
    public final Object owner;

    public OwnerStoreProvider(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        switch (this.index) {
            case 0:
                return StoreHolder.getViewModelStore(s.x2((Fragment) owner));
            case 1:
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) owner).invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }
}
