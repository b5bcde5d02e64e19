/*
 * Returns the fragment it was built with. FenreVelFragment gives it to ViewModelStoreLambda kind
 * 1, which casts the result to ViewModelStoreOwner to get the store for FenreVelViewModel.
 */
package app.fenrevel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerLambda extends Lambda<Fragment> implements Function0<Fragment> {

	public final Fragment fragment;

	@Override
	public Fragment invoke() {
		return this.fragment;
	}

	public OwnerLambda(Fragment fragment2) {
		super(0);
		this.fragment = fragment2;
	}
}
