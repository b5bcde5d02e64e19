/*
 * Selects a tab of the fragment's tab bar; GameFilterPagerAdapter runs it as onCleared when a page
 * refresh starts.
 */
package app.tabs.games;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

import kotlin.jvm.functions.Function0;

public final class SelectFirstTabAction extends x.r.c.k implements Function0<x.l> {
    public final EventAssortFragment fragment;

    public SelectFirstTabAction(EventAssortFragment eventAssortFragment) {
        super(0);
        this.fragment = eventAssortFragment;
    }

    // Selects the tab at index 1
    @Override
    public x.l invoke() {
        TabLayout tabLayout = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout tabLayout2 = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
            // With fewer than two tabs getTabAt(1) is null and null reaches selectTab; a missing
            // tab bar skips the call.
            tabLayout.selectTab(tabLayout2 == null ? null : tabLayout2.getTabAt(1), true);
        }
        return x.l.a;
    }
}
