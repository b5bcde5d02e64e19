/*
 * Shows a paged list of appointments with pull-to-refresh, load-more at the list end and a per-row
 * toggle. onViewCreated wires the toolbar, the refresh listener, the adapter, the scroll handler,
 * the check listener and two LiveData observers. items holds the cells of all loaded pages and is
 * cleared before each page-0 request. currentPage is the page requested when the more row is
 * reached. clickedPosition records the toggled row so that ListResultHandler can remove it once
 * the result arrives.
 */
package app.appoint;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.App;
import com.veldador.kirin.R;

import ui.base.BaseFragment2;
import livedata.event.EventObserver;
import app.home.AppModel;
import e.a.a.a.appoint.adapter.AppointAdapter;
import e.a.a.a.appoint.adapter.Cell;
import e.a.a.a.appoint.adapter.MoreViewHolder;
import app.ui.scroll.OnScrollEndListener;
import app.ui.status.StatusViewsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import x.r.b.p;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class AppointFragment extends BaseFragment2 {

    /**
     * AppModel is resolved lazily with the store from ViewModelStoreProvider mode 0 and the
     * factory from ViewModelFactoryProvider, then handed to the adapter in onViewCreated.
     */
    public final Lazy viewModelLazy = new v.n.a0_2(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
    /**
     * Views keyed by resource id, filled by findCachedViewById and emptied by Q and clearViewCache
     * so views from an old layout are not reused.
     */
    public HashMap viewCache;
    /**
     * Set in onViewCreated; reading it earlier through getAdapter throws the
     * uninitialized-property exception.
     */
    public AppointAdapter adapter;
    /**
     * Row index of the last toggle. A second toggle made before the first result arrives
     * overwrites it, so the handler removes the row at the newer index.
     */
    public int clickedPosition;
    /**
     * Page number passed to requestMyAppoint when the scroll handler finds the more row.
     */
    public int currentPage;
    /**
     * Cells accumulated across pages; clearing them before every page-0 request keeps a reload
     * from appending to stale rows.
     */
    public final List<Cell> items;
    /**
     * MyAppointViewModel lives in this fragment's own store, reached through FragmentProvider
     * inside ViewModelStoreProvider mode 1.
     */
    public final Lazy appointViewModelLazy;

    public AppointFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        appointViewModelLazy = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(MyAppointViewModel.class), new ViewModelStoreProvider(1, fragmentProvider), null);
        items = new ArrayList<>();
    }

    /**
     * Searches the view returned by n0 on every call, bypassing the cache; a missing view fails
     * the not-null check.
     */
    public static final FrameLayout getStatusLayout(AppointFragment fragment) {
        View view = fragment.n0().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewById(R.id.status)");
        return (FrameLayout) view;
    }

    public static final SwipeRefreshLayout getSwipeRefreshLayout(AppointFragment fragment) {
        View view = fragment.n0().findViewById(R.id.swipe_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewBy….id.swipe_refresh_layout)");
        return (SwipeRefreshLayout) view;
    }

    @Override
    public void F(Bundle bundle) {
        B = true;
        Activity k0 = k0();
        Intrinsics.checkNotNullExpressionValue(k0, "requireActivity()");
        Window window = k0.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        Intrinsics.checkNotNullParameter(window, "window");
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs.
        // 67108864 is FLAG_TRANSLUCENT_STATUS, cleared so that the colour shows.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        Application application = App.instance;
        Intrinsics.checkNotNull(application);
        window.setStatusBarColor(ContextCompat.getColor(application, R.color.color_FFFFFF));
        // With a saved bundle the first load is skipped, so restoring state fires no extra page-0
        // request.
        if (bundle == null) {
            View findViewById = n0().findViewById(R.id.status);
            Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewById(R.id.status)");
            StatusViewsKt.showLoading((FrameLayout) findViewById, false, 0, 0, false, 14);
            this.items.clear();
            getViewModel().requestMyAppoint(0);
        }
    }

    @Override
    public void Q() {
        // The cache is emptied after the superclass call, so lookups on a recreated view search
        // the new root.
        super.Q();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static accessor used by ListResultHandler; it throws if the adapter has not been set yet.
     */
    public static final AppointAdapter getAdapter(AppointFragment fragment) {
        AppointAdapter appointAdapter = fragment.adapter;
        if (appointAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return appointAdapter;
    }

    /** The status layout and the refresh layout under the names the list observer reads. */
    public final FrameLayout getStatusView() {
        return getStatusLayout(this);
    }

    public final SwipeRefreshLayout getSwipeRefreshView() {
        return getSwipeRefreshLayout(this);
    }

    /**
     * The first call creates or fetches the view model through the lazy, and later calls return
     * that same instance.
     */
    public final MyAppointViewModel getViewModel() {
        return (MyAppointViewModel) this.appointViewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_my_appoint, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialToolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppointFragment.this.k0().onBackPressed();
            }
        });
        View findViewById = n0().findViewById(R.id.swipe_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewBy….id.swipe_refresh_layout)");
        ((SwipeRefreshLayout) findViewById).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The cells are cleared before page 0 is requested, so the refreshed page replaces
                // the list instead of extending it.
                AppointFragment.this.items.clear();
                AppointFragment.this.getViewModel().requestMyAppoint(0);
            }
        });
        AppModel appModel = (AppModel) this.viewModelLazy.getValue();
        this.adapter = new AppointAdapter(this, appModel);
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(i);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        k();
        // Orientation 1 is LinearLayoutManager.VERTICAL and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(k(), 1, false));

        // Loads the next page once the "more" row is reached and no refresh is running
        final class ScrollEndHandler extends k implements p {

            ScrollEndHandler() {
                super(2);
            }

            @Override
            public Object d(Object o, Object o1) {
                RecyclerView recycler = (RecyclerView) o;
                int position = ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(recycler, "recyclerView");
                // Nothing loads while a pull refresh is running, so page 0 and a later page are
                // never requested together. Only a MoreViewHolder at the reported position
                // triggers a load.
                if (!getSwipeRefreshLayout(AppointFragment.this).isRefreshing() && recycler.findViewHolderForLayoutPosition(position) instanceof MoreViewHolder) {
                    AppointFragment.this.getViewModel().requestMyAppoint(AppointFragment.this.currentPage);
                }
                return x.l.a;
            }
        }

        ((RecyclerView) findCachedViewById(i)).addOnScrollListener(new OnScrollEndListener(0, new ScrollEndHandler()));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(i);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_view");
        AppointAdapter appointAdapter = this.adapter;
        if (appointAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(appointAdapter);
        AppointAdapter appointAdapter2 = this.adapter;
        if (appointAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        AppointAdapter.OnCheckListener checkListener = new AppointAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position, String matchId, boolean followed) {
                Intrinsics.checkNotNullParameter(matchId, "matchId");
                // Rows already followed send op type "2" and the others "1". The position is saved
                // first so the result handler knows which row to drop.
                String str = followed ? "2" : "1";
                AppointFragment.this.clickedPosition = position;
                MyAppointViewModel viewModel = AppointFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(str, "OpType");
                Intrinsics.checkNotNullParameter(matchId, "matchId");
                v.u.s.L1(viewModel, null, null, new SetAppointMatchAction(viewModel, str, matchId, null), 3);
            }
        };
        Intrinsics.checkNotNullParameter(checkListener, "listener");
        appointAdapter2.listener = checkListener;
        // Page results go to AppointListObserver. Results on match are wrapped in EventObserver
        // and handled by ListResultHandler.
        getViewModel().appoints.observe(z(), new AppointListObserver<>(this));
        getViewModel().match.observe(z(), new EventObserver<>(new ListResultHandler(this)));
    }

    /**
     * Returns the cached view for an id, otherwise searches root D and caches the result. It
     * returns null without caching when D is null. A null search result is stored too, but get
     * then returns null again, so the next call repeats the search.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = D;
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
