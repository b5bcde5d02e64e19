/*
 * Maps each feed load result onto the primary feed fragment's status overlay, swipe-refresh
 * control and list. A null result means a load is in progress, a Result.Failure shows an error
 * whose retry reloads the category, and any other value is read as the list of feed rows. A
 * non-empty list goes to FeedAdapter with a ScrollToTopTask, which jumps to the top after the diff
 * only if the update came from a pull-to-refresh; an empty list shows the empty view.
 */
package app.feed.state.primary;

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

/**
 * Observes feed load results and shows the loading, error, empty or list state.
 */
public final class StateObserver<T> implements Observer<Result<T>> {

    public final PrimaryFeedFragment fragment;

    public StateObserver(PrimaryFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<T> result) {
        // Null marks a load in flight. If the user started it by pulling to refresh, the spinner
        // already shows progress, so the overlay is left alone and the early return keeps swipe
        // enabled.
        if (result == null) {
            if (fragment.getRefreshLayout().isRefreshing()) {
                return;
            }
            FrameLayout layout = PrimaryFeedFragment.getStatusView(fragment);
            StatusViewsKt.hideError(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showLoading(layout, false, PrimaryFeedFragment.getTabBarHeight(fragment), 0, false, 13);
        }
        else if (x.f.value(result) instanceof Result.Failure) {
            FrameLayout layout = PrimaryFeedFragment.getStatusView(fragment);
            StatusViewsKt.hideLoading(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showError(layout, false, PrimaryFeedFragment.getTabBarHeight(fragment), 0,
                    new ShowPlaceholderAction(layout, this), 5);
        }
        else {
            if (!(x.f.value(result) instanceof Result.Failure)) {
                // Read before setRefreshing(false) below; reading it afterwards would make every
                // update look non-refresh, and the list would never scroll to top.
                boolean shouldScroll = fragment.getRefreshLayout().isRefreshing();
                if (shouldScroll) {
                    AnalyticsLogger.logRefresh();
                }
                List list = (List) (x.f.value(result) instanceof Result.Failure ? null : x.f.value(result));
                // Example: a refresh returning three rows hides every overlay, re-enables swipe
                // and scrolls to row 0 once committed, while zero rows show the empty view
                // instead.
                if (!list.isEmpty()) {
                    FrameLayout layout = PrimaryFeedFragment.getStatusView(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.hideEmpty(layout);

                    SwipeRefreshLayout refreshLayout = fragment.getRefreshLayout();
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    FeedAdapter adapter = (FeedAdapter) ((RecyclerView) fragment.findViewCached(R.id.recycler_view)).getAdapter();
                    ScrollToTopTask callback = new ScrollToTopTask(this, shouldScroll);
                    adapter.submitListWithCallback(list, callback);
                }
                else {
                    FrameLayout layout = PrimaryFeedFragment.getStatusView(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.showEmpty(layout, false, PrimaryFeedFragment.getTabBarHeight(fragment), 0, null, null, 29);

                    SwipeRefreshLayout refreshLayout = fragment.getRefreshLayout();
                    refreshLayout.setEnabled(false);
                    refreshLayout.setRefreshing(false);
                }
            }
            // Returning here keeps the success path from disabling swipe below.
            return;
        }
        // Reached only after the loading overlay or the error view is shown; swipe stays off until
        // a non-empty list re-enables it.
        SwipeRefreshLayout refreshLayout = fragment.getRefreshLayout();
        refreshLayout.setEnabled(false);
    }

}
