/*
 * Applies each feed load result to the tertiary feed fragment's status frame, swipe-refresh
 * control and list. Null means loading, a Result.Failure means an error with ShowRetryAction as
 * the retry callback, and any other value is the list of feed rows to show. A non-empty list is
 * submitted to FeedAdapter with a ScrollToTopTask, so the list returns to row 0 after the diff
 * only when pull-to-refresh started the load; an empty list shows the empty view.
 */
package app.feed.state.tertiary;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.item.FeedAdapter;
import com.veldador.kirin.R;

import app.ui.status.StatusViewsKt;

import common.analytics.AnalyticsLogger;

import java.util.List;

import kotlin.Result;

public final class StateObserver<T> implements Observer<Result<T>> {

    public final TertiaryFeedFragment fragment;

    public StateObserver(TertiaryFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<T> result) {
        if (result == null) {
            // During a pull-to-refresh the swipe spinner is the progress indicator, so no overlay
            // is shown and the control is not disabled.
            if (fragment.getSwipeRefresh().isRefreshing()) {
                return;
            }
            FrameLayout layout = TertiaryFeedFragment.statusFrame(fragment);
            StatusViewsKt.hideError(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        }
        else if (x.f.value(result) instanceof Result.Failure) {
            FrameLayout layout = TertiaryFeedFragment.statusFrame(fragment);
            StatusViewsKt.hideLoading(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showError(layout, false, 0, 0, new ShowRetryAction(layout, this), 7);
        }
        else {
            if (!(x.f.value(result) instanceof Result.Failure)) {
                // Captured ahead of setRefreshing(false), which would otherwise make it false for
                // every update.
                boolean shouldScroll = fragment.getSwipeRefresh().isRefreshing();
                if (shouldScroll) {
                    AnalyticsLogger.logRefresh();
                }
                List list = (List) (x.f.value(result) instanceof Result.Failure ? null : x.f.value(result));
                // Example: a refresh yielding five rows clears every overlay, re-enables swipe and
                // scrolls to row 0 once committed; an empty list instead shows the empty view and
                // turns swipe off.
                if (!list.isEmpty()) {
                    FrameLayout layout = TertiaryFeedFragment.statusFrame(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.hideEmpty(layout);

                    SwipeRefreshLayout refreshLayout = fragment.getSwipeRefresh();
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    FeedAdapter adapter = (FeedAdapter) ((RecyclerView) fragment.findCachedView(R.id.recycler_view)).getAdapter();
                    ScrollToTopTask callback = new ScrollToTopTask(this, shouldScroll);
                    adapter.submitListWithCallback(list, callback);
                }
                else {
                    FrameLayout layout = TertiaryFeedFragment.statusFrame(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.showEmpty(layout, false, 0, 0, null, null, 31);

                    SwipeRefreshLayout refreshLayout = fragment.getSwipeRefresh();
                    refreshLayout.setEnabled(false);
                    refreshLayout.setRefreshing(false);
                }
            }
            return;
        }
        SwipeRefreshLayout refreshLayout = fragment.getSwipeRefresh();
        refreshLayout.setEnabled(false);
    }
}
