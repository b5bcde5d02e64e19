/*
 * Supplies the AndroidViewModelFactory for the Application that s.x2 returns for the fragment.
 * FenreVelFragment uses it as the factory for its shared AppModel.
 */
package app.fenrevel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class ViewModelFactoryLambda extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

	public final Fragment fragment;

	@Override
	public ViewModelProvider.Factory invoke() {
		ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(s.x2(this.fragment));
		Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi\u2026nce(requireApplication())");
		return factory;
	}

	public ViewModelFactoryLambda(Fragment fragment2) {
		super(0);
		this.fragment = fragment2;
	}
}
