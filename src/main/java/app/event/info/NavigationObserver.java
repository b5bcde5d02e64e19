/*
 * Builds the event screen's tabbed pages from each Navigation the fragment observes. a links the
 * ViewPager2 tab_view and the TabLayout tab_bar through PagePositionListener and
 * TabSelectedListener, and installs an EventPagerAdapter over the navigation rows and match id. It
 * then adds one custom tab per row. The show_bet value in the app's "kirin" shared preferences
 * decides the starting page, whether swiping is allowed, and where the tab list stops.
 */
package app.event.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;

public final class NavigationObserver<T> implements v.n.s {
    public final EventInfoFragment fragment;

    public NavigationObserver(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    @Override
    public void a(Object t) {
        Navigation navigation = (Navigation) t;
        // A null Navigation does nothing. Each non-null one registers another page callback and
        // another tab listener without removing earlier ones, and adds its tabs after any already
        // in tab_bar.
        if (navigation != null) {
            EventInfoFragment eventInfoFragment = this.fragment;
            List<Navigation.Item> rows = navigation.getRows();
            SimpleDateFormat simpleDateFormat = EventInfoFragment.DATE_FORMAT;
            ViewPager2 viewPager2 = (ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view);
            PagePositionListener pagePositionListener = new PagePositionListener(eventInfoFragment);
            viewPager2.registerOnPageChangeCallback(pagePositionListener);
            ViewPager2 viewPager22 = (ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view);
            Intrinsics.checkNotNullExpressionValue(viewPager22, "tab_view");
            viewPager22.setAdapter(new EventPagerAdapter(eventInfoFragment, rows, eventInfoFragment.getMatchId()));
            Context context = App.instance;
            Intrinsics.checkNotNull(context);
            // show_bet defaults to 2 when unset. A value of 2 opens page 0 with swiping off; any
            // other value opens page 1 with swiping on, which also makes TabSelectedListener
            // scroll smoothly.
            if (context.getSharedPreferences("kirin", 0).getInt("show_bet", 2) == 2) {
                ((ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view)).setCurrentItem(0, false);
                ViewPager2 viewPager23 = (ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view);
                Intrinsics.checkNotNullExpressionValue(viewPager23, "tab_view");
                viewPager23.setUserInputEnabled(false);
            } else {
                ((ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view)).setCurrentItem(1, false);
                ViewPager2 viewPager24 = (ViewPager2) eventInfoFragment.findCachedView(R.id.tab_view);
                Intrinsics.checkNotNullExpressionValue(viewPager24, "tab_view");
                viewPager24.setUserInputEnabled(true);
            }
            EventInfoFragment eventInfoFragment2 = this.fragment;
            List<Navigation.Item> rows2 = navigation.getRows();
            TabLayout tabLayout = (TabLayout) eventInfoFragment2.findCachedView(R.id.tab_bar);
            TabSelectedListener tabSelectedListener = new TabSelectedListener(eventInfoFragment2);
            // The listener is attached before the loop, so a tab added as selected already moves
            // the pager through it.
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // With show_bet at 2, tab_bar can end up with fewer tabs than the adapter has pages.
            // PagePositionListener then gets null from getTabAt for the pages past the last tab.
            for (Navigation.Item item : rows2) {
                Context context2 = App.instance;
                Intrinsics.checkNotNull(context2);
                // with bets hidden, no tabs are added from the support tab on
                if (context2.getSharedPreferences("kirin", 0).getInt("show_bet", 2) == 2 && Intrinsics.areEqual(item.getTitle(), "助力")) {
                    return;
                }
                TabLayout tabLayout2 = (TabLayout) eventInfoFragment2.findCachedView(R.id.tab_bar);
                LayoutInflater from = LayoutInflater.from(eventInfoFragment2.m0());
                TabLayout tabLayout3 = (TabLayout) eventInfoFragment2.findCachedView(R.id.tab_bar);
                View inflate = from.inflate(R.layout.tab_event_in, tabLayout3, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "tab");
                TextView textView = (TextView) inflate.findViewById(R.id.text);
                Intrinsics.checkNotNullExpressionValue(textView, "tab.text");
                textView.setText(item.getTitle());
                TabLayout.Tab newTab = ((TabLayout) eventInfoFragment2.findCachedView(R.id.tab_bar)).newTab();
                newTab.setCustomView(inflate);
                Intrinsics.checkNotNullExpressionValue(newTab, "tab_bar.newTab().setCustomView(tab)");
                // A tab is added selected only when its row key is awt.nav.event.support. With
                // show_bet at 2, that row is reached only if the loop has not already returned at
                // the 助力 title.
                tabLayout2.addTab(newTab, Intrinsics.areEqual(item.getKey(), "awt.nav.event.support"));
            }
        }
    }
}
