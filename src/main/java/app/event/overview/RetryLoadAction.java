/*
 * Retry callback handed to the error view by OverviewObserver. It holds no fragment or match id of
 * its own and reads both through that observer when invoked, so the match id is the same cached
 * value that the first load used.
 */
package app.event.overview;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class RetryLoadAction extends Lambda<Unit> implements Function0<Unit> {
  public final FrameLayout layout;
  public final OverviewObserver observer;

  // Hides the error, shows loading again and repeats the overview request.
  @Override
  public Unit invoke() {
    StatusViewsKt.hideError(this.layout);
    StatusViewsKt.showLoading(this.layout, false, 0, 0, false, 15);
    EventOverviewFragment fragment = this.observer.fragment;
    int defaultInt = EventOverviewFragment.DEFAULT_INT;
    EventOverviewViewModel viewModel = fragment.getViewModel();
    String matchId = (String) this.observer.fragment.matchId.getValue();
    if (viewModel == null) {
      throw null;
    }
    Intrinsics.checkNotNullParameter(matchId, "matchId");
    // Same launch as in the fragment's F method, so the first load and a retry send identical
    // requests; a change to one should be copied to the other.
    s.L1(viewModel, null, null, new FetchEventOverview(viewModel, matchId, null), 3);
    return Unit.INSTANCE;
  }

  public RetryLoadAction(FrameLayout layout, OverviewObserver observer) {
    super(0);
    this.layout = layout;
    this.observer = observer;
  }
}
