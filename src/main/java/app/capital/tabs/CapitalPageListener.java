/*
 * Selects the tab at the pager's new position so the tab bar follows swipes. If that tab is
 * already selected, TabLayout reports a reselect, which CapitalTabListener ignores, so the two
 * listeners do not loop.
 */
package app.capital.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

/**
 * 页面切换监听器。
 *
 * @property host 所属页面。
 */
public final class CapitalPageListener extends ViewPager2.OnPageChangeCallback {
    public final CapitalFragment host;

    public CapitalPageListener(CapitalFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) host.findViewCached(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout currentTabs = (TabLayout) host.findViewCached(R.id.tab_bar);
            tabLayout.selectTab(currentTabs != null ? currentTabs.getTabAt(i) : null, true);
        }
    }
}
