/*
 * Keeps the view_page pager in step with the tabs: selecting a tab moves the pager to that tab's
 * position, while reselecting or leaving a tab does nothing.
 */
package app.invite;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

public final class InviteTabListener implements TabLayout.OnTabSelectedListener {
    public final InviteFragment fragment;

    public InviteTabListener(InviteFragment inviteFragment) {
        this.fragment = inviteFragment;
    }

    // Moves the pager to the chosen tab without animation.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.view_page);
        if (viewPager2 != null) {
            // A null tab falls back to page 0, and the call is skipped when the pager is not
            // found.
            viewPager2.setCurrentItem(tab != null ? tab.getPosition() : 0, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
