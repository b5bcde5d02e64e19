/*
 * Reacts to selection changes in the host's tab bar. The chosen tab's custom label grows to 21 and
 * the pager moves to that tab's position. A tab that loses the selection goes back to 18.
 * TabPageChangeListener handles the other direction, so tabs and pages stay paired by index.
 */
package app.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final EventFragment host;

    public TabSelectionListener(EventFragment eventFragment) {
        this.host = eventFragment;
    }

    // Enlarges the selected tab's label and moves the pager to it
    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView;
        if (tab != null) {
            View view = tab.getCustomView();
            // A tab with no custom view or no text child only skips the resize; the pager still
            // moves.
            if (!(view == null || (textView = (TextView) view.findViewById(R.id.text)) == null)) {
                textView.setTextSize(21.0f);
            }
        }
        ViewPager2 viewPager2 = (ViewPager2) this.host.findCachedView(R.id.tab_view);
        if (viewPager2 != null) {
            // A null tab falls back to page 0.
            int i = 0;
            if (tab != null) {
                i = tab.getPosition();
            }
            ViewPager2 currentPager = (ViewPager2) this.host.findCachedView(R.id.tab_view);
            // The scroll is smooth only when the pager allows user swipes. With input disabled, or
            // no pager found on this second lookup, it jumps straight to the page.
            viewPager2.setCurrentItem(i, currentPager == null ? false : currentPager.isUserInputEnabled());
        }
    }

    // Restores the label size of a tab that lost the selection
    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView;
        if (tab != null) {
            View view = tab.getCustomView();
            if (!(view == null || (textView = (TextView) view.findViewById(R.id.text)) == null)) {
                textView.setTextSize(18.0f);
            }
        }
    }

    /**
     * Left empty, so tapping the current tab again neither resizes its label nor moves the pager.
     */
    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
