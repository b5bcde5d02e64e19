/*
 * Builds the coupon screen: it inflates fragment_coupon and then, in onViewCreated, wires the
 * toolbar back arrow, the app-bar offset listener and the obtain button, and observes
 * AppModel.userInfo. Every view is reached through findCachedView, which keeps findViewById
 * results in viewCache keyed by id. Both Q and clearViewCache empty that cache, so later lookups
 * search the root view again. The AppModel is created lazily through a0_2 from the store that
 * FragmentStoreProvider supplies and the factory that FragmentFactoryProvider supplies.
 */
package app.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;

import ui.base.BaseFragment2;
import app.home.AppModel;
import app.nav.NavigationHelper;

import java.util.HashMap;

import v.n.a0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class CouponFragment extends BaseFragment2 {
    /**
     * Always 0; UserInfoObserver writes it into the amount text, so that view shows "0" after
     * every userInfo update.
     */
    public static final int DEFAULT_VALUE;
    public HashMap viewCache;
    /**
     * Wrapped in Lazy, so nothing is resolved until the first getValue, which happens in
     * onViewCreated after the view exists.
     */
    public final Lazy viewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new FragmentStoreProvider(this), new FragmentFactoryProvider(this));

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        B = true;
        FragmentActivity activity = k0();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        v.u.s.I2(activity, true);
    }

    @Override
    public final void Q() {
        // The superclass work runs first; the cache is then emptied so no view found before this
        // call is returned afterwards.
        super.Q();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialToolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new CouponBackClickListener(this));
        ((AppBarLayout) findCachedView(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ((LinearLayout) findCachedView(R.id.obtain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CouponFragment fragment = CouponFragment.this;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Each tap builds a new NavigationHelper for this fragment, with null as its
                // second argument, and hands it to s.a2.
                v.u.s.a2(new NavigationHelper(fragment, null));
            }
        });
        ((AppModel) this.viewModel.getValue()).userInfo.e(z(), new UserInfoObserver<>(this));
    }

    /**
     * The first call for an id searches the root D and stores the result; later calls get the
     * stored view. A null from findViewById is also stored, but get returns null for it too, so
     * that id is searched again on the next call. When D is null, the method returns null and
     * caches nothing.
     */
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public final void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
