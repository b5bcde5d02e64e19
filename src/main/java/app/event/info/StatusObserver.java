/*
 * Watches EventViewModel's result and updates the status frame to match. Any non-null result hides
 * the loading indicator. A failed one, whose a_4 is x.f.a, also shows an error with a RetryAction
 * tied to the same frame and to this observer, which is how the retry reaches the fragment. Null
 * results are ignored.
 */
package app.event.info;

import android.view.View;
import android.widget.FrameLayout;

import com.veldador.kirin.R;

import java.text.SimpleDateFormat;

import app.ui.status.StatusViewsKt;

public final class StatusObserver<T> implements v.n.s {
    public final EventInfoFragment fragment;

    @Override
    public void a(Object result) {
        x.f status = (x.f) result;
        if (status != null) {
            boolean failed = status.a_4 instanceof x.f.a;
            if (failed) {
                EventInfoFragment owner = this.fragment;
                SimpleDateFormat dateFormat = EventInfoFragment.DATE_FORMAT;
                // Finds the status frame through n0() on each result, not through the view cache,
                // in the same way F does.
                View statusView = owner.n0().findViewById(R.id.status);
                FrameLayout statusLayout = (FrameLayout) statusView;
                StatusViewsKt.hideLoading(statusLayout);
                StatusViewsKt.showError$default(statusLayout, false, 0, 0,
                        new RetryAction(statusLayout, this), 6
                );
            } else if (!failed) {
                EventInfoFragment owner = this.fragment;
                SimpleDateFormat dateFormat = EventInfoFragment.DATE_FORMAT;
                View statusView = owner.n0().findViewById(R.id.status);
                StatusViewsKt.hideLoading((FrameLayout) statusView);
            }
        }
    }

    public StatusObserver(EventInfoFragment fragment) {
        this.fragment = fragment;
    }
}
