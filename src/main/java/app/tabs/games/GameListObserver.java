/*
 * Sets up the game filter once a non-empty game list arrives. It shows the game_filter label and
 * titles both the label and the filter panel from filterNames for the current navigation row key.
 * It then puts a new GameFilterAdapter on the games RecyclerView and stores it in
 * fragment.selectedFilter. EventTabsObserver checks that field to decide whether to show the
 * label, and TabContentObserver reads the picked games from it.
 */
package app.tabs.games;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.util.List;

import v.n.s;
import kotlin.jvm.internal.Intrinsics;

public final class GameListObserver<T> implements s {
    public final EventAssortFragment fragment;

    public GameListObserver(EventAssortFragment eventAssortFragment) {
        this.fragment = eventAssortFragment;
    }

    @Override // v.n.s
    public void a(Object value) {
        List list2 = (List) value;
        // A null or empty list leaves the label, the titles and any earlier adapter untouched.
        if (!(list2 == null || list2.isEmpty())) {
            TextView textView = (TextView) this.fragment.findCachedView(R.id.game_filter);
            Intrinsics.checkNotNullExpressionValue(textView, "game_filter");
            textView.setVisibility(0);
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.game_filter);
            Intrinsics.checkNotNullExpressionValue(textView2, "game_filter");
            EventAssortFragment eventAssortFragment = this.fragment;
            textView2.setText("选择" + (String) eventAssortFragment.filterNames.get(eventAssortFragment.getNavigationRow().getKey()));
            TextView textView3 = (TextView) this.fragment.findCachedView(R.id.game_filter_title);
            Intrinsics.checkNotNullExpressionValue(textView3, "game_filter_title");
            EventAssortFragment eventAssortFragment2 = this.fragment;
            textView3.setText("选择" + (String) eventAssortFragment2.filterNames.get(eventAssortFragment2.getNavigationRow().getKey()));
            // Each new list replaces the adapter, so games picked earlier start over with an empty
            // selection.
            this.fragment.selectedFilter = new GameFilterAdapter(list2);
            RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.games);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "games");
            recyclerView.setAdapter(this.fragment.selectedFilter);
        }
    }
}
