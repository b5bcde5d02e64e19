/*
 * Hosts the fund detail pages as tabs over a ViewPager2, one CapitalListFragment per entry in
 * tabs. f0 installs the back handler, the page and tab listeners and the TabPagerAdapter, then
 * adds one custom tab view per entry without selecting any. F then selects the tab whose fund type
 * matches the "fund_type" argument. CapitalTabListener moves the pager when a tab is selected, and
 * CapitalPageListener selects the tab when the page changes.
 */
package app.capital.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.base.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class CapitalFragment extends BaseFragment2 {
    /**
     * In each pair, a is the fund type handed to that tab's page and b is its label;
     * TabPagerAdapter and F both read a.
     */
    public final List<x.e_2<Integer, String>> tabs = x.n.e_2.n(new x.e_2<>(0, "牛豆明细"), new x.e_2<>(1, "拇指分明细"));
    public HashMap viewCache;

    @Override
    public void F(Bundle bundle) {
        this.B = true;
        // Finds the index of the row whose a equals the argument: fund_type 1 gives index 1, and a
        // value absent from tabs gives -1, for which getTabAt returns null. The pager moves only
        // through the CapitalTabListener that f0 added, so f0 must have run first.
        int num = l0().getInt("fund_type");
        Iterator<x.e_2<Integer, String>> it = tabs.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((Number) it.next().a).intValue() == num) {
                break;
            } else {
                i++;
            }
        }
        ((TabLayout) findViewCached(R.id.tab_bar)).selectTab(((TabLayout) findViewCached(R.id.tab_bar)).getTabAt(i), true);
    }

    @Override
    public void Q() {
        super.Q();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialToolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new BackClickListener(this));
        ((ViewPager2) findViewCached(R.id.tab_view)).registerOnPageChangeCallback(new CapitalPageListener(this));
        ViewPager2 viewPager2 = (ViewPager2) findViewCached(R.id.tab_view);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "tab_view");
        viewPager2.setAdapter(new TabPagerAdapter(this, tabs));
        TabLayout tabBar = (TabLayout) findViewCached(R.id.tab_bar);
        CapitalTabListener tabListener = new CapitalTabListener(this);
        tabBar.addOnTabSelectedListener(tabListener);
        for (x.e_2<Integer, String> row : tabs) {
            TabLayout tabLayout = (TabLayout) findViewCached(R.id.tab_bar);
            View inflate = LayoutInflater.from(m0()).inflate(R.layout.tab_order, (TabLayout) findViewCached(R.id.tab_bar), false);
            Intrinsics.checkNotNullExpressionValue(inflate, "tab");
            TextView textView = (TextView) inflate.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView, "tab.text");
            textView.setText(row.b);
            TabLayout.Tab newTab = ((TabLayout) findViewCached(R.id.tab_bar)).newTab();
            newTab.setCustomView(inflate);
            Intrinsics.checkNotNullExpressionValue(newTab, "tab_bar.newTab().setCustomView(tab)");
            // Passing false leaves each new tab unselected, so F makes the first selection.
            tabLayout.addTab(newTab, false);
        }
    }

    /**
     * Same caching lookup as in CapitalListFragment. The tab and page listeners test its result
     * for null because it returns null when D is null.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = D;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_capital, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
