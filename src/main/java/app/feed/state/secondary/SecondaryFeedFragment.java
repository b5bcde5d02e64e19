package app.feed.state.secondary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;

import java.util.HashMap;

import ui.base.BaseFragment2;

/**
 * The headlines (HeadlinesFragment) as its state observer and retry action read them: its views
 * and view model.
 */
public abstract class SecondaryFeedFragment extends BaseFragment2 {

    public HashMap<Integer, View> viewCache;

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract HeadlinesViewModel getHeadlinesViewModel();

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

    public static FrameLayout getStatusView(SecondaryFeedFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }
}
