/*
 * Supplies the ViewPager2 pages for the order screen: one BettingOrderListFragment per row, told
 * which lottery status to list through its arguments. The row list fixes both the page count and
 * the status each position gets.
 */
package app.betting.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import v.u.s;

import app.betting.order.item.BettingOrderListFragment;

import x.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPagerAdapter extends FragmentStateAdapter {
    /**
     * The host fragment's tab pairs; a is the status code for the page at the same index.
     */
    public final List<e_2<Integer, String>> rows;

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new BettingOrderListFragment();
        Bundle bundle = new Bundle();
        // each page filters the order list by its lottery status
        s.t2(bundle, new e_2[]{new e_2<>("lottery_status", rows.get(position).a)});
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public OrderPagerAdapter(Fragment fragment, List<e_2<Integer, String>> rows) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }
}
