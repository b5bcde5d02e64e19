/*
 * Supplies a ViewModelStore in one of two ways, chosen by kind. Kind 0 asks StoreHolder for the
 * store of the Application that s.x2 returns for the target fragment, not the fragment's own
 * store. Kind 1 invokes target as a Function0 and returns the store of the ViewModelStoreOwner it
 * produces. FenreVelFragment uses kind 0 for AppModel and kind 1, with an OwnerLambda, for
 * FenreVelViewModel.
 */
package app.fenrevel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.store.StoreHolder;

import v.u.s;

public final class ViewModelStoreLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

	public final int kind;

	/**
	 * Must be a Fragment for kind 0 and a Function0 that produces a ViewModelStoreOwner for kind
	 * 1; the casts in invoke depend on this pairing.
	 */
	public final Object target;

	@Override
	public final ViewModelStore invoke() {
		int kind = this.kind;
		if (kind != 0) {
			if (kind != 1) {
				throw null;
			}
			ViewModelStore store = ((ViewModelStoreOwner) ((Function0) target).invoke()).getViewModelStore();
			Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
			return store;
		}
		return StoreHolder.getViewModelStore(s.x2((Fragment) target));
	}

	public ViewModelStoreLambda(int i, Object obj) {
		super(0);
		this.kind = i;
		this.target = obj;
	}
}
