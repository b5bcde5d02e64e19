/*
 * Hides or shows the fragment's info block as the app bar scrolls. On each offset change it
 * compares the bar's remaining visible height with a threshold built from two helper values on the
 * fragment's context, then sets the block's visibility.
 */
package app.credit;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.veldador.kirin.R;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class CreditAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final CreditFragment fragment;

    public CreditAppBarListener(CreditFragment creditFragment) {
        this.fragment = creditFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int visibility;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        // The offset is zero when the bar is fully expanded and grows negative as it collapses, so
        // a 600 pixel bar at offset -450 leaves 150 visible.
        int height = appBarLayout.getHeight() + i;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        int barHeight = s.e1(requireContext);
        Context requireContext2 = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // Hide the info block once the bar is collapsed
        if (height <= s.H0(requireContext2) + barHeight) {
            // 8 is View.GONE, so the block also gives up its space; the 0 below is View.VISIBLE.
            visibility = 8;
        } else {
            visibility = 0;
        }
        LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.info);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "info");
        linearLayout.setVisibility(visibility);
    }
}
