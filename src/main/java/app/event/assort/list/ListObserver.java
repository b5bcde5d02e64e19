/*
 * Updates an event list fragment's status overlay, swipe-refresh layout and adapter from each
 * value passed to a(). A null value shows the loading view. A value whose a_4 is an x.f.a shows
 * the error view with a ReloadAction. Any other value's a_4 is used as the list of cells, shown
 * either as the list or as an empty view with a RefreshAction.
 */
package app.event.assort.list;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import v.n.s;

import app.ui.status.StatusViewsKt;

public final class ListObserver<T> implements s {
    /**
     * Fragment this observer updates; RefreshAction and ReloadAction also reach the fragment
     * through this field.
     */
    public final EventListFragment fragment;

    public ListObserver(EventListFragment eventListFragment) {
        this.fragment = eventListFragment;
    }

    @Override
    public void a(Object o) {
        x.f result = (x.f) o;
        // A null value means loading. If a pull-to-refresh spinner is already showing, the method
        // returns before touching the status view and before refresh is disabled at the end, so
        // the user's own indicator stays on screen.
        if (result == null) {
            EventListFragment eventListFragment = this.fragment;
            int i = EventListFragment.DEFAULT_INDEX;
            SwipeRefreshLayout refreshLayout = eventListFragment.getRefreshLayout();
            if (refreshLayout.isRefreshing()) {
                return;
            }
            FrameLayout statusView = EventListFragment.getStatusView(this.fragment);
            StatusViewsKt.hideError(statusView);
            StatusViewsKt.hideEmpty(statusView);
            StatusViewsKt.showLoading(statusView, false, EventListFragment.getSecondaryTabBarHeight(this.fragment), 0, false, 13);
            this.fragment.getAdapter().cells = null;
        } else {
            Object obj = result.a_4;
            // Any a_4 that is not an x.f.a is treated as a list; Intrinsics.checkNotNull below
            // throws if it is null.
            boolean failed = obj instanceof x.f.a;
            if (!failed) {
                if (!failed) {
                    if (failed) {
                        obj = null;
                    }
                    Intrinsics.checkNotNull(obj);
                    List list = (List) obj;
                    // A non-empty list hides every overlay, re-enables swipe refresh, stops its
                    // spinner and hands the list to the adapter.
                    if (!list.isEmpty()) {
                        FrameLayout statusView2 = EventListFragment.getStatusView(this.fragment);
                        StatusViewsKt.hideLoading(statusView2);
                        StatusViewsKt.hideEmpty(statusView2);
                        StatusViewsKt.hideError(statusView2);
                        SwipeRefreshLayout refreshLayout2 = this.fragment.getRefreshLayout();
                        refreshLayout2.setEnabled(true);
                        refreshLayout2.setRefreshing(false);
                        this.fragment.getAdapter().cells = list;
                        this.fragment.getAdapter().notifyDataSetChanged();
                    } else {
                        // An empty list is still given to the adapter and notified, so cells from
                        // an earlier result are cleared.
                        FrameLayout statusView3 = EventListFragment.getStatusView(this.fragment);
                        StatusViewsKt.hideLoading(statusView3);
                        StatusViewsKt.hideError(statusView3);
                        int secondaryTabBarHeight = EventListFragment.getSecondaryTabBarHeight(this.fragment);
                        Bundle arguments = this.fragment.e_4;
                        boolean showJumpButton = true;
                        // The jump button appears only when the fragment has arguments whose
                        // "position" is 0; missing arguments or any other position pass null.
                        if (arguments == null || arguments.getInt("position") != 0) {
                            showJumpButton = false;
                        }
                        // The first tab's empty view also gets the jump button layout.
                        StatusViewsKt.showEmpty(statusView3, false, secondaryTabBarHeight, -1, showJumpButton ? Integer.valueOf(R.layout.event_jump_btn) : null, new RefreshAction(this), 1);
                        SwipeRefreshLayout refreshLayout3 = this.fragment.getRefreshLayout();
                        refreshLayout3.setEnabled(true);
                        refreshLayout3.setRefreshing(false);
                        this.fragment.getAdapter().cells = list;
                        this.fragment.getAdapter().notifyDataSetChanged();
                    }
                }
                return;
            }
            // Loading failed: show the error view with a reload action.
            FrameLayout statusView4 = EventListFragment.getStatusView(this.fragment);
            StatusViewsKt.hideLoading(statusView4);
            StatusViewsKt.hideEmpty(statusView4);
            StatusViewsKt.showError(statusView4, false, EventListFragment.getSecondaryTabBarHeight(this.fragment), 0, new ReloadAction(statusView4, this), 5);
        }
        // Only the loading and error paths reach this line, because both list paths return
        // earlier, so pull-to-refresh stays off until a list arrives.
        this.fragment.getRefreshLayout().setEnabled(false);
    }
}
