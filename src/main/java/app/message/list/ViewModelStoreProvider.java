/*
 * Supplies a ViewModelStore chosen by kind: kind 0 asks StoreHolder for the store tied to s.x2 of
 * the source fragment, and kind 1 treats source as a Function0 that produces a ViewModelStoreOwner
 * and uses that owner's store.
 */
package app.message.list;

import androidx.fragment.app.Fragment;

import v.n.g0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.u.s;

import viewmodel.store.StoreHolder;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<ViewModelStore> {
    public final int kind;
    public final Object source;

    // 0: store shared across the application, 1: store of the produced owner
    @Override
    public final ViewModelStore invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // The producer is called here, on each invoke, not at construction.
            ViewModelStore store = ((ViewModelStoreOwner) ((Function0) source).invoke()).getViewModelStore();
            return store;
        }
        return StoreHolder.getViewModelStore(s.x2((Fragment) source));
    }

    public ViewModelStoreProvider(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }
}
