package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.R;

public final class TabSelectionListener implements TabLayout.d {

  public final MainActivity activity;

  @Override
  public void c(TabLayout.g p0) {
    ViewPager2 tab_view = (ViewPager2) this.activity.findCachedView(R.id.tab_view);
    if (tab_view != null) {
      int index = p0 != null ? p0.d: 0;
      ViewPager2 tab_view2 = (ViewPager2) this.activity.findCachedView(R.id.tab_view);
      tab_view.d(index, tab_view2 != null ? tab_view2.r: false);
    }
    e.m.a.c.g();
    // The bet list is refetched on every tab selection, but only when a token is present.
    if (this.activity.token != null) {
      MainActivity activity = this.activity;
      activity.getViewModel().fetchBetList();
    }
  }

  @Override
  public void b(TabLayout.g p0) {
  }

  public TabSelectionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(TabLayout.g p0) {
  }
}
