/*
 * Bolds the selected tab's label and resets the unselected one to normal, then moves the
 * ViewPager2 to the tab's position. Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, applied to
 * the R.id.text view inside the tab's custom view.
 */
package app.capital.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

/**
 * 标签切换事件监听器。
 *
 * @property host 所属页面。
 */
public final class CapitalTabListener implements TabLayout.OnTabSelectedListener {
    public final CapitalFragment host;

    public CapitalTabListener(CapitalFragment host) {
        this.host = host;
    }

    /**
     * Left empty, so a reselect caused by CapitalPageListener does not move the pager again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(R.id.text);
                if (textView != null) {
                    textView.setTypeface(null, 0);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(R.id.text);
                if (textView != null) {
                    textView.setTypeface(null, 1);
                }
            }
        }
        ViewPager2 viewPager2 = (ViewPager2) host.findViewCached(R.id.tab_view);
        if (viewPager2 != null) {
            // A null tab falls back to page 0. The move is animated only when the pager accepts
            // user input.
            int i = 0;
            if (tab != null) {
                i = tab.getPosition();
            }
            ViewPager2 currentPager = (ViewPager2) host.findViewCached(R.id.tab_view);
            viewPager2.setCurrentItem(i, currentPager != null ? currentPager.isUserInputEnabled() : false);
        }
    }
}
