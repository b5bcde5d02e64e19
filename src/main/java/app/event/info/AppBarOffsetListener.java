/*
 * Switches the event header between two layouts as the app bar scrolls. When the visible part of
 * the bar gets close to its collapsed size, the compact min_vs row replaces the full max_vs block,
 * and the reverse happens on expansion. The fragment supplies the views, and the constructor
 * supplies the two sizes.
 */
package app.event.info;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final EventInfoFragment fragment;
    public final int minOffset;
    public final int maxOffset;

    public AppBarOffsetListener(EventInfoFragment eventInfoFragment, int i, int i2) {
        this.fragment = eventInfoFragment;
        this.minOffset = i;
        this.maxOffset = i2;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so
        // height plus offset is the visible height. For example, height 600, minOffset 100 and
        // maxOffset 200 give a threshold of 340, which is reached at offset -260.
        if (appBarLayout.getHeight() + i <= this.minOffset + this.maxOffset + 40) {
            FrameLayout frameLayout = (FrameLayout) this.fragment.findCachedView(R.id.max_vs);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "max_vs");
            frameLayout.setVisibility(8);
            LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.min_vs);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "min_vs");
            linearLayout.setVisibility(0);
            return;
        }
        FrameLayout frameLayout2 = (FrameLayout) this.fragment.findCachedView(R.id.max_vs);
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "max_vs");
        frameLayout2.setVisibility(0);
        LinearLayout linearLayout2 = (LinearLayout) this.fragment.findCachedView(R.id.min_vs);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "min_vs");
        linearLayout2.setVisibility(8);
    }
}
