/*
 * Creates one MessageListFragment per tab entry, passing the entry's a under "message_assort", the
 * key MessageListFragment.assortId reads; the page count equals the number of entries. For
 * example, position 1 with entry (1, label) yields a fragment whose assort is 1.
 */
package app.message.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.message.list.MessageListFragment;
import v.u.s;

public final class MessagePagerAdapter extends FragmentStateAdapter {
    public final List<x.e_2<Integer, String>> rows;

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        x.e_2[] pairs = new x.e_2[1];
        Object assort = rows.get(position).a;
        pairs[0] = new x.e_2<>("message_assort", assort);
        s.t2(bundle, pairs);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MessagePagerAdapter(Fragment fragment, List<x.e_2<Integer, String>> rows) {
        super(fragment);
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
