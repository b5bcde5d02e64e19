/*
 * Keeps the activity's tab_bar in step with the pager: when page p0 is selected, it selects the
 * tab at that index with true as the second argument, and does nothing if tab_bar is not found.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

  public final MainActivity activity;

  @Override
  public void onPageSelected(int p0) {
    TabLayout tab_bar = (TabLayout) this.activity.findCachedView(R.id.tab_bar);
    if (tab_bar != null) {
      TabLayout tab_bar2 = (TabLayout) this.activity.findCachedView(R.id.tab_bar);
      tab_bar.selectTab(tab_bar2 == null ? null: tab_bar2.getTabAt(p0), true);
    }
  }

  public PageChangeListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}
