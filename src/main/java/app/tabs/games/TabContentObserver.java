/*
 * Applies the game filter. On each emission it checks that the game_filter label is unselected and
 * that the games result holds a list. If so, it detaches the pager adapter, removes all tabs,
 * hides the label and hands the picked games to fragment.gameList. The emitted value itself is
 * never read. The list given to gameList comes from the filter adapter's selectedGames, or is null
 * when no filter adapter exists.
 */
package app.tabs.games;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

import java.util.List;

import okhttp3.internal.Util;

import v.n.r_2;
import v.n.s;
import kotlin.jvm.internal.Intrinsics;

public final class TabContentObserver<T> implements s {
    public final EventAssortFragment fragment;

    public TabContentObserver(EventAssortFragment eventAssortFragment) {
        this.fragment = eventAssortFragment;
    }

    @Override // v.n.s
    public void a(Object value) {
        List list;
        TextView textView = (TextView) this.fragment.findCachedView(R.id.game_filter);
        Intrinsics.checkNotNullExpressionValue(textView, "game_filter");
        if (!textView.isSelected()) {
            x.f result = this.fragment.getViewModel().gamesResult.d();
            List list2 = null;
            if (result != null) {
                Object obj = result.a_4;
                // A held x.f.a, or no result at all, leaves list2 null and skips the whole
                // teardown.
                list2 = (List) (obj instanceof x.f.a ? null : obj);
            }
            if (list2 != null) {
                ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.tab_view);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "tab_view");
                // The pager and tabs are cleared before gameList receives the new selection, so no
                // old pages or tabs remain from the previous filter.
                viewPager2.setAdapter(null);
                ((TabLayout) this.fragment.findCachedView(R.id.tab_bar)).removeAllTabs();
                TextView textView2 = (TextView) this.fragment.findCachedView(R.id.game_filter);
                Intrinsics.checkNotNullExpressionValue(textView2, "game_filter");
                textView2.setVisibility(8);
                EventAssortFragment eventAssortFragment = this.fragment;
                r_2 gameList = eventAssortFragment.gameList;
                GameFilterAdapter gameFilterAdapter = eventAssortFragment.selectedFilter;
                if (gameFilterAdapter == null) {
                    list = null;
                } else {
                    // An empty selection, meaning the all row, passes an empty list rather than
                    // null.
                    list = Util.toImmutableList(gameFilterAdapter.selectedGames);
                }
                gameList.j(list);
            }
        }
    }
}
