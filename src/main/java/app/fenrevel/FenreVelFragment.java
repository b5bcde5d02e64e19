/*
 * Builds the screen that shows the user's virtual balance above a grid of navigation items.
 * onViewCreated sets up the views: it colours the status bar, wires the back and obtain buttons,
 * and gives the list its spacing and NavigationRowAdapter. It then observes two LiveData sources:
 * the AppModel's fundInfo through AmountObserver and FenreVelViewModel's navigationResult through
 * ResultObserver. onActivityCreated runs after that, shows the loading view and starts the
 * navigation fetch, and ResultObserver turns the result into rows or into an error view with a
 * retry. Views are found through a per-fragment id cache that is emptied when the view is
 * destroyed.
 */
package app.fenrevel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.App;
import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.home.AppModel;
import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.status.StatusViewsKt;
import livedata.event.Event2;
import ui.base.BaseFragment2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import v.u.s;

public final class FenreVelFragment extends BaseFragment2 {

	public static final int INITIAL_VALUE;

	/**
	 * Called after onViewCreated, so both observers are registered before the fetch is started
	 * here.
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		FragmentActivity requireActivity = requireActivity();
		Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
		s.I2(requireActivity, true);

		// The loading view stays in the status layer until ResultObserver receives a non-null
		// result and hides it.
		StatusViewsKt.showLoading(getStatusLayout(), false, 0, 0, false, 14);

		FenreVelViewModel viewModel = getViewModel();
		Objects.requireNonNull(viewModel);
		// A FetchNavigationBlock built over this fragment's view model is handed to s.L1;
		// RefreshAction repeats this same call for a retry.
		s.L1(viewModel, null, null, new FetchNavigationBlock(viewModel, null), 3);
	}

	/**
	 * Scoped to this fragment: ViewModelStoreLambda kind 1 invokes OwnerLambda, which returns this
	 * fragment, and uses this fragment's own store.
	 */
	public final Lazy viewModel = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(FenreVelViewModel.class), new ViewModelStoreLambda(1, new OwnerLambda(this)), null);

	/**
	 * AppModel comes from the store that ViewModelStoreLambda kind 0 gets from StoreHolder, not
	 * from this fragment's store, and is created with the AndroidViewModelFactory from
	 * ViewModelFactoryLambda.
	 */
	public final Lazy appViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreLambda(0, this), new ViewModelFactoryLambda(this));

	/**
	 * RowAdapterLambda creates the adapter; onViewCreated and ResultObserver both read it through
	 * getValue and must get the same instance, or the list would not show the stored navigation.
	 */
	public final Lazy rowAdapter = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new RowAdapterLambda());

	/**
	 * Map from view id to the view found for it; stays null until the first findCachedViewById
	 * call.
	 */
	public HashMap viewCache;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.fragment_fenrevel, viewGroup, false);
	}

	@Override
	public void onDestroyView() {
		// Clearing here keeps lookups after a later onCreateView from returning views of the
		// destroyed layout.
		super.onDestroyView();
		HashMap findViewById = this.viewCache;
		if (findViewById != null) {
			findViewById.clear();
		}
	}

	@Override
	public void clearFindViewByIdCache() {
		HashMap findViewById = this.viewCache;
		if (findViewById != null) {
			findViewById.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");

		Activity activity = requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		Window window = activity.getWindow();
		Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
		Intrinsics.checkNotNullParameter(window, "window");
		// Window flags are changed first, then the status bar colour is read through App.instance,
		// which checkNotNull requires to be set.
		window.addFlags(Integer.MIN_VALUE);
		window.clearFlags(67108864);
		Application app = App.instance;
		Intrinsics.checkNotNull(app);
		window.setStatusBarColor(ContextCompat.getColor(app, R.color.color_E74B55));

		((ImageView) findCachedViewById(R.id.back_btn)).setOnClickListener(new BackPressClickListener(this));

		TextView amount = (TextView) findCachedViewById(R.id.amount);
		Intrinsics.checkNotNullExpressionValue(amount, "amount");
		// Placeholder until AmountObserver receives a non-null FundInfo.
		amount.setText("-");

		((TextView) findCachedViewById(R.id.obtain)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				((AppModel) FenreVelFragment.this.appViewModel.getValue()).mutableReadStatus.j(new Event2<>(1));
				s.s2(FenreVelFragment.this);
			}
		});
		RecyclerView recycler_view = (RecyclerView) findCachedViewById(R.id.recycler_view);
		Intrinsics.checkNotNullExpressionValue(recycler_view, "recycler_view");
		recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		RecyclerView recycler_view2 = (RecyclerView) findCachedViewById(R.id.recycler_view);
		// No per-position overrides are supplied, so the single Spacing below is the only spacing
		// input.
		LinkedHashMap spacingOverride = new LinkedHashMap<>();
		Context requireContext = requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		Intrinsics.checkNotNullParameter(requireContext, "context");
		Resources resources = getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		// Each of the three values converts 12 in TypedValue unit 1 to pixels with the current
		// display metrics and truncates it to int. All three come out equal and fill the first
		// three Spacing slots; the last three are 0.
		int spacing = (int) ((int) TypedValue.applyDimension(1, 12.0f, resources.getDisplayMetrics()) * 1.0f);
		Resources resources2 = getResources();
		Intrinsics.checkNotNullExpressionValue(resources2, "resources");
		int spacing2 = (int) ((int) TypedValue.applyDimension(1, 12.0f, resources2.getDisplayMetrics()) * 1.0f);
		Resources resources3 = getResources();
		Intrinsics.checkNotNullExpressionValue(resources3, "resources");
		int spacing3 = (int) ((int) TypedValue.applyDimension(1, 12.0f, resources3.getDisplayMetrics()) * 1.0f);
		recycler_view2.addItemDecoration(new SpacingItemDecoration(new Spacing(spacing2, spacing, spacing3, 0, 0, 0), spacingOverride, false));
		RecyclerView recycler_view3 = (RecyclerView) findCachedViewById(R.id.recycler_view);
		Intrinsics.checkNotNullExpressionValue(recycler_view3, "recycler_view");
		// The adapter has no navigation yet, so it reports 0 items until ResultObserver sets one.
		recycler_view3.setAdapter((NavigationRowAdapter) this.rowAdapter.getValue());

		((AppModel) this.appViewModel.getValue()).fundInfo.observe(getViewLifecycleOwner(), new AmountObserver<>(this));
		getViewModel().navigationResult.observe(getViewLifecycleOwner(), new ResultObserver<>(this));
	}

	/**
	 * Returns the view for an id and caches it. Returns null while the fragment has no view. A
	 * null from findViewById is stored as well, but get then returns null again, so the lookup is
	 * simply repeated on the next call.
	 */
	public View findCachedViewById(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(i));
		if (view == null) {
			View view2 = getView();
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(i);
			this.viewCache.put(Integer.valueOf(i), view);
		}
		return view;
	}

	public final FenreVelViewModel getViewModel() {
		// The first call creates FenreVelViewModel through the lazy delegate; later calls return
		// the same instance.
		return (FenreVelViewModel) this.viewModel.getValue();
	}

	public FenreVelFragment() {
	}

	// Creates the row adapter on first use of rowAdapter.
	final class RowAdapterLambda extends Lambda<NavigationRowAdapter> implements Function0<NavigationRowAdapter> {
		@Override
		public NavigationRowAdapter invoke() {
			// Reading appViewModel here creates the shared AppModel if nothing has used it yet.
			FenreVelFragment fragment = FenreVelFragment.this;
			return new NavigationRowAdapter(fragment, (AppModel) fragment.appViewModel.getValue());
		}

		RowAdapterLambda() {
			super(0);
		}
	}

	static {
		INITIAL_VALUE = 0;
	}

	/** The layer the loading and error views of this screen are shown in. */
	public ViewGroup getStatusLayout() {
		// requireView throws when there is no view, so ResultObserver and RefreshAction may call
		// this only while the view exists.
		return (ViewGroup) requireView().findViewById(R.id.status);
	}
}
