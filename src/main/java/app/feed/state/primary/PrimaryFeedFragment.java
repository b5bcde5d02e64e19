package app.feed.state.primary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Category;


import app.feed.state.FeedStateFragment;

/**
 * The video list of one category (VideoListFragment) as its state observer and retry action read
 * it: its views, view model and category.
 */
public abstract class PrimaryFeedFragment extends FeedStateFragment {

    public SwipeRefreshLayout getRefreshLayout() {
        return requireView().findViewById(R.id.swipe_refresh_layout);
    }

    /** The list's view model, the one the fragment's own store keeps. */
    public VideoListViewModel getViewModel() {
        return new ViewModelProvider(this).get(VideoListViewModel.class);
    }

    public View findViewCached(int id) {
        return findCachedView(id);
    }

    public static FrameLayout getStatusView(PrimaryFeedFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }

    /** Height of the category tab bar above the list: the status views leave it free. */
    public static int getTabBarHeight(PrimaryFeedFragment fragment) {
        return fragment.getResources().getDimensionPixelSize(R.dimen.secondary_tab_bar_height);
    }

    /** The category whose videos the list shows (argument "category"). */
    public static Category getCategoryArgument(PrimaryFeedFragment fragment) {
        return (Category) fragment.requireArguments().getSerializable("category");
    }
}
