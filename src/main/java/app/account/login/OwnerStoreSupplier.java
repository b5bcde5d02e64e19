/*
 * Supplies a ViewModelStore on demand for a lazy view model, choosing the store by kind. Kind 0
 * takes the application-wide store for a fragment, and kind 1 asks a supplied function for a
 * ViewModelStoreOwner and uses that owner's store.
 */
package app.account.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.util.ResultUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import viewmodel.store.StoreHolder;

public final class OwnerStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int kind;
    public final Object source;

    public OwnerStoreSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final ViewModelStore invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException from throw null.
                throw null;
            }
            // The source produces the owner whose store is used
            return ((ViewModelStoreOwner) ((Function0) this.source).invoke()).getViewModelStore();
        }
        // The source is a fragment; the application-wide store is used
        return StoreHolder.getViewModelStore(ResultUtils.requireApplication((Fragment) this.source));
    }
}
