/*
 * Drives the pager from tab selection: choosing a tab moves tab_view to that tab's position,
 * releases all GSYVideoManager videos and, when the activity has a token, refetches the bet list
 * through the view model. Unselect and reselect do nothing.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

  public final MainActivity activity;

  @Override
  public void onTabSelected(TabLayout.Tab p0) {
    ViewPager2 tab_view = (ViewPager2) this.activity.findCachedView(R.id.tab_view);
    if (tab_view != null) {
      int index = p0 != null ? p0.getPosition(): 0;
      ViewPager2 tab_view2 = (ViewPager2) this.activity.findCachedView(R.id.tab_view);
      // A null tab maps to page 0, and the smooth-scroll flag follows whether the pager accepts
      // user input.
      tab_view.setCurrentItem(index, tab_view2 != null ? tab_view2.isUserInputEnabled(): false);
    }
    GSYVideoManager.releaseAllVideos();
    if (this.activity.token != null) {
      MainActivity activity = this.activity;
      activity.getViewModel().fetchBetList();
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab p0) {
  }

  public TabSelectionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabReselected(TabLayout.Tab p0) {
  }
}
