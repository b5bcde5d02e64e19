/*
 * Shows or hides the coupon screen's info block as its app bar collapses and expands. The
 * AppBarLayout calls onOffsetChanged on each offset change. The listener adds the offset to the
 * bar's full height to get the visible height. It then compares that height with the sum of two
 * values from s, both computed from the fragment's context, and sets R.id.info to gone or visible.
 */
package app.coupon;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.veldador.kirin.R;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CouponFragment fragment;

    public AppBarOffsetListener(CouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    // Hides the info block once the visible bar height drops to the two system heights combined
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so a 600
        // px bar at offset -420 leaves 180 px visible.
        int height = appBarLayout.getHeight() + i;
        Context context = this.fragment.m0();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int statusBarHeight = s.e1(context);
        Context context2 = this.fragment.m0();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
        // The comparison uses <=, so reaching the threshold exactly already counts as collapsed; 8
        // is View.GONE, so the block gives up its layout space, and 0 below is View.VISIBLE.
        if (height <= s.H0(context2) + statusBarHeight) {
            LinearLayout info = (LinearLayout) this.fragment.findCachedView(R.id.info);
            Intrinsics.checkNotNullExpressionValue(info, "info");
            info.setVisibility(8);
        } else {
            LinearLayout info2 = (LinearLayout) this.fragment.findCachedView(R.id.info);
            Intrinsics.checkNotNullExpressionValue(info2, "info");
            info2.setVisibility(0);
        }
    }
}
