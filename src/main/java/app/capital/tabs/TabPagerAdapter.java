/*
 * Creates one CapitalListFragment per row of CapitalFragment's tabs, passing the row's fund type
 * as the "fund_type" argument.
 */
package app.capital.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.capital.list.CapitalListFragment;

import java.util.List;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

/**
 * 标签页面适配器。
 *
 * @property rows 数据集合。
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<x.e_2<Integer, String>> rows;

    public TabPagerAdapter(Fragment fragment, List<x.e_2<Integer, String>> rows) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Fragment createFragment(int i) {
        CapitalListFragment _fragment = new CapitalListFragment();
        Bundle _fragmentArgs = new Bundle();
        // For position 1 the pair becomes ("fund_type", 1), the key CapitalListFragment reads for
        // its fundType. The resulting Bundle is given to q0.
        s.t2(_fragmentArgs, new x.e_2[]{new x.e_2<>("fund_type", rows.get(i).a)});
        _fragment.q0(_fragmentArgs);
        return (Fragment) _fragment;
    }

}
