/*
 * Pager adapter with one page per navigation row; each page is an EventAssortFragment that
 * receives its row as the 'navigation_row' argument.
 */
package app.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.tabs.games.EventAssortFragment;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStateAdapter {

    @Override
    public Fragment createFragment(int position) {
        // A new fragment is built on each request, and the row at position is packed into the
        // Bundle through s.t2 before setArguments.
        Fragment fragment = new EventAssortFragment();
        Bundle bundle = new Bundle();
        Navigation.Item item = rows.get(position);
        s.t2(bundle, new x.e_2[]{new x.e_2<>("navigation_row", item)});
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override

    public int getItemCount() {
        return rows.size();
    }

    public TabPagerAdapter(Fragment fragment, List<Navigation.Item> rows) {
        // Pages are hosted through the given fragment, here EventFragment; rows is kept by
        // reference, so getItemCount follows its current size.
        super((Fragment) fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }

    public final List<Navigation.Item> rows;
}
