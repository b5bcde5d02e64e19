package app.feed.state.primary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Category;

import java.util.HashMap;

import ui.base.BaseFragment2;

/**
 * The video list of one category (VideoListFragment) as its state observer and retry action read
 * it: its views, view model and category.
 */
public abstract class PrimaryFeedFragment extends BaseFragment2 {

    public HashMap<Integer, View> viewCache;

    public SwipeRefreshLayout getRefreshLayout() {
        return requireView().findViewById(R.id.swipe_refresh_layout);
    }

    /** The list's view model, the one the fragment's own store keeps. */
    public VideoListViewModel getViewModel() {
        return new ViewModelProvider(this).get(VideoListViewModel.class);
    }

    /** The view with id, looked up once per view; null while there is no view. */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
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
