/*
 * Creates one page fragment for each navigation row, choosing the fragment type by the row's key
 * and giving each page the event id as its "id" argument. The page count is the size of the rows
 * list, which is kept by reference rather than copied.
 */
package app.event.info;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import event.bet.ui.EventBetFragment;
import app.event.overview.EventOverviewFragment;
import app.event.video.VideoListFragment;

/**
 * Display sub-fragments of the event: data, support and video.
 */
public final class EventPagerAdapter extends FragmentStateAdapter {
    public final List<Navigation.Item> rows;
    public final String eventId;

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Fragment createFragment(int position) {
        String key = rows.get(position).getKey();
        Fragment _f;
        // Dispatches on the key's hash, then confirms with equals. A key that matches none of the
        // three strings, even one whose hash collides, falls through to IllegalArgumentException.
        switch (key.hashCode()) {
            case 1201748249:
                if (key.equals("awt.nav.event.data")) {
                    _f = new EventOverviewFragment();
                    Bundle bundle = new Bundle();
                    // Each branch builds the same one-pair array ("id", eventId) and passes it
                    // with the bundle to t2 before setting the bundle as the fragment's arguments.
                    x.e_2[] pairs = new x.e_2[1];
                    pairs[0] = new x.e_2("id", eventId);
                    v.u.s.t2(bundle, pairs);
                    _f.setArguments(bundle);
                    return _f;
                }
                break;
            case -568194048:
                if (key.equals("awt.nav.event.support")) {
                    _f = new EventBetFragment();
                    Bundle bundle = new Bundle();
                    x.e_2[] pairs = new x.e_2[1];
                    pairs[0] = new x.e_2("id", eventId);
                    v.u.s.t2(bundle, pairs);
                    _f.setArguments(bundle);
                    return _f;
                }
                break;
            case -1383663380:
                if (key.equals("awt.nav.event.video")) {
                    _f = new VideoListFragment();
                    Bundle bundle = new Bundle();
                    x.e_2[] pairs = new x.e_2[1];
                    pairs[0] = new x.e_2("id", eventId);
                    v.u.s.t2(bundle, pairs);
                    _f.setArguments(bundle);
                    return _f;
                }
                break;
        }
        throw new IllegalArgumentException();
    }

    /**
     * rows must be non-null, because getItemCount calls size on it.
     */
    public EventPagerAdapter(Fragment fragment, List<Navigation.Item> rows, String eventId) {
        super(fragment);
        this.rows = rows;
        this.eventId = eventId;
    }
}
