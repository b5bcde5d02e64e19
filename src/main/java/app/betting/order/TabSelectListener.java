/*
 * Reacts to tab bar changes on the order screen. It bolds the chosen tab's title and sets the
 * previous one back to normal weight, then moves the pager to the chosen index. Together with
 * TabPageChangeListener this keeps tab and page in step in both directions.
 */
package app.betting.order;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final BettingOrderFragment host;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = view.findViewById(R.id.text);
                if (textView != null)
                    textView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = view.findViewById(R.id.text);
                if (textView != null)
                    textView.setTypeface(null, Typeface.BOLD);
            }
        }
        ViewPager2 tabView = (ViewPager2) host.findCachedView(R.id.tab_view);
        if (tabView != null) {
            // A null tab sends the pager to page 0.
            int tabPosition = tab != null ? tab.getPosition() : 0;
            ViewPager2 currentTabView = (ViewPager2) host.findCachedView(R.id.tab_view);
            // Animates the move only while the pager accepts user input; a missing pager view
            // means no animation.
            tabView.setCurrentItem(tabPosition, currentTabView != null ? currentTabView.isUserInputEnabled() : false);
        }
    }

    public TabSelectListener(BettingOrderFragment host) {
        this.host = host;
    }
}
