/*
 * Selects tab i in the host's tab bar whenever pager page i becomes current; TabSelectionListener
 * does the reverse.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final EventFragment host;

    public TabPageChangeListener(EventFragment eventFragment) {
        this.host = eventFragment;
    }

    // Keeps the tab bar in step with the pager
    @Override // androidx.viewpager2.widget.ViewPager2.g
    public void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.host.findCachedView(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout tabLayout2 = (TabLayout) this.host.findCachedView(R.id.tab_bar);
            // getTabAt gives null for an index past the last tab, so a page with no matching tab
            // reaches selectTab as null.
            tabLayout.selectTab(tabLayout2 == null ? null : tabLayout2.getTabAt(i), true);
        }
    }
}
