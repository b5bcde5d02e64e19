/*
 * Builds the order-history screen: a tinted status bar, a back button, and a tab bar kept in step
 * with a ViewPager2 holding one list page per lottery-status filter. The tabs list fixes the page
 * order, the tab titles and the status sent to each page. TabSelectListener moves the pager when a
 * tab is chosen, and TabPageChangeListener selects the matching tab when the pager is swiped.
 * Views are fetched through findCachedView, whose map is emptied when the view is destroyed.
 */
package app.betting.order;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.App;
import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.List;

import ui.base.BaseFragment2;

import x.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class BettingOrderFragment extends BaseFragment2 {

    /**
     * Pairs of status code (a) and tab title (b), in display order; filled once by the constructor
     * and shared with the pager adapter.
     */
    public final List<e_2<Integer, String>> tabs;
    /**
     * Lazily created by findCachedView; maps view ids to looked-up views.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        // Clearing the map stops a later view from reusing views of the destroyed one.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        Intrinsics.checkNotNullParameter(window, "window");
        // let the window draw the status bar background in the given color
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // checkNotNull throws if App.instance has not been set yet.
        Application application = App.instance;
        Intrinsics.checkNotNull(application);
        window.setStatusBarColor(v.h.b.a.b(application, R.color.color_E74B55));
        ((ImageView) this.findCachedView(R.id.back_btn)).setOnClickListener(new BackClickListener(this));
        ((ViewPager2) this.findCachedView(R.id.tab_view)).registerOnPageChangeCallback(new TabPageChangeListener(this));
        ViewPager2 tabView = (ViewPager2) this.findCachedView(R.id.tab_view);
        Intrinsics.checkNotNullExpressionValue(tabView, "tab_view");
        // Keeps one page on each side of the current page alive, so switching to a neighbouring
        // tab does not rebuild its list.
        tabView.setOffscreenPageLimit(1);
        ViewPager2 tabView2 = (ViewPager2) this.findCachedView(R.id.tab_view);
        Intrinsics.checkNotNullExpressionValue(tabView2, "tab_view");
        // The adapter receives the same tabs list, so page n and tab n always refer to the same
        // status.
        tabView2.setAdapter(new OrderPagerAdapter(this, tabs));
        TabLayout tabBar = (TabLayout) this.findCachedView(R.id.tab_bar);
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        tabBar.addOnTabSelectedListener(tabSelectListener);

        for (e_2<Integer, String> pair : tabs) {
            // The tab bar is passed only for layout parameters; attachToRoot is false because
            // TabLayout adds the view itself as the tab's custom view.
            View tab = LayoutInflater.from(this.m0()).inflate(R.layout.tab_order, (ViewGroup) this.findCachedView(R.id.tab_bar), false);
            Intrinsics.checkNotNullExpressionValue(tab, "tab");
            TextView textView2 = (TextView) tab.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView2, "tab.text");
            textView2.setText(pair.b);
            TabLayout tabLayout2 = (TabLayout) this.findCachedView(R.id.tab_bar);
            TabLayout.Tab tab2 = ((TabLayout) this.findCachedView(R.id.tab_bar)).newTab();
            tab2.setCustomView(tab);
            Intrinsics.checkNotNullExpressionValue(tab2, "tab_bar.newTab().setCustomView(tab)");
            // Tabs are added with setSelected false, so this loop does not fire TabSelectListener.
            tabLayout2.addTab(tab2, false);
        }

    }

    /**
     * Returns the cached view for id, or else looks it up under D and caches the result. When D is
     * null it returns null without caching. A null lookup is also cached, but get then returns
     * null and the lookup runs again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view;
        if (cached != null) {
            view = cached;
        } else {
            View root = this.D;
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_betting_order, container, false);
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public BettingOrderFragment() {
        // lottery status filter and tab title
        e_2[] pairs = new e_2[4];
        // Status 5 is used for the "all" tab; 0, 1 and 2 match the result codes the row adapter
        // shows as awaiting draw, guessed right and guessed wrong. For example, tab index 2
        // carries status 1.
        Integer status = 5;
        pairs[0] = new e_2<>(status, "全部");
        status = 0;
        pairs[1] = new e_2<>(status, "待开奖");
        status = 1;
        pairs[2] = new e_2<>(status, "已猜中");
        status = 2;
        pairs[3] = new e_2<>(status, "未猜中");
        this.tabs = x.n.e_2.n(pairs);
    }
}
