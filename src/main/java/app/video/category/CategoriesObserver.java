/*
 * Turns each value published on the view model's categoriesLiveData into screen state for
 * VideoTabsFragment: a loading indicator, an error with retry, an empty notice, or a tab bar bound
 * to a pager. VideoTabsFragment.f0 registers it on that LiveData, so each value arrives in a().
 * Views are found through the fragment's cached lookup, so values must arrive while the fragment's
 * view exists. A non-empty list wires PageChangeListener, TabSelectionListener and
 * CategoryPagerAdapter together, so tab i and page i both stand for the category at list index i.
 */
package app.video.category;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Category;

import java.util.List;

import app.ui.status.StatusViewsKt;

import v.n.s;

import x.f;
import x.l;
import kotlin.jvm.functions.Function0;

public final class CategoriesObserver<T> implements s {

    public final VideoTabsFragment fragment;

    @Override
    public void a(Object value) {
        // A null value counts as still waiting: any message is cleared and loading is shown.
        f result = (f) value;

        if(result == null) {
            FrameLayout statusview = VideoTabsFragment.requireStatusView(this.fragment);
            StatusViewsKt.clearMessage(statusview);
            StatusViewsKt.showLoading(statusview, false, 0, 0, false,  15);
        } else {

            Object object = result.a_4;

            // An f.a in a_4 takes the error path; any other content is treated as the category
            // list.
            if (object instanceof f.a) {
                final FrameLayout fm = VideoTabsFragment.requireStatusView(this.fragment);
                StatusViewsKt.hideLoading(fm);

                // retry: show loading again and reload the categories
                StatusViewsKt.showError(fm, false, 0, 0, new Function0<l>() {
                    @Override
                    public l invoke() {
                        StatusViewsKt.clearMessage(fm);
                        StatusViewsKt.showLoading(fm, false, 0, 0, false,  15);
                        int defaultTabIndex = VideoTabsFragment.DEFAULT_TAB_INDEX;
                        CategoriesViewModel viewModel = fragment.getViewModel();
                        // Hands a new FetchCategoriesJob for the fragment's view model to the same
                        // s.L1 call that VideoTabsFragment.F makes on first creation.
                        v.u.s.L1(viewModel, null, null, new FetchCategoriesJob(viewModel, null), 3);
                        return l.a;
                    }
                },  7);
            } else {
                List categories = (List) object;

                // A null or empty list shows the empty notice rather than an empty tab bar.
                if (categories == null || categories.isEmpty()) {
                    FrameLayout statusView = VideoTabsFragment.requireStatusView(this.fragment);
                    StatusViewsKt.hideLoading(statusView);
                    StatusViewsKt.showEmpty(statusView, false, 0, 0, null, null,  31);
                } else {
                    FrameLayout statusView_1 = VideoTabsFragment.requireStatusView(this.fragment);
                    StatusViewsKt.hideLoading(statusView_1);
                    StatusViewsKt.clearMessage(statusView_1);
                    ((ViewPager2)this.fragment.findCachedViewById(R.id.tab_view))
                            .registerOnPageChangeCallback(new PageChangeListener(this.fragment));
                    ViewPager2 pager = (ViewPager2)this.fragment.findCachedViewById(R.id.tab_view);
                    // Keeps one page on each side of the current one built, so a neighbouring
                    // category list is ready when the user swipes.
                    pager.setOffscreenPageLimit(1);
                    pager = (ViewPager2)this.fragment.findCachedViewById(R.id.tab_view);
                    // The adapter is set before any tab exists; tabs are then appended in list
                    // order, so positions match, e.g. with three categories the third tab
                    // (position 2) maps to the page for categories.get(2).
                    pager.setAdapter(new CategoryPagerAdapter(this.fragment, categories));
                    TabLayout tabBar = (TabLayout)this.fragment.findCachedViewById(R.id.tab_bar);
                    TabSelectionListener listener = new TabSelectionListener(this.fragment);
                    // register the selection listener only once
                    tabBar.addOnTabSelectedListener(listener);

                    // Each category gets a custom tab view showing its name; TabSelectionListener
                    // later finds that same text view by R.id.text to switch it between bold and
                    // normal.
                    for (Category category : (List<Category>) categories) {
                        TabLayout targetBar = (TabLayout)this.fragment.findCachedViewById(R.id.tab_bar);
                        // Inflated against the tab bar only for layout parameters and not
                        // attached, because addTab attaches it through the tab.
                        View tabView = LayoutInflater.from(this.fragment.m0())
                                .inflate(R.layout.tab_home_secondary,
                                        (TabLayout)this.fragment.findCachedViewById(R.id.tab_bar), false);
                        TextView text = (TextView)tabView.findViewById(R.id.text);
                        text.setText(category.getName());
                        TabLayout.Tab tab = ((TabLayout)this
                                .fragment.findCachedViewById(R.id.tab_bar)).newTab();
                        tab.setCustomView(tabView);
                        // Passing false means adding the tab does not select it, so building the
                        // bar does not itself move the pager through TabSelectionListener.
                        targetBar.addTab(tab, false);
                    }

                }
            }
        }
    }

    public CategoriesObserver(final VideoTabsFragment fragment) {
        this.fragment = fragment;
    }
}
