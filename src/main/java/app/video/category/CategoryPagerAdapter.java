/*
 * Supplies ViewPager2 with one VideoListFragment per category, each told its category through its
 * argument bundle; the list is stored as given.
 */
package app.video.category;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.feed.state.primary.VideoListFragment;

import com.veldador.kirin.service.model.Category;

import java.util.List;

import v.u.s;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final List<Category> categories;

    public CategoryPagerAdapter( Fragment fragment ,  final List<Category> categories ) {
        super(fragment);
        this.categories = categories;
    }

    /**
     * Called for positions 0 to getItemCount()-1; each call builds a new fragment and passes s.t2
     * the bundle with one x.e_2 made from the key "category" and the category at that position.
     */
    @Override
    public Fragment createFragment(int position) {
        Fragment f = new VideoListFragment();
        Bundle bundle = new Bundle();
        Object obj = this.categories.get(position);
        s.t2(bundle, new x.e_2[]{new x.e_2("category", obj)});
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
