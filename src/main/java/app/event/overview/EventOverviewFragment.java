/*
 * Shows one event's overview as a vertical RecyclerView list, with a status FrameLayout over it
 * for the loading, error and empty states. The constructor sets up lazy values for the view model,
 * the match id (from the "id" argument) and the adapter. onViewCreated adds the layout manager,
 * spacing decoration and adapter, then subscribes an OverviewObserver to the view model's overview
 * LiveData. F later launches FetchEventOverview, so results arrive only after that subscription
 * exists. Views under the root are read through findCachedView, and that cache is emptied when the
 * view is destroyed.
 */
package app.event.overview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.eventoverview.cell.OverviewAdapter;
import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import t.a.e.d.m.i;

import ui.base.BaseFragment2;

import v.u.s;

public final class EventOverviewFragment extends BaseFragment2 {

  /**
   * Built with a ViewModelStoreProvider around a FragmentProvider for this fragment, so the view
   * model comes from this fragment's own ViewModelStore.
   */
  public final Lazy viewModel;
  /**
   * Read on first getValue: requireArguments throws if no arguments were set, and checkNotNull
   * fails if the "id" key is missing.
   */
  public final Lazy matchId;
  public final Lazy adapter;
  /**
   * View id to view, filled by findCachedView; stays null until its first call.
   */
  public HashMap viewCache;
  public static final int DEFAULT_INT = 0;

  /**
   * Bypasses the cache. requireView throws when the view is not created yet or has been destroyed,
   * so this may only be called while the view exists.
   */
  public static final FrameLayout findStatusLayout(EventOverviewFragment fragment) {
    View statusView = fragment.requireView().findViewById(R.id.status);
    Intrinsics.checkNotNullExpressionValue(statusView, "requireView().findViewById(R.id.status)");
    return (FrameLayout) statusView;
  }

  // Shows the loading state and starts fetching the overview for the event.
  @Override
  public void F(Bundle bundle) {
    this.B = true;
    View statusView = requireView().findViewById(R.id.status);
    Intrinsics.checkNotNullExpressionValue(statusView, "requireView().findViewById(R.id.status)");
    StatusViewsKt.showLoading((FrameLayout) statusView, false, 0, 0, false, 15);
    EventOverviewViewModel viewModel = getViewModel();
    String matchId = (String) this.matchId.getValue();
    if (viewModel == null) {
      throw null;
    }
    Intrinsics.checkNotNullParameter(matchId, "matchId");
    // The match id and view model go into FetchEventOverview; the screen changes only when the
    // overview LiveData observed in onViewCreated emits a Result.
    s.L1(viewModel, null, null, new FetchEventOverview(viewModel, matchId, null), 3);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_event_overview, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the view hierarchy being destroyed; if they were kept, a
    // recreated view would reach stale widgets under the same ids.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
    k();
    // Orientation 1 is vertical, and false means the items are not in reverse order.
    recyclerView.setLayoutManager(new LinearLayoutManager(k(), 1, false));

    RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recycler_view);

    LinkedHashMap spacingMap = new LinkedHashMap();
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    Intrinsics.checkNotNullParameter(context, "context");
    // All three borders use the same vertical border dimension.
    int innerBorder = (int) (context.getResources()
        .getDimensionPixelOffset(R.dimen.event_info_cell_vertical_border) * 1.0F);
    int startBorder = (int) (context.getResources()
        .getDimensionPixelOffset(R.dimen.event_info_cell_vertical_border) * 1.0F);
    int endBorder = (int) (context.getResources()
        .getDimensionPixelOffset(R.dimen.event_info_cell_vertical_border) * 1.0F);
    // The three border values fill the first three Spacing arguments and the last three are zero;
    // multiplying by 1.0F and casting back keeps the offset as it is, so 12 px stays 12.
    Spacing spacing = new Spacing(startBorder, innerBorder, endBorder, 0, 0, 0);
    recyclerView2.addItemDecoration(new SpacingItemDecoration(spacing, spacingMap, false));

    RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.recycler_view);
    Intrinsics.checkNotNullExpressionValue(recyclerView3, "recycler_view");
    // The same lazy adapter instance that OverviewObserver fills with submitList; the observer
    // registered after this line needs this fragment to reach it and the status overlay.
    recyclerView3.setAdapter((OverviewAdapter) this.adapter.getValue());

    ((EventOverviewViewModel) this.viewModel.getValue()).overview.observe(z(), new OverviewObserver(this));
  }

  // Looks up views in the fragment's root view and caches them by id.
  public View findCachedView(int viewId) {
    // The map is created on first use, so from here on it is non-null.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(viewId);
    // On a miss the lookup runs under this.D and the result is stored even when it is null, so an
    // id with no view is looked up again on every call.
    if (view == null) {
      View fragmentView = this.D;
      // Without a root view nothing is cached and null is returned.
      if (fragmentView == null) {
        return null;
      }
      view = fragmentView.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }

  /**
   * Only wires the lazy fields: the match id and adapter are computed on their first getValue, not
   * here.
   */
  public EventOverviewFragment() {
    FragmentProvider provider = new FragmentProvider(this);
    this.viewModel = i.z(this, Reflection.getOrCreateKotlinClass(EventOverviewViewModel.class), new ViewModelStoreProvider(provider), null);
    // SYNCHRONIZED mode means the match id and the adapter are each created at most once, even if
    // they are first read from several threads.
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    final class MatchIdProvider extends Lambda<String> implements Function0<String> {
      @Override
      public String invoke() {
        String string = EventOverviewFragment.this.requireArguments().getString("id");
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(KEY_EVENT_ID)!!");
        return string;
      }
      public MatchIdProvider() {
        super(0);
      }
    }
    this.matchId = s.N1(mode, new MatchIdProvider());
    // Every fragment instance gets its own OverviewAdapter from this factory.
    this.adapter = s.N1(mode, AdapterFactory.INSTANCE);
  }

  @Override
  public void clearViewCache() {
    // Does nothing if findCachedView was never called and the map does not exist.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Shared by F and RetryLoadAction so that both launch the fetch on the same view model.
   */
  public final EventOverviewViewModel getViewModel() {
    return (EventOverviewViewModel) this.viewModel.getValue();
  }
}
