/*
 * Zero-argument function that picks a ViewModelStore by type. Type 0 treats source as a Fragment
 * and returns the StoreHolder store for its application. Type 1 treats source as a Function0,
 * invokes it and returns the resulting owner's store. Casts happen only at invoke, so a source of
 * the wrong kind fails then.
 */
package app.account.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.util.ResultUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import viewmodel.store.StoreHolder;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public ViewModelStoreProvider(final int type, final Object source) {
        super(0);
        this.type = type;
        this.source = source;
    }

    private final int type;

    private final Object source;

    @Override
    public ViewModelStore invoke() {
        switch (type) {
            case 0:
                return StoreHolder.getStore(ResultUtils.requireApplication((Fragment) source));
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Function0) source).invoke();
                return storeOwner.getViewModelStore();
            default:
                // Any other type throws NullPointerException.
                throw null;
        }
    }
}
