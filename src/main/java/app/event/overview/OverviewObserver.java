/*
 * Turns each overview Result from the view model into screen state on the fragment. A failure
 * shows the error view with a retry action, an empty list shows the empty view, and a non-empty
 * list goes to the adapter. It reaches the status overlay through
 * EventOverviewFragment.findStatusLayout, which needs the fragment's view to exist while it runs.
 */
package app.event.overview;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.ui.eventoverview.cell.OverviewAdapter;
import app.ui.eventoverview.cell.OverviewCell;
import app.ui.status.StatusViewsKt;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class OverviewObserver<T> implements Observer {
  public final EventOverviewFragment fragment;

  // Shows the error, empty or content state for each overview result.
  @Override
  public void onChanged(Object obj) {
    Result result = (Result) obj;
    // A null emission changes nothing, so the current loading, error or content state stays on
    // screen.
    if (result != null) {
      Object value = x.f.value(result);
      if (value instanceof Result.Failure) {
        FrameLayout statusLayout = EventOverviewFragment.findStatusLayout(this.fragment);
        StatusViewsKt.hideLoading(statusLayout);
        // The retry action gets this observer so it can reach the fragment, its view model and its
        // match id later.
        StatusViewsKt.showError(statusLayout, false, 0, 0, new RetryLoadAction(statusLayout, this), 7);
      } else if (!(value instanceof Result.Failure)) {
        if (value instanceof Result.Failure) {
          value = null;
        }
        Intrinsics.checkNotNull(value);
        List<OverviewCell> cells = (List) value;
        // Loading, error and empty views are all hidden because this branch can follow a first
        // load or a retry from the error state; an empty list instead ends in the empty view.
        if (!cells.isEmpty()) {
          FrameLayout statusLayout = EventOverviewFragment.findStatusLayout(this.fragment);
          StatusViewsKt.hideLoading(statusLayout);
          StatusViewsKt.hideError(statusLayout);
          StatusViewsKt.hideEmpty(statusLayout);
          ((OverviewAdapter) this.fragment.adapter.getValue()).submitList(cells, null);
        } else {
          FrameLayout statusLayout = EventOverviewFragment.findStatusLayout(this.fragment);
          StatusViewsKt.hideLoading(statusLayout);
          StatusViewsKt.hideError(statusLayout);
          StatusViewsKt.showEmpty(statusLayout, false, 0, 0, null, null, 31);
        }
      }
    }
  }

  public OverviewObserver(EventOverviewFragment fragment) {
    this.fragment = fragment;
  }
}
