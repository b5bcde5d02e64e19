/*
 * Supplies the ViewModelStore for NoticeDialogFragment's lazy AppModel. super(0) marks the lambda
 * as taking no arguments.
 */
package app.home.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import v.u.s;

import viewmodel.store.StoreHolder;

public final class NoticeViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public NoticeViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        // The store comes from StoreHolder for s.x2(fragment) rather than from the fragment
        // itself.
        return StoreHolder.getViewModelStore(s.x2(fragment));
    }
}
