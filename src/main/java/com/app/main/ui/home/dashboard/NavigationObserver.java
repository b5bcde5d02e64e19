package com.app.main.ui.home.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.home2.HomeFragment;
import app.home2.TabPageChangeListener;
import app.home2.TabPagerAdapter;
import app.home2.TabSelectionListener;
import app.ui.status.StatusViewsKt;
import unnamed.FrameAction3;

/**
 * Shows the home navigation as it loads: loading for no result yet, an error with a retry
 * (FrameAction3) for a failure or no rows, and otherwise one tab and one page per row.
 */
public final class NavigationObserver implements v.n.s<Object> {

    /** The home screen (the name the retry reads it by). */
    public final HomeFragment ower;

    /** The page-change callback last registered on the pager. */
    private ViewPager2.OnPageChangeCallback pageCallback;

    public NavigationObserver(HomeFragment owner) {
        this.ower = owner;
    }

    @Override
    public void a(Object value) {
        x.f<?> result = (x.f<?>) value;
        FrameLayout status = HomeFragment.getStatusView(ower);
        if (result == null) {
            StatusViewsKt.hideError(status);
            StatusViewsKt.showLoading(status, false, 0, 0, false, 14);
            return;
        }
        Navigation navigation = result.a_4 instanceof x.f.a ? null : (Navigation) result.a_4;
        if (navigation == null || navigation.getRows().isEmpty()) {
            StatusViewsKt.hideLoading(status);
            StatusViewsKt.showError(status, false, 0, 0, new FrameAction3(navigation == null ? 0 : 1, status, this), 6);
            return;
        }
        StatusViewsKt.hideLoading(status);
        StatusViewsKt.hideError(status);
        show(navigation.getRows());
    }

    private void show(List<Navigation.Item> rows) {
        View root = ower.requireView();
        ViewPager2 pager = root.findViewById(R.id.tab_view);
        TabLayout tabBar = root.findViewById(R.id.tab_bar);
        // Tab i and page i are made from row i.
        pager.setAdapter(new TabPagerAdapter(ower, rows));
        if (pageCallback != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        pageCallback = new TabPageChangeListener(tabBar);
        pager.registerOnPageChangeCallback(pageCallback);
        tabBar.removeAllTabs();
        tabBar.clearOnTabSelectedListeners();
        tabBar.addOnTabSelectedListener(new TabSelectionListener(pager));
        for (Navigation.Item row : rows) {
            View tab = LayoutInflater.from(ower.requireContext()).inflate(R.layout.tab_home, tabBar, false);
            ((TextView) tab.findViewById(R.id.text)).setText(row.getTitle());
            tabBar.addTab(tabBar.newTab().setCustomView(tab), false);
        }
        tabBar.selectTab(tabBar.getTabAt(HomeFragment.DEFAULT_VALUE), true);
    }
}
