/*
 * Maps each value of the view model's videos LiveData onto the fragment's status container. A null
 * value shows loading. An unwrapped value that is a Result.Failure shows an error with a retry
 * action. A non-empty list hides every status view and submits the list to the fragment's adapter.
 * Otherwise the empty state is shown.
 */
package app.event.video;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.ui.status.StatusViewsKt;

import java.util.List;

import kotlin.Result;

/**
 * Observer for handling some states on the screen based on the video result
 */
public final class VideoStateObserver<T> implements Observer {
    public final VideoListFragment fragment;

    @Override
    public void onChanged(Object o) {
        Result result = (Result) o;
        // A null result counts as still loading, and it hides any error or empty view left over
        // from an earlier state.
        if (result == null) {
            FrameLayout layout = VideoListFragment.statusOf(fragment);
            StatusViewsKt.hideError(layout);
            StatusViewsKt.hideEmpty(layout);
            StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        } else {
            Object value = x.f.value(result);
            boolean failure = value instanceof Result.Failure;
            if (failure) {
                FrameLayout layout = VideoListFragment.statusOf(fragment);
                StatusViewsKt.hideLoading(layout);
                StatusViewsKt.hideEmpty(layout);
                // ResetLoadingAction receives this observer so the retry can reach the fragment's
                // view model and match id.
                StatusViewsKt.showError(layout, false, 0, 0, new ResetLoadingAction(layout, this), 7);
            } else {
                List list = (List) value;
                // A null list also falls through to the empty branch, the same as an empty one.
                if (list != null && !list.isEmpty()) {
                    FrameLayout layout = VideoListFragment.statusOf(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.hideEmpty(layout);
                    ((VideoAdapter) fragment.adapter.getValue()).submitList(list);
                } else {
                    FrameLayout layout = VideoListFragment.statusOf(fragment);
                    StatusViewsKt.hideLoading(layout);
                    StatusViewsKt.hideError(layout);
                    StatusViewsKt.showEmpty(layout, false, 0, 0, null, null, 31);
                }
            }
        }
    }

    public VideoStateObserver(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
