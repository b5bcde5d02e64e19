/*
 * Keeps the tab bar in step with the pager: when page n becomes selected, tab n of the fragment's
 * tab bar is selected too.
 */
package app.message.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MessageFragment fragment;

    @Override
    public void onPageSelected(int position) {
        MessageFragment fragment = this.fragment;
        int tabBar = R.id.tab_bar;
        TabLayout layout = (TabLayout) fragment.findCachedViewById(tabBar);
        // The tab bar lookup yields null once the fragment's view is gone, so the selection is
        // skipped then; the second lookup is served from the cache.
        if (layout != null) {
            TabLayout currentLayout = (TabLayout) this.fragment.findCachedViewById(tabBar);
            layout.selectTab(currentLayout != null ? currentLayout.getTabAt(position) : null, true);
        }
    }

    public PageChangeCallback(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
