/*
 * Drives the secondary feed fragment's status overlay, swipe-refresh control and list from each
 * feed load result. Null shows the loading overlay unless a pull-to-refresh is already running,
 * and a Result.Failure shows an error whose retry reloads headlines through ShowEmptyStateAction.
 * Any other value is taken as the list of feed rows. Non-empty lists go to FeedAdapter with a
 * ScrollToTopTask that returns to the top after the diff, only for refresh-triggered updates;
 * empty lists show the empty view with swipe disabled.
 */
package app.feed.state.secondary;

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

    public final SecondaryFeedFragment fragment;

    public StateObserver(SecondaryFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<T> result) {
        if (result == null) {
            // A running pull-to-refresh already shows its own spinner, so the overlay is skipped
            // and the method returns before swipe is disabled below.
            if (fragment.getSwipeRefreshLayout().isRefreshing()) {
                return;
            }
            FrameLayout layout = SecondaryFeedFragment.getStatusView(fragment);
            StatusViewsKt.hideError(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        }
        else if (x.f.value(result) instanceof Result.Failure) {
            FrameLayout layout = SecondaryFeedFragment.getStatusView(fragment);
            StatusViewsKt.hideLoading(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showError(layout, false, 0, 0, new ShowEmptyStateAction(layout, this), 7);
        }
        else {
            if (!(x.f.value(result) instanceof Result.Failure)) {
                // Sampled before setRefreshing(false) clears the flag; read later, it would always
                // be false and a refresh would not scroll to top.
                boolean shouldScroll = fragment.getSwipeRefreshLayout().isRefreshing();
                if (shouldScroll) {
                    AnalyticsLogger.logRefresh();
                }
                List list = (List) (x.f.value(result) instanceof Result.Failure ? null : x.f.value(result));
                if (!list.isEmpty()) {
                    FrameLayout layout = SecondaryFeedFragment.getStatusView(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.hideEmpty(layout);

                    SwipeRefreshLayout refreshLayout = fragment.getSwipeRefreshLayout();
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    FeedAdapter adapter = (FeedAdapter) ((RecyclerView) fragment.findCachedView(R.id.recycler_view)).getAdapter();
                    ScrollToTopTask callback = new ScrollToTopTask(this, shouldScroll);
                    adapter.submitListWithCallback(list, callback);
                }
                else {
                    FrameLayout layout = SecondaryFeedFragment.getStatusView(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.showEmpty(layout, false, 0, 0, null, null, 31);

                    SwipeRefreshLayout refreshLayout = fragment.getSwipeRefreshLayout();
                    refreshLayout.setEnabled(false);
                    refreshLayout.setRefreshing(false);
                }
            }
            // Only the null and failure paths fall through to disable swipe.
            return;
        }
        // Swipe stays disabled under the loading overlay or error view until a non-empty list
        // re-enables it.
        SwipeRefreshLayout refreshLayout = fragment.getSwipeRefreshLayout();
        refreshLayout.setEnabled(false);
    }
}
