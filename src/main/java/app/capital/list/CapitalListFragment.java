/*
 * Shows one fund type's detail list in a RecyclerView and keeps it in step with FundListViewModel.
 * Every load needs two inputs: the fund type from the "fund_type" argument and the FundInfo held
 * by the AppModel. F, the swipe-refresh listener and RetryAction all call loadFunds with that same
 * pair. f0 sets up the list (vertical layout, spacing and sticky-header decorations, and a
 * scroll-end callback that pages in more rows through the model's loadJob), then the adapter, then
 * a FundListObserver on result. Views are reached through findViewCached, whose cache Q and
 * onDestroy clear.
 */
package app.capital.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;

import app.capital.adapter.CapitalAdapter;
import app.capital.adapter.MoreViewHolder;
import app.home.AppModel;
import app.sticky.header.StickyHeaderDecoration;
import app.ui.scroll.OnScrollEndListener;
import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.status.StatusViewsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.Job;

import ui.base.BaseFragment2;

import v.n.a0_2;
import v.u.s;

import x.l;
import x.r.b.p;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class CapitalListFragment extends BaseFragment2 {
    /**
     * The list model lives in this fragment's own store: kind 1 of ViewModelStoreSupplier invokes
     * FragmentSupplier and asks the returned fragment for its ViewModelStore. The AppModel below
     * uses kind 0 instead.
     */
    public final Lazy listViewModel = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(FundListViewModel.class), new ViewModelStoreSupplier(1, new FragmentSupplier(this)), null);
    /**
     * The AppModel comes from the store StoreHolder returns (kind 0), built with
     * ViewModelFactoryProvider's factory. It supplies fundInfo for every load and is also handed
     * to the adapter.
     */
    public final Lazy sharedViewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreSupplier(0, this), new ViewModelFactoryProvider(this));
    /**
     * Holds the "fund_type" argument that TabPagerAdapter sets, for example 1 for the second tab.
     */
    public final Lazy fundType = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new FundTypeSupplier());
    public final Lazy adapter = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new AdapterSupplier());
    public static final int defaultFundType = 0;
    /**
     * Id-to-view cache filled by findViewCached on first use and emptied by Q and onDestroy.
     */
    public HashMap viewCache;

    /**
     * 从参数中读取资金类型。
     */
    final class FundTypeSupplier extends k implements Function0<Integer> {
        FundTypeSupplier() {
            super(0);
        }

        @Override
        public Integer invoke() {
            // Uses the same "fund_type" key that TabPagerAdapter writes into the Bundle it passes
            // to q0.
            return CapitalListFragment.this.l0().getInt("fund_type");
        }
    }

    /**
     * 创建列表适配器。
     */
    final class AdapterSupplier extends k implements Function0<CapitalAdapter> {
        AdapterSupplier() {
            super(0);
        }

        @Override
        public CapitalAdapter invoke() {
            CapitalListFragment fragment = CapitalListFragment.this;
            return new CapitalAdapter(fragment, getAppModel(fragment));
        }
    }

    /**
     * Static accessors that FundListObserver, RetryAction and the listeners here use to reach this
     * fragment's lazy values and views.
     */
    public static final AppModel getAppModel(CapitalListFragment fragment) {
        return (AppModel) fragment.sharedViewModel.getValue();
    }

    public static final int getFundType(CapitalListFragment fragment) {
        return ((Number) fragment.fundType.getValue()).intValue();
    }

    public static final FrameLayout getStatusLayout(CapitalListFragment fragment) {
        View view = fragment.n0().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewById(R.id.status)");
        return (FrameLayout) view;
    }

    public static final SwipeRefreshLayout getSwipeRefreshLayout(CapitalListFragment fragment) {
        View view = fragment.n0().findViewById(R.id.swipe_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewBy\u2026.id.swipe_refresh_layout)");
        return (SwipeRefreshLayout) view;
    }

    public static final CapitalAdapter getAdapter(CapitalListFragment fragment) {
        return (CapitalAdapter) fragment.adapter.getValue();
    }

    public final FundListViewModel getListViewModel() {
        return (FundListViewModel) listViewModel.getValue();
    }

    /**
     * Shows the loading state, then requests the first page. The AppModel's fundInfo must already
     * hold a value: if fundInfo.d() yields null, checkNotNull throws a NullPointerException before
     * any request starts.
     */
    @Override
    public void F(Bundle bundle) {
        this.B = true;
        View findViewById = n0().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewById(R.id.status)");
        StatusViewsKt.showLoading((FrameLayout) findViewById, false, 0, 0, false, 15);
        FundListViewModel listViewModel2 = getListViewModel();
        Object fundInfo = ((AppModel) sharedViewModel.getValue()).fundInfo.d();
        Intrinsics.checkNotNull(fundInfo);
        Intrinsics.checkNotNullExpressionValue(fundInfo, "app.fundInfo.value!!");
        listViewModel2.loadFunds((FundInfo) fundInfo, ((Number) fundType.getValue()).intValue());
    }

    /**
     * After super.Q, drops every cached view so that later findViewCached calls search the current
     * D instead of returning views found before.
     */
    @Override
    public void Q() {
        super.Q();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View refreshView = n0().findViewById(R.id.swipe_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(refreshView, "requireView().findViewBy\u2026.id.swipe_refresh_layout)");
        ((SwipeRefreshLayout) refreshView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh repeats the initial request with the same FundInfo and fund type,
            // under the same non-null fundInfo rule. FundListObserver stops the spinner once a
            // list arrives.
            @Override
            public final void onRefresh() {
                CapitalListFragment fragment = CapitalListFragment.this;
                int defaultType = CapitalListFragment.defaultFundType;
                FundListViewModel viewModel = fragment.getListViewModel();
                Object fundInfo = CapitalListFragment.getAppModel(CapitalListFragment.this).fundInfo.d();
                Intrinsics.checkNotNull(fundInfo);
                Intrinsics.checkNotNullExpressionValue(fundInfo, "app.fundInfo.value!!");
                viewModel.loadFunds((FundInfo) fundInfo, CapitalListFragment.getFundType(CapitalListFragment.this));
            }
        });
        int recyclerViewId = R.id.recycler_view;
        // Once recycler_view is found, every later findViewCached(recyclerViewId) below is served
        // from viewCache, so all of them configure one RecyclerView.
        RecyclerView listView = (RecyclerView) findViewCached(recyclerViewId);
        Intrinsics.checkNotNullExpressionValue(listView, "recycler_view");
        k();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal order.
        listView.setLayoutManager(new LinearLayoutManager(k(), 1, false));

        // 列表项之间与底部的间距
        RecyclerView spacedView = (RecyclerView) findViewCached(recyclerViewId);
        // The LinkedHashMap keeps insertion order, so the between-items entry comes before
        // "footer" when handed to SpacingItemDecoration.
        Map map = new LinkedHashMap<>();
        Context context1 = m0();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        Intrinsics.checkNotNullParameter(context1, "context");
        Context context2 = m0();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
        Integer itemType = 2;
        // Casting to int, multiplying by 1.0F and casting again keeps only the whole-number part
        // of what s.A returns. This value fills only the first Spacing slot.
        int betweenSpace = (int) ((int) s.A(context2, -1.0F, 0, 2) * 1.0F);
        Spacing betweenSpacing = new Spacing(betweenSpace, 0, 0, 0, 0, 0);
        Intrinsics.checkNotNullParameter(betweenSpacing, "decor");
        Intrinsics.checkNotNullParameter(betweenSpacing, "decor");
        // With itemType 2 in both places the key becomes "type_between_2_and_2".
        String betweenKey = String.format("type_between_%1$d_and_%2$d", Arrays.copyOf(new Object[]{itemType, itemType}, 2));
        Intrinsics.checkNotNullExpressionValue(betweenKey, "java.lang.String.format(format, *args)");
        map.put(betweenKey, betweenSpacing);
        Context context3 = m0();
        Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
        Intrinsics.checkNotNullParameter(context3, "context");
        Context context4 = m0();
        Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
        // The footer entry fills only the third Spacing slot, with the whole-number part of what
        // s.A returns for 13.0F.
        int footerSpace = (int) ((int) s.A(context4, 13.0F, 0, 2) * 1.0F);
        Spacing footerSpacing = new Spacing(0, 0, footerSpace, 0, 0, 0);
        Intrinsics.checkNotNullParameter(footerSpacing, "decor");
        map.put("footer", footerSpacing);
        spacedView.addItemDecoration(new SpacingItemDecoration(null, map, false));

        RecyclerView stickyView = (RecyclerView) findViewCached(recyclerViewId);
        StickyHeaderDecoration.DecorationConfig config = new StickyHeaderDecoration.DecorationConfig(1);
        stickyView.addItemDecoration(new StickyHeaderDecoration(config, null));

        // 滚动到“加载更多”项时加载下一页
        RecyclerView scrollView = (RecyclerView) findViewCached(recyclerViewId);
        final class LoadMoreCallback extends k implements p<RecyclerView, Integer, l> {
            @Override
            public l d(RecyclerView recyclerView, Integer position) {
                int intValue = position.intValue();
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Paging is skipped during a pull-to-refresh. It also needs the bound holder at
                // that position to be a MoreViewHolder; findViewHolderForAdapterPosition returns
                // null when no holder is laid out there, which fails the instanceof test.
                if (!CapitalListFragment.getSwipeRefreshLayout(CapitalListFragment.this).isRefreshing() && recyclerView.findViewHolderForAdapterPosition(intValue) instanceof MoreViewHolder) {
                    FundListViewModel viewModel = CapitalListFragment.this.getListViewModel();
                    int type = CapitalListFragment.getFundType(CapitalListFragment.this);
                    Job job = viewModel.loadJob;
                    // An active loadJob means a page is already loading, so repeated scroll-end
                    // events start nothing. A finished or never-started job lets a new one begin.
                    if (job == null || !job.isActive()) {
                        x.f current = viewModel.mutableResult.d();
                        // A current result is required to extend, and it is skipped when its a_4
                        // is an x.f.a, the case FundListObserver shows as an error.
                        if (current != null && !(current.a_4 instanceof x.f.a)) {
                            // Storing the Job is what the isActive check reads on the next event.
                            // The coroutine receives the current result and the fund type.
                            viewModel.loadJob = s.L1(viewModel, null, null, new LoadMoreCoroutine(viewModel, current, type, null), 3);
                        }
                    }
                }
                return l.a;
            }

            LoadMoreCallback() {
                super(2);
            }
        }
        LoadMoreCallback loadMoreCallback = new LoadMoreCallback();
        scrollView.addOnScrollListener(new OnScrollEndListener(0, loadMoreCallback));

        RecyclerView adapterView = (RecyclerView) findViewCached(recyclerViewId);
        Intrinsics.checkNotNullExpressionValue(adapterView, "recycler_view");
        adapterView.setAdapter((CapitalAdapter) adapter.getValue());
        // Each result goes to FundListObserver, which switches the status views and passes lists
        // to the adapter.
        getListViewModel().result.observe(z(), new FundListObserver<>(this));
    }

    /**
     * Returns the view for id i under D, caching what it finds. A miss is stored as null, but
     * because get then yields null the next call searches D again. When D is null, nothing is
     * cached and null is returned.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = D;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_capital_list, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
