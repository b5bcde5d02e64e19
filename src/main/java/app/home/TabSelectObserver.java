/*
 * Takes an Integer page index and selects the tab at that index in the activity's tab_bar, with
 * true as the second argument, doing nothing when tab_bar is absent.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.R;

/**
 * 表示切换的 ViewPager 的 页下标
 */
public final class TabSelectObserver extends x.r.c.k implements x.r.b.l<Integer, x.l> {

  public final MainActivity activity;

  @Override
  public x.l e(Integer int1) {
    // The index must be non-null, since unboxing a null throws.
    int index = int1.intValue();
    TabLayout tab_bar = (TabLayout) this.activity.findCachedView(R.id.tab_bar);
    if (tab_bar != null) {
      TabLayout tab_bar2 = (TabLayout) this.activity.findCachedView(R.id.tab_bar);
      tab_bar.selectTab(tab_bar2 == null ? null: tab_bar2.getTabAt(index), true);
    }
    return x.l.a;
  }

  public TabSelectObserver(MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
