/*
 * Drives the tab area of EventAssortFragment from one observed result and picks one of four
 * screens. A null value shows loading, and a held x.f.a shows an error with retry. A null or empty
 * counter list shows the empty view. Otherwise it builds a filled pager and one custom tab per
 * EventStatusCounter. Pages and tabs come from the same list in the same order, so tab i and page
 * i describe the same status. The navigation row, game list and bet flag are read from the
 * fragment when the list arrives.
 */
package app.tabs.games;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.status.StatusViewsKt;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventStatusCounter;
import com.veldador.kirin.service.model.Game;
import com.veldador.kirin.service.model.Navigation;

import java.util.Iterator;
import java.util.List;

import v.n.s;
import kotlin.jvm.internal.Intrinsics;

public final class EventTabsObserver<T> implements s {
    public final EventAssortFragment fragment;

    public EventTabsObserver(EventAssortFragment eventAssortFragment) {
        this.fragment = eventAssortFragment;
    }

    // Shows loading, error or empty states, or builds the pager and one tab per status counter
    @Override // v.n.s
    public void a(Object value) {
        x.f result = (x.f) value;
        if (result == null) {
            TabLayout tabLayout = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tab_bar");
            // 4 is INVISIBLE, which hides the bar and pager but keeps their space in the layout.
            tabLayout.setVisibility(4);
            ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
            Intrinsics.checkNotNullExpressionValue(viewPager2, "tab_view");
            viewPager2.setVisibility(4);
            FrameLayout statusView = EventAssortFragment.getStatusView(this.fragment);
            StatusViewsKt.hideError(statusView);
            StatusViewsKt.showLoading(statusView, false, 0, 0, false, 15);
            return;
        }
        Object obj = result.a_4;
        if (obj instanceof x.f.a) {
            FrameLayout statusView2 = EventAssortFragment.getStatusView(this.fragment);
            StatusViewsKt.hideLoading(statusView2);
            // RetryLoadAction gets this observer so it can reach the fragment and request the
            // counters again from the error view.
            StatusViewsKt.showError(statusView2, false, 0, 0, new RetryLoadAction(statusView2, this), 7);
            return;
        }
        List list = (List) (obj instanceof x.f.a ? null : obj);
        // A null list and an empty list both fall through to the empty state at the end.
        if (!(list == null || list.isEmpty())) {
            FrameLayout statusView3 = EventAssortFragment.getStatusView(this.fragment);
            StatusViewsKt.hideLoading(statusView3);
            StatusViewsKt.hideError(statusView3);
            TabLayout tabLayout2 = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
            Intrinsics.checkNotNullExpressionValue(tabLayout2, "tab_bar");
            tabLayout2.setVisibility(0);
            ViewPager2 viewPager22 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
            Intrinsics.checkNotNullExpressionValue(viewPager22, "tab_view");
            viewPager22.setVisibility(0);
            TextView textView = (TextView) this.fragment.findCachedView(R.id.game_filter);
            Intrinsics.checkNotNullExpressionValue(textView, "game_filter");
            // The filter label is shown (0) only once GameListObserver has stored a filter adapter
            // in selectedFilter; otherwise it is removed from layout (8).
            textView.setVisibility(this.fragment.selectedFilter != null ? 0 : 8);
            ViewPager2 viewPager23 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
            Intrinsics.checkNotNullExpressionValue(viewPager23, "tab_view");
            Navigation.Item navigationRow = this.fragment.getNavigationRow();
            List<Game> games = this.fragment.gameList.d();
            Object isBet = this.fragment.getAppViewModel().isBet.d();
            // isBet must already hold a value; a null value throws here before any pager is built.
            Intrinsics.checkNotNull(isBet);
            Intrinsics.checkNotNullExpressionValue(isBet, "app.isBet.value!!");
            boolean booleanValue = ((Boolean) isBet).booleanValue();
            EventAssortViewModel viewModel = this.fragment.getViewModel();
            SelectFirstTabAction selectFirstTabAction = new SelectFirstTabAction(this.fragment);
            // Every non-empty result installs a new adapter and replaces the existing pages.
            // SelectFirstTabAction is passed as the callback that each page's refresh listener
            // runs when a refresh starts.
            viewPager23.setAdapter(new GameFilterPagerAdapter(this.fragment, navigationRow, list, games, booleanValue, viewModel, selectFirstTabAction));
            ((TabLayout) this.fragment.findCachedView(R.id.tab_bar)).removeAllTabs();
            // The old tabs were removed just above, so the bar ends with exactly one tab per
            // counter, in list order.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                EventStatusCounter assort = (EventStatusCounter) iterator.next();
                TabLayout tabLayout3 = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
                // The tab view is inflated against the tab bar for its layout params but not
                // attached; setCustomView attaches it.
                View inflate = LayoutInflater.from(this.fragment.m0()).inflate(R.layout.tab_event_list, (TabLayout) this.fragment.findCachedView(R.id.tab_bar), false);
                // The label is name(count), with a negative count shown as 0. For example, count 7
                // gives name(7) and count -1 gives name(0).
                String str = assort.getName() + '(' + (assort.getCount() >= 0 ? Integer.valueOf(assort.getCount()) : "0") + ')';
                Intrinsics.checkNotNullExpressionValue(inflate, "tab");
                TextView textView2 = (TextView) inflate.findViewById(R.id.text);
                Intrinsics.checkNotNullExpressionValue(textView2, "tab.text");
                int k = x.w.f.k(str, "(", 0, false, 6);
                int length = str.length();
                Intrinsics.checkNotNullParameter(str, "str");
                SpannableString spannableString = new SpannableString(str);
                // The 0.8 relative size span runs from k, the index returned for "(" in str, to
                // the end, so the bracketed count draws smaller than the name.
                spannableString.setSpan(new RelativeSizeSpan(0.8f), k, length, 17);
                textView2.setText(spannableString);
                // For the status whose name equals this literal, the label becomes plain name plus
                // count, with no brackets and no span. Nothing is appended when the count is
                // negative, so count 3 reads name3.
                if (Intrinsics.areEqual(assort.getName(), "已结束")) {
                    TextView textView3 = (TextView) inflate.findViewById(R.id.text);
                    Intrinsics.checkNotNullExpressionValue(textView3, "tab.text");
                    StringBuilder builder = new StringBuilder();
                    builder.append(assort.getName());
                    builder.append(assort.getCount() >= 0 ? Integer.valueOf(assort.getCount()) : "");
                    textView3.setText(builder.toString());
                }
                TabLayout.Tab h = ((TabLayout) this.fragment.findCachedView(R.id.tab_bar)).newTab();
                h.setCustomView(inflate);
                Intrinsics.checkNotNullExpressionValue(h, "tab_bar.newTab().setCustomView(tab)");
                // false adds the tab without selecting it.
                tabLayout3.addTab(h, false);
            }
        } else {
            FrameLayout statusView4 = EventAssortFragment.getStatusView(this.fragment);
            StatusViewsKt.hideLoading(statusView4);
            // The tab bar and pager keep whatever visibility and content they already had.
            StatusViewsKt.showEmpty(statusView4, false, 0, 0, null, null, 31);
        }
    }
}
