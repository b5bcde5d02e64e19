/*
 * Retry action handed to showError by ResultObserver: when invoked, it swaps the error view for
 * the loading view and starts the same fetch as onActivityCreated, using the observer's fragment.
 */
package app.message.list;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;
import v.u.s;

import x.l;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ShowListAction extends k implements Function0<l> {
    public final FrameLayout layout;
    public final ResultObserver observer;

    @Override
    public l invoke() {
        StatusViewsKt.hideError(layout);
        StatusViewsKt.showLoading(layout, false, MessageListFragment.getTabBarHeight(observer.fragment), 0, false, 13);
        MessageListViewModel viewModel = observer.fragment.getListViewModel();
        // The assort is read from the fragment's lazy, so a retry fetches the same tab it failed
        // on.
        int assort = ((Number) observer.fragment.assortId.getValue()).intValue();
        s.L1(viewModel, null, null, new FetchMessagesBlock(viewModel, assort, null), 3);
        return l.a;
    }

    public ShowListAction(FrameLayout layout, ResultObserver observer) {
        super(0);
        this.layout = layout;
        this.observer = observer;
    }
}
