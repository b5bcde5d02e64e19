package app.feed.state.tertiary;

import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;


import app.feed.state.FeedStateFragment;

/**
 * The news (NewsFragment) as its state observer and retry action read it: its views and view
 * model.
 */
public abstract class TertiaryFeedFragment extends FeedStateFragment {

    public abstract SwipeRefreshLayout getSwipeRefresh();

    /** The news' view model, the one the fragment's own store keeps (viewModels()). */
    public NewsViewModel getViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    public static FrameLayout statusFrame(TertiaryFeedFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }
}
