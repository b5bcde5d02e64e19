package app.feed.state.secondary;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;


import app.feed.state.FeedStateFragment;

/**
 * The headlines (HeadlinesFragment) as its state observer and retry action read them: its views
 * and view model.
 */
public abstract class SecondaryFeedFragment extends FeedStateFragment {

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract HeadlinesViewModel getHeadlinesViewModel();

    public static FrameLayout getStatusView(SecondaryFeedFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }
}
