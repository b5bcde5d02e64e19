/*
 * Provides the three pages of a ViewPager2 and creates a fresh fragment for each position. The
 * activity's fragment manager and lifecycle are handed to FragmentStateAdapter.
 */
package app.home.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home2.HomeFragment;
import app.me.MeFragment;
import app.tabs.EventFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0, 1 and 2 map to HomeFragment, EventFragment and MeFragment. Any other
        // position throws, matching the count of 3 from getItemCount().
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new EventFragment();
            case 2:
                return new MeFragment();
            default:
                throw new IndexOutOfBoundsException();
        }
    }
}
