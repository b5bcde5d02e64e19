/*
 * Hosts the category tabs: on first creation it shows loading and starts FetchCategoriesJob, then
 * CategoriesObserver renders what categoriesLiveData publishes into the tab bar, pager and status
 * view. The view model is built lazily from FactoryProvider and ViewModelStoreProvider. Other
 * classes look views up through findCachedViewById, whose cache Q empties so views from a dropped
 * hierarchy are not returned.
 */
package app.video.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;

import java.util.HashMap;

import ui.base.BaseFragment2;

import v.u.s;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class VideoTabsFragment extends BaseFragment2 {

    public static final int DEFAULT_TAB_INDEX = 0;
    public final Lazy viewModelLazy;
    /**
     * Created on first lookup; maps a view id to the view found for it.
     */
    public HashMap viewCache;

    public final CategoriesViewModel getViewModel() {
        return (CategoriesViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_video without attaching it; the container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void F(Bundle savedInstanceState) {
        // marks the lifecycle callback as handled, as the superclass does
        B = true;
        // Only on a fresh start; after recreation the view model and its saved "categories" value
        // remain, so loading is not started again.
        if (savedInstanceState == null) {
            FrameLayout statusView = requireStatusView(this);
            StatusViewsKt.showLoading(statusView, false, 0, 0, false, 15);
            CategoriesViewModel viewModel = getViewModel();
            s.L1(viewModel, null, null, new FetchCategoriesJob(viewModel, null), 3);
        }
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        // Runs for each new view, so each view hierarchy gets its own CategoriesObserver.
        getViewModel().categoriesLiveData.observe(z(), new CategoriesObserver<>(this));
    }

    @Override
    public void Q() {
        super.Q();
        // Cached views belong to the hierarchy just dropped, so the cache is emptied before any
        // later lookup.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A stored null also counts as a miss, so ids that found nothing are looked up again next
        // time.
        if (view == null) {
            View view_find_id = this.D;
            // With no view in D nothing is looked up or cached, and null is returned.
            if (view_find_id == null) {
                return null;
            }
            view = view_find_id.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public VideoTabsFragment() {
        super();
        final FactoryProvider factoryProvider = new FactoryProvider(this);
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The providers go to t.a.e.d.m.i.z, and the Lazy it returns is what getViewModel reads,
        // so the view model is built on first use.
        this.viewModelLazy = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(CategoriesViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                factoryProvider);
    }

    public static final FrameLayout requireStatusView(final VideoTabsFragment videoTabsFragment) {
        // Looked up afresh on each call rather than through the view cache.
        View result = videoTabsFragment.n0().findViewById(R.id.status);
        return (FrameLayout) result;
    }

}
