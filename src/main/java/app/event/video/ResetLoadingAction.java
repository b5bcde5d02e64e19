/*
 * Retry action given to the error view: it clears the error, shows the loading state again and
 * restarts the video fetch for the observer's fragment and match.
 */
package app.event.video;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class ResetLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    public final FrameLayout layout;
    public final VideoStateObserver observer;

    @Override
    public Unit invoke() {
        StatusViewsKt.hideError(layout);
        StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        // Reload videos for this match
        VideoListFragment fragment = observer.fragment;
        VideoViewModel viewModel = fragment.getViewModel();
        String matchId = (String) observer.fragment.matchId.getValue();
        // This is the same fetch call the fragment makes in onActivityCreated, so a retry repeats
        // the first load for the same matchId through the same view model.
        s.L1(viewModel, null, null, new FetchVideosCoroutine(viewModel, matchId, null), 3);
        return Unit.INSTANCE;
    }

    public ResetLoadingAction(FrameLayout layout, VideoStateObserver observer) {
        super(0);
        this.layout = layout;
        this.observer = observer;
    }
}
