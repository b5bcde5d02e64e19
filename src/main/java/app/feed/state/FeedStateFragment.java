package app.feed.state;

import android.view.View;

import java.util.HashMap;

import ui.base.BaseFragment2;

/** Base of the feed's pages: their views, looked up once per view by the pages' observers. */
public abstract class FeedStateFragment extends BaseFragment2 {

    private final HashMap<Integer, View> viewCache = new HashMap<>();

    /** The view with id, looked up once per view; null while there is no view. */
    public View findCachedView(int id) {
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
        viewCache.clear();
    }
}
