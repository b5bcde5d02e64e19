/*
 * Keeps the tab bar in step with the pager: when a page becomes current by swiping or otherwise,
 * the tab at the same index is selected.
 */
package app.betting.order;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BettingOrderFragment host;

    @Override
    public void onPageSelected(int position) {
        // Null once the host's view is gone; the callback then does nothing.
        TabLayout tabLayout = (TabLayout) host.findCachedView(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout currentTabLayout = (TabLayout) host.findCachedView(R.id.tab_bar);
            // If the tab at position is already selected, TabLayout reports a reselect, which
            // TabSelectListener ignores, so the two listeners stop calling each other.
            tabLayout.selectTab(currentTabLayout != null ? currentTabLayout.getTabAt(position) : null, true);
        }
    }

    public TabPageChangeListener(BettingOrderFragment host) {
        this.host = host;
    }
}
