/*
 * Maps each tab's position straight to the pager's page index and styles the label found by id
 * text inside the tab's custom view; reselecting a tab changes nothing.
 */
package app.home2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

/**
 * A selected tab turns the pager to its page; its label is bold while selected.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager2 pager;

    public TabSelectionListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, Typeface.BOLD);
        // Animates only while the pager accepts swipes; with user input disabled it jumps straight
        // to the page.
        pager.setCurrentItem(tab.getPosition(), pager.isUserInputEnabled());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, Typeface.NORMAL);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private static void style(TabLayout.Tab tab, int style) {
        View view = tab.getCustomView();
        // Tabs with no custom view, or with none holding that id, stay unstyled instead of
        // failing.
        TextView text = view == null ? null : view.findViewById(R.id.text);
        if (text != null) {
            text.setTypeface(null, style);
        }
    }
}
