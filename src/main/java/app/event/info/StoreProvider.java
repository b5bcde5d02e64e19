/*
 * Supplies the ViewModelStore for EventInfoFragment's lazy view models, chosen by kind. Kind 0
 * returns the hosting activity's store, and kind 1 asks StoreHolder for the store tied to x2 of
 * the fragment. Any other kind throws a NullPointerException.
 */
package app.event.info;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import v.n.g0;

import kotlin.jvm.functions.Function0;

import viewmodel.store.StoreHolder;

/**
 * Supplies view model stores: 0 the activity's store, 1 the application-wide store.
 */
public final class StoreProvider
        extends x.r.c.k
        implements Function0<androidx.lifecycle.ViewModelStore> {

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        androidx.lifecycle.ViewModelStore store;
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the store is requested before
                // the fragment is attached.
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                store = activity.getViewModelStore();
                break;
            case 1:
                store = StoreHolder.getViewModelStore(v.u.s.x2((Fragment) fragment));
                break;
            default:
                throw null;
        }

        return store;
    }

    public final int kind;
    public final Object fragment;

    public StoreProvider(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
