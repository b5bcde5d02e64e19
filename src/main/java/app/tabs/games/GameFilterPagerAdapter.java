/*
 * Supplies ViewPager2 with one EventListFragment per EventStatusCounter, all sharing one
 * navigation row, game list and bet flag. Each page gets its arguments in a Bundle plus a refresh
 * listener. When a refresh starts, the optional onCleared callback runs. When it finishes, the
 * view model reloads the counters and the refresh_toggle_btn key is sent through LiveDataCache.
 * Page order equals counter order, and the tab bar built from the same list depends on that.
 */
package app.tabs.games;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.event.assort.list.EventListFragment;
import app.util.LiveDataCache;

import com.veldador.kirin.service.model.EventStatusCounter;
import com.veldador.kirin.service.model.Game;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;
import java.util.Objects;

import v.u.s;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class GameFilterPagerAdapter extends FragmentStateAdapter {
    public final boolean isBet;
    /**
     * May be null, since onRefreshStarted checks it before invoking. EventTabsObserver passes a
     * SelectFirstTabAction here.
     */
    public final Function0<x.l> onCleared;
    public final Navigation.Item row;
    public final List<EventStatusCounter> statusCounters;
    public final List<Game> games;
    public final EventAssortViewModel viewModel;

    public GameFilterPagerAdapter(Fragment fragment, Navigation.Item item, List<EventStatusCounter> list, List<Game> games, boolean isBet, EventAssortViewModel eventAssortViewModel, Function0<x.l> onCleared) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(item, "row");
        Intrinsics.checkNotNullParameter(list, "statusCounters");
        Intrinsics.checkNotNullParameter(eventAssortViewModel, "viewModel");
        this.row = item;
        this.statusCounters = list;
        // Unlike the other references, games is not null-checked; createFragment substitutes
        // x.n.i.a_4 when it is null.
        this.games = games;
        this.isBet = isBet;
        this.viewModel = eventAssortViewModel;
        this.onCleared = onCleared;
    }

    @Override
    public int getItemCount() {
        // One page per counter, so an empty counter list gives no pages.
        return this.statusCounters.size();
    }

    @Override
    public Fragment createFragment(int i) {
        EventListFragment eventListFragment = new EventListFragment();
        // An anonymous inner class, so it reads the adapter's row, games and isBet at refresh time
        // through the outer instance.
        EventListFragment.RefreshListener listener = new EventListFragment.RefreshListener() {
            @Override
            public void onRefreshStarted() {
                Function0<x.l> onCleared = GameFilterPagerAdapter.this.onCleared;
                if (onCleared != null) {
                    onCleared.invoke();
                }
            }

            // Reloads the status counters and tells listeners to refresh the toggle button
            @Override
            public void onRefreshed() {
                GameFilterPagerAdapter adapter = GameFilterPagerAdapter.this;
                EventAssortViewModel viewModel = adapter.viewModel;
                Navigation.Item row = adapter.row;
                List<Game> games = adapter.games;
                boolean isBet = adapter.isBet;
                // A null view model throws NullPointerException here, and a null row fails the
                // next check, before any refresh work starts.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(row, "row");
                // RefreshCountersLambda is built from the same row, games and bet flag the pages
                // were created with, so the reloaded counters match this pager's filter.
                s.L1(viewModel, null, null, new RefreshCountersLambda(viewModel, row, games, isBet, null), 3);
                LiveDataCache.companion.getInstance().with(String.class).j("refresh_toggle_btn");
            }
        };
        Intrinsics.checkNotNullParameter(listener, "listener");
        eventListFragment.refreshListener = listener;
        Bundle bundle = new Bundle();
        x.e_2[] pairs = new x.e_2[5];
        Navigation.Item item = this.row;
        // The pages read navigation_row, status_counter, games, is_bet and position as arguments,
        // and position equals the tab index i.
        pairs[0] = new x.e_2<>("navigation_row", item);
        EventStatusCounter eventStatusCounter = this.statusCounters.get(i);
        pairs[1] = new x.e_2<>("status_counter", eventStatusCounter);
        List list = this.games;
        if (list == null) {
            list = x.n.i.a_4;
        }
        pairs[2] = new x.e_2<>("games", list);
        pairs[3] = new x.e_2<>("is_bet", Boolean.valueOf(this.isBet));
        pairs[4] = new x.e_2<>("position", Integer.valueOf(i));
        s.t2(bundle, pairs);
        eventListFragment.q0(bundle);
        return eventListFragment;
    }
}
