package app.feed.state.tertiary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;

import java.util.HashMap;

import ui.base.BaseFragment2;

/**
 * The news (NewsFragment) as its state observer and retry action read it: its views and view
 * model.
 */
public abstract class TertiaryFeedFragment extends BaseFragment2 {

    public HashMap<Integer, View> viewCache;

    public abstract SwipeRefreshLayout getSwipeRefresh();

    /** The news' view model, the one the fragment's own store keeps (viewModels()). */
    public NewsViewModel getViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    /** The view with id, looked up once per view; null while there is no view. */
    public View findCachedView(int id) {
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

    public static FrameLayout statusFrame(TertiaryFeedFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }
}
