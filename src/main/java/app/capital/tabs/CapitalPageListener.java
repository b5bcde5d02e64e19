package app.capital.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

/**
 * 页面切换监听器。
 *
 * @property host 所属页面。
 */
public final class CapitalPageListener extends ViewPager2.g {
    public final CapitalFragment host;

    public CapitalPageListener(CapitalFragment host) {
        super();
        this.host = host;
    }

    /**
     * Receives a page index and selects the tab at the same index in tab_bar. This keeps the bar
     * in step when the pager changes page.
     */
    @Override
    public void c(int i) {
        TabLayout tabLayout = (TabLayout) host.findViewCached(R.id.tab_bar);
        if (tabLayout != null) {
            TabLayout currentTabs = (TabLayout) host.findViewCached(R.id.tab_bar);
            tabLayout.k(currentTabs != null ? currentTabs.g(i) : null, true);
        }
    }
}
