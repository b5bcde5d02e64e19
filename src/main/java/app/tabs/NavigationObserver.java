/*
 * Drives EventFragment's status view and tabs from each value of EventViewModel's navigation. A
 * null value shows loading. An x.f.a in a_4, or a Navigation with no rows, shows an error with a
 * FrameAction of kind 0 or 1. A Navigation with rows hides the status view, sets the pager adapter
 * and adds one custom tab per row.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import unnamed.FrameAction;
import app.ui.status.StatusViewsKt;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationObserver<T> implements s {

    public final EventFragment owner;

    @Override
    public void a(Object t) {
        EventFragment _owner = this.owner;
        x.f fVar = (x.f) t;
        // A null value hides any error before showing loading, so a retry replaces the error
        // screen.
        if (fVar == null) {
            FrameLayout findStatusView = EventFragment.findStatusView(_owner);
            StatusViewsKt.hideError(findStatusView);
            StatusViewsKt.showLoading(findStatusView, false, 0, 0, false, 14);
            return;
        }
        FrameAction function1;
        FrameLayout findStatusView2;
        // The failure path and the empty-rows path share the tail below: each sets function1 and
        // findStatusView2, then loading is hidden and the error is shown with function1.
        if (fVar.a_4 instanceof x.f.a) {
            function1 = new FrameAction(0, EventFragment.findStatusView(_owner), this);
            findStatusView2 = EventFragment.findStatusView(_owner);
        } else {
            Object obj = fVar.a_4;
            if (obj instanceof x.f.a) {
                obj = null;
            }
            Intrinsics.checkNotNull(obj);
            Navigation navigation = (Navigation) obj;
            if (!navigation.getRows().isEmpty()) {
                FrameLayout findStatusView3 = EventFragment.findStatusView(_owner);
                StatusViewsKt.hideLoading(findStatusView3);
                StatusViewsKt.hideError(findStatusView3);
                EventFragment _owner_ = this.owner;
                ((ViewPager2) _owner_.findCachedView(R.id.tab_view)).registerOnPageChangeCallback(new TabPageChangeListener(_owner_));
                ViewPager2 viewPager2 = (ViewPager2)
                        _owner_.findCachedView(R.id.tab_view);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "tab_view");

                // The adapter gets the same rows list that the tabs are built from, so tab i and
                // page i show the same row.
                viewPager2.setAdapter(new TabPagerAdapter(_owner_, navigation.getRows()));

                EventFragment _owner_1 = _owner_;
                TabLayout tabBar = (TabLayout) _owner_1.findCachedView(R.id.tab_bar);
                TabSelectionListener selectionListener = new TabSelectionListener(_owner_1);
                tabBar.addOnTabSelectedListener(selectionListener);
                for (Navigation.Item item : navigation.getRows()) {
                    TabLayout tabLayout = (TabLayout) _owner_1.findCachedView(R.id.tab_bar);
                    View inflate = LayoutInflater.from(_owner_1.m0())
                            .inflate(R.layout.tab_event, (TabLayout) _owner_1.findCachedView(R.id.tab_bar),
                                    false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "tab");
                    TextView textView = inflate.findViewById(R.id.text);
                    Intrinsics.checkNotNullExpressionValue(textView, "tab.text");
                    textView.setText(item.getTitle());

                    TabLayout.Tab h = ((TabLayout) _owner_1.findCachedView(R.id.tab_bar)).newTab();
                    h.setCustomView(inflate);

                    // Added unselected, so only the explicit selection of the first tab below
                    // selects anything.
                    tabLayout.addTab(h, false);

                }
                TabLayout tabLayout2 = (TabLayout) _owner_1.findCachedView(R.id.tab_bar);
                // findCachedView returns null once the fragment has no view; in that case no tab
                // is selected.
                if (tabLayout2 != null) {
                    TabLayout tabLayout3 = (TabLayout) _owner_1.findCachedView(R.id.tab_bar);
                    // Selects the first row's tab and moves the indicator as well; tabLayout3
                    // comes from the same cached lookup.
                    tabLayout2.selectTab(tabLayout3 == null ? null : tabLayout3.getTabAt(0), true);
                    return;
                }
                return;
            }
            function1 = new FrameAction(1, EventFragment.findStatusView(_owner), this);
            findStatusView2 = EventFragment.findStatusView(_owner);
        }
        StatusViewsKt.hideLoading(findStatusView2);
        StatusViewsKt.showError(findStatusView2, false, 0, 0, function1, 6);
    }

    public NavigationObserver(EventFragment EventFragment) {
        this.owner = EventFragment;
    }
}
