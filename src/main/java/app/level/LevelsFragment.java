/*
 * Screen showing the member's level, points and a table of all levels. It reads the user from a
 * shared AppModel, whose store comes from OwnerStoreProvider type 0 and whose factory comes from
 * FactoryProvider. Its own MemberLevelViewModel is scoped to this fragment through
 * OwnerStoreProvider type 1. F shows loading and launches FetchLevelsCoroutine; f0 styles the
 * status bar, wires the back button and attaches UserinfoObserver and LevelsObserver, which fill
 * the views through findViewCached.
 */
package app.level;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.home.AppModel;
import app.ui.status.StatusViewsKt;

import com.veldador.kirin.App;
import com.veldador.kirin.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Objects;

import t.a.e.d.m.i;

import ui.base.BaseFragment2;

import v.n.a0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class LevelsFragment extends BaseFragment2 {

    public static final int defaultFlag = 0;
    /**
     * Both lazies create their view model only on the first getValue, which happens when F or an
     * observer first reads them.
     */
    public final Lazy sharedViewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new OwnerStoreProvider(0, this), new FactoryProvider(this));

    public final Lazy viewModel = i.z(this, Reflection.getOrCreateKotlinClass(MemberLevelViewModel.class), new OwnerStoreProvider(1, new OwnerProvider(this)), null);

    /**
     * The 0.00 pattern always prints two decimal places, so 12.5 is shown as 12.50.
     */
    public final DecimalFormat pointFormat = new DecimalFormat("0.00");

    /**
     * Created on the first lookup in findViewCached and emptied by Q and clearViews, so views from
     * an earlier layout are not reused.
     */
    public HashMap viewCache;

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_levels, viewGroup, false);
    }

    @Override
    public void F(Bundle bundle) {
        B = true;
        ViewGroup container = getStatusContainer();
        StatusViewsKt.showLoading$default(container, false, 0, 0, false, 15);
        MemberLevelViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // This is the same launch that LevelsRetryAction performs, so a first load and a retry
        // follow one path; LevelsObserver later hides the loading view shown above.
        s.L1(viewModel, null, null, new FetchLevelsCoroutine(viewModel, null), 3);
    }

    @Override
    public void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity requireActivity = k0();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Window window = requireActivity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        Intrinsics.checkNotNullParameter(window, "window");
        // The window flags are changed before setStatusBarColor, so the colour set below applies
        // to the status bar.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        Application application = App.instance;
        Intrinsics.checkNotNull(application);
        window.setStatusBarColor(v.h.b.a.b(application, R.color.color_FB4354));
        ((ImageView) findViewCached(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelsFragment.this.k0().onBackPressed();
            }
        });
        ((AppModel) this.sharedViewModel.getValue()).userInfo.e(
                LevelsFragment.this.z(), new UserinfoObserver<>(LevelsFragment.this));
        // Each result emitted by getLevels() goes to LevelsObserver, which rebuilds the whole
        // level table each time.
        getViewModel().getLevels().observe(LevelsFragment.this.z(), new LevelsObserver<>(LevelsFragment.this));
    }

    @Override
    public void Q() {
        super.Q();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final MemberLevelViewModel getViewModel() {
        return (MemberLevelViewModel) this.viewModel.getValue();
    }

    @Override
    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a miss the view is looked up in D and cached, even when the result is null, and a
        // cached null is treated as a miss next time. When D is null, nothing is cached and null
        // is returned, so a later call looks up the view again.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.D;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /** The layer the loading and error views of this screen are shown in. */
    public ViewGroup getStatusContainer() {
        return (ViewGroup) n0().findViewById(R.id.status);
    }
}
