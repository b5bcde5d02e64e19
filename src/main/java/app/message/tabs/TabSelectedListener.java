/*
 * Reacts to tab bar selection: the selected tab's label turns bold, the unselected one's turns
 * normal, and the pager moves to the selected tab's position. Together with PageChangeCallback, it
 * keeps tabs and pages matched.
 */
package app.message.tabs;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MessageFragment fragment;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Tabs without a custom view, or whose custom view lacks R.id.text, are left unstyled.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView text = (TextView) customView.findViewById(R.id.text);
                if (text != null) {
                    text.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView text = (TextView) customView.findViewById(R.id.text);
                if (text != null) {
                    text.setTypeface(null, Typeface.BOLD);
                }
            }
        }
        MessageFragment fragment = this.fragment;
        int tabView = R.id.tab_view;
        ViewPager2 pager = (ViewPager2) fragment.findCachedViewById(tabView);
        if (pager != null) {
            // A null tab maps to page 0. The move animates only while the pager accepts user
            // input, and it is skipped if the fragment's view is gone.
            int position = tab != null ? tab.getPosition() : 0;
            ViewPager2 currentPager = (ViewPager2) this.fragment.findCachedViewById(tabView);
            pager.setCurrentItem(position, currentPager != null ? currentPager.isUserInputEnabled() : false);
        }
    }

    public TabSelectedListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
