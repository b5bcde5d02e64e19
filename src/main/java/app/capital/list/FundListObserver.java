/*
 * Turns each x.f value from FundListViewModel into CapitalListFragment's status views,
 * swipe-refresh state and adapter contents. A null value shows loading, an a_4 of type x.f.a shows
 * an error with a RetryAction, and any other a_4 must be a non-null List whose rows go to the
 * adapter. The loading and error paths both end by disabling pull-to-refresh. Only a delivered
 * list re-enables it and stops the spinner.
 */
package app.capital.list;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import v.n.s;

import app.ui.status.StatusViewsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资金明细列表观察者。
 *
 * @property listFragment 列表布局。
 * @see FundListViewModel
 */
public final class FundListObserver<T> implements s {
    public final CapitalListFragment listFragment;

    @Override
    public void a(Object t) {
        x.f result = (x.f) t;
        // While a pull-to-refresh is running, the list and status views stay as they are, and the
        // early return also skips disabling the refresh layout.
        if (result == null) {
            if (CapitalListFragment.getSwipeRefreshLayout(listFragment).isRefreshing()) {
                return;
            }
            FrameLayout statusLayout = CapitalListFragment.getStatusLayout(listFragment);
            StatusViewsKt.hideError(statusLayout);
            StatusViewsKt.hideEmpty(statusLayout);
            StatusViewsKt.showLoading(statusLayout, false, 0, 0, false, 15);
            CapitalListFragment.getAdapter(listFragment).t(null);
        } else {
            Object obj = result.a_4;
            if (obj instanceof x.f.a) {
                FrameLayout statusLayout2 = CapitalListFragment.getStatusLayout(listFragment);
                StatusViewsKt.hideLoading(statusLayout2);
                StatusViewsKt.hideEmpty(statusLayout2);
                StatusViewsKt.showError(statusLayout2, false, 0, 0, new RetryAction(statusLayout2, this), 7);
            } else {
                Intrinsics.checkNotNull(obj);
                List list2 = (List) obj;
                // A non-empty list hides every status view and an empty one shows the empty view.
                // In both cases the rows still go to the adapter through t.
                if (!list2.isEmpty()) {
                    FrameLayout statusLayout3 = CapitalListFragment.getStatusLayout(listFragment);
                    StatusViewsKt.hideLoading(statusLayout3);
                    StatusViewsKt.hideError(statusLayout3);
                    StatusViewsKt.hideEmpty(statusLayout3);
                } else {
                    FrameLayout statusLayout4 = CapitalListFragment.getStatusLayout(listFragment);
                    StatusViewsKt.hideLoading(statusLayout4);
                    StatusViewsKt.hideError(statusLayout4);
                    StatusViewsKt.showEmpty(statusLayout4, false, 0, 0, null, null, 31);
                }
                SwipeRefreshLayout swipeRefreshLayout = CapitalListFragment.getSwipeRefreshLayout(listFragment);
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                CapitalListFragment.getAdapter(listFragment).t(list2);
                return;
            }
        }
        // Reached only from the null and error branches, so pull-to-refresh stays disabled until a
        // list arrives.
        CapitalListFragment.getSwipeRefreshLayout(listFragment).setEnabled(false);
    }

    public FundListObserver(CapitalListFragment capitalListFragment) {
        this.listFragment = capitalListFragment;
    }
}
