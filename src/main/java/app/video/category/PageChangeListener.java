/*
 * Keeps the tab bar in step with the pager: when a page is selected, the tab at the same position
 * is selected too.
 */
package app.video.category;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class  PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoTabsFragment fragment;

    @Override
    public void onPageSelected( int position) {
        TabLayout tabBar = (TabLayout)this.fragment.findCachedViewById(R.id.tab_bar);
        // Null once the fragment has no view, and then nothing happens. Selecting the tab can run
        // TabSelectionListener.onTabSelected, which asks for the page already shown, so the round
        // trip stops there.
        if (tabBar != null) {
            TabLayout currentTabBar = (TabLayout)this.fragment.findCachedViewById(R.id.tab_bar);
            tabBar.selectTab(currentTabBar != null ? currentTabBar.getTabAt(position) : null, true);
        }

    }

    public PageChangeListener(final VideoTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
