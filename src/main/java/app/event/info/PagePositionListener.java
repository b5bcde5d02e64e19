/*
 * Keeps tab_bar in step with tab_view: when a page is selected, the tab at the same index is
 * selected and its indicator is updated. A page with no matching tab passes null from getTabAt on
 * to selectTab.
 */
package app.event.info;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class PagePositionListener extends ViewPager2.OnPageChangeCallback {
    public final EventInfoFragment fragment;

    public PagePositionListener(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    @Override
    public void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout tabLayout2 = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
            tabLayout.selectTab(tabLayout2 != null ? tabLayout2.getTabAt(i) : null, true);
        }
    }
}
