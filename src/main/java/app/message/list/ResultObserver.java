/*
 * Turns each value posted to MessageListViewModel.messages into what the status FrameLayout and
 * the list show, for the fragment that registered it in onViewCreated.
 */
package app.message.list;

import android.widget.FrameLayout;

import java.util.List;

import v.n.s;

import x.f;

import e.a.a.a.l.a.message.MessageAdapter;
import app.ui.status.StatusViewsKt;

public final class ResultObserver<T> implements s {
    public final MessageListFragment fragment;

    @Override
    public void a(Object o) {
        f result = (f) o;
        // A null value is ignored and leaves the current views as they are.
        if (result != null) {
            // When a_4 is an f.a, loading is replaced by an error view whose action is a
            // ShowListAction that runs the fetch again.
            boolean failed = result.a_4 instanceof f.a;
            if (failed) {
                FrameLayout layout = MessageListFragment.getStatusView(this.fragment);
                StatusViewsKt.hideLoading(layout);
                StatusViewsKt.showError(layout, false, MessageListFragment.getTabBarHeight(this.fragment), 0, new ShowListAction(layout, this), 5);
            } else {
                if (!failed) {
                    StatusViewsKt.hideLoading(MessageListFragment.getStatusView(this.fragment));
                    Object value = result.a_4;
                    List list = (List) (value instanceof f.a ? null : value);
                    // A null list and an empty list both fall through to the empty view; only a
                    // non-empty list hides the loading, empty and error views and is submitted to
                    // the adapter.
                    if (list != null && !list.isEmpty()) {
                        FrameLayout layout = MessageListFragment.getStatusView(this.fragment);
                        StatusViewsKt.hideLoading(layout);
                        StatusViewsKt.hideEmpty(layout);
                        StatusViewsKt.hideError(layout);
                        ((MessageAdapter) this.fragment.adapter.getValue()).submitList(list);
                    } else {
                        FrameLayout layout = MessageListFragment.getStatusView(this.fragment);
                        StatusViewsKt.hideLoading(layout);
                        StatusViewsKt.hideError(layout);
                        StatusViewsKt.showEmpty(layout, false, MessageListFragment.getTabBarHeight(this.fragment), 0, null, null, 29);
                    }
                }
            }
        }
    }

    public ResultObserver(MessageListFragment fragment) {
        this.fragment = fragment;
    }
}
