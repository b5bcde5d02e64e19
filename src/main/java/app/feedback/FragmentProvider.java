/*
 * Returns the fragment it was given each time it is invoked. StoreProvider calls it and casts the
 * result to h0.
 */
package app.feedback;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends k implements Function0<Fragment> {

	public final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Fragment invoke() {
		return fragment;
	}
}
