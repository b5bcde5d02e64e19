/*
 * Reacts to tab bar selection: the chosen tab's label turns bold, the one left turns normal, the
 * pager moves to the chosen position, and every video held by GSYVideoManager is released.
 * CategoriesObserver adds one instance per non-empty category list, and labels are found through
 * the R.id.text view inside each tab's custom view.
 */
package app.video.category;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veldador.kirin.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final VideoTabsFragment fragment;

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView text = (TextView)tabView.findViewById(R.id.text);
                if (text != null) {
                    // Style 0 is Typeface.NORMAL, undoing the bold set in onTabSelected.
                    text.setTypeface(null, 0);
                }
            }
        }

    }

    /**
     * Tapping the current tab again changes nothing, so playback is left running.
     */
    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {

        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView text = (TextView)tabView.findViewById(R.id.text);
                if (text != null) {
                    text.setTypeface(null, 1);
                }
            }
        }

        ViewPager2 tabView = (ViewPager2)this.fragment.findCachedViewById(R.id.tab_view);
        if (tabView != null) {
            // A null tab falls back to page 0; smooth scrolling is used only while the pager
            // accepts user input.
            int position = tab != null ? tab.getPosition() : 0;
            ViewPager2 currentPager = (ViewPager2)this.fragment.findCachedViewById(R.id.tab_view);
            tabView.setCurrentItem(position, currentPager != null ? currentPager.isUserInputEnabled() : false);
        }

        // Runs on every change of tab, including those a swipe causes through PageChangeListener,
        // so no video keeps playing from the category being left.
        GSYVideoManager.releaseAllVideos();
    }

    public TabSelectionListener(final VideoTabsFragment fragment) {
        this.fragment = fragment;
    }
}
