/*
 * Hosts a two-tab message screen: a ViewPager2 whose pages are MessageListFragments and a
 * TabLayout with one custom tab per entry of tabs. TabSelectedListener (tab to page) and
 * PageChangeCallback (page to tab) keep the two in step. In each entry, a is the assort id given
 * to that page and b is the tab label. The toolbar's navigation button goes back, and an optional
 * "position" argument picks the starting tab.
 */
package app.message.tabs;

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
import java.util.List;

import ui.base.BaseFragment2;

/**
 * A fragment which switches between the notification and announcement message tabs.
 */
public final class MessageFragment extends BaseFragment2 {
    public HashMap viewCache;
    /**
     * Entry order fixes both page and tab positions: index 0 carries assort 0 and index 1 carries
     * assort 1.
     */
    public final List<x.e_2<Integer, String>> tabs;

    public MessageFragment() {
        x.e_2[] pairs = new x.e_2[2];
        Integer notices = 0;
        pairs[0] = new x.e_2<>(notices, "通知");
        Integer announcements = 1;
        pairs[1] = new x.e_2<>(announcements, "公告");
        tabs = x.n.e_2.n(pairs);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialToolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigationClickListener(this));
        List<x.e_2<Integer, String>> list = tabs;
        int tabView = R.id.tab_view;
        ViewPager2 pager = (ViewPager2) findCachedViewById(tabView);
        PageChangeCallback callback = new PageChangeCallback(this);
        // The page callback is registered on the pager and the tab listener on the tab bar before
        // any tab is added, so each side updates the other from the first selection on.
        pager.registerOnPageChangeCallback(callback);
        ViewPager2 adapterPager = (ViewPager2) findCachedViewById(tabView);
        adapterPager.setAdapter(new MessagePagerAdapter(this, list));
        List<x.e_2<Integer, String>> tabList = tabs;
        TabLayout layout = (TabLayout) findCachedViewById(R.id.tab_bar);
        TabSelectedListener listener = new TabSelectedListener(this);
        layout.addOnTabSelectedListener(listener);
        for (x.e_2<Integer, String> entry : tabList) {
            int tabBar = R.id.tab_bar;
            TabLayout tabLayout = (TabLayout) findCachedViewById(tabBar);
            View tabView1 = LayoutInflater.from(requireContext()).inflate(R.layout.tab_secondary, (TabLayout) findCachedViewById(tabBar), false);
            TextView text = (TextView) tabView1.findViewById(R.id.text);
            text.setText(entry.b);
            TabLayout.Tab tab = ((TabLayout) findCachedViewById(tabBar)).newTab();
            tab.setCustomView(tabView1);
            // Added with setSelected false, so adding a tab fires no selection; the starting tab
            // is chosen below.
            tabLayout.addTab(tab, false);
        }
        Bundle arguments = getArguments();
        Integer position;
        if (arguments != null) {
            // With arguments but no "position", -1 is used; getTabAt returns null for an index
            // outside the tabs, so nothing is selected, just as when there are no arguments. For
            // example, position 1 selects the second tab, which TabSelectedListener turns into
            // page 1.
            position = arguments.getInt("position", -1);
        } else {
            position = null;
        }
        if (position != null) {
            TabLayout.Tab tab = ((TabLayout) findCachedViewById(R.id.tab_bar)).getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    // Looks views up once and caches them by id.
    public View findCachedViewById(int id) {
        // Returns null when the fragment has no view; PageChangeCallback and TabSelectedListener
        // check for that.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
}
