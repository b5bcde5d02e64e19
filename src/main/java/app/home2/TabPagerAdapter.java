package app.home2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.feed.state.secondary.HeadlinesFragment;
import app.feed.state.tertiary.NewsFragment;
import app.video.category.VideoTabsFragment;

/**
 * The pages of the 推荐 tab, one per navigation row in row order, chosen by the row's key.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

    public static final String KEY_HEADLINE = "awt.nav.home.headline";
    public static final String KEY_NEWS = "awt.nav.home.news";
    public static final String KEY_VIDEO = "awt.nav.home.video";

    public final List<Navigation.Item> rows;

    public TabPagerAdapter(Fragment fragment, List<Navigation.Item> rows) {
        super(fragment);
        this.rows = rows;
    }

    @Override
    public Fragment createFragment(int position) {
        String key = rows.get(position).getKey();
        switch (key) {
            case KEY_HEADLINE:
                return new HeadlinesFragment();
            case KEY_NEWS:
                return new NewsFragment();
            case KEY_VIDEO:
                return new VideoTabsFragment();
            default:
                // As for the other navigations, rows may only hold the keys above.
                throw new IllegalArgumentException(key);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
