/*
 * Retry action that ResultObserver passes to the error view. It hides the error, shows loading in
 * the same status layout and starts the navigation fetch again. These are the same loading and
 * fetch steps onActivityCreated takes on first load.
 */
package app.fenrevel;

import android.view.ViewGroup;

import java.util.Objects;

import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

	public final ViewGroup group;

	public final ResultObserver resultObserver;

	@Override
	public Unit invoke() {
		StatusViewsKt.hideError(this.group);
		ViewGroup viewGroup = this.group;
		StatusViewsKt.showLoading(viewGroup, false, 0, 0, false, 14);
		// The fragment is reached through the ResultObserver that created this action, so the
		// retry uses the same view model the observer listens to.
		FenreVelFragment fenreVelFragment = this.resultObserver.fragment;
		int i = FenreVelFragment.INITIAL_VALUE;
		FenreVelViewModel viewModel = fenreVelFragment.getViewModel();
		Objects.requireNonNull(viewModel);
		s.L1(viewModel, null, null, new FetchNavigationBlock(viewModel, null), 3);
		return Unit.INSTANCE;
	}

	public RefreshAction(ViewGroup viewGroup, ResultObserver resultObserver2) {
		super(0);
		this.group = viewGroup;
		this.resultObserver = resultObserver2;
	}
}
