/*
 * Keeps the tab bar in step with the pager by selecting the tab at each settled page's position.
 */
package app.home2;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * A page the pager settles on selects its tab.
 */
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final TabLayout tabBar;

    public TabPageChangeListener(TabLayout tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = tabBar.getTabAt(position);
        // A position with no tab is ignored, and a tab that is already selected is not selected
        // again.
        if (tab != null && !tab.isSelected()) {
            tabBar.selectTab(tab, true);
        }
    }
}
