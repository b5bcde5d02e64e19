/*
 * Mirrors PagePositionListener in the other direction: selecting a tab moves tab_view to the same
 * position. The move is animated only when the pager accepts user swipes, so with swiping off the
 * page jumps. Reselect and unselect events are ignored.
 */
package app.event.info;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final EventInfoFragment fragment;

    public TabSelectedListener(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
        if (viewPager2 != null) {
            // A null tab falls back to page 0.
            int position = tab != null ? tab.getPosition() : 0;
            ViewPager2 viewPager22 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
            viewPager2.setCurrentItem(position, viewPager22 != null ? viewPager22.isUserInputEnabled() : false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
