/*
 * Checks the video page of the home screen against the feed test server: its category tabs, each
 * category's list of inline player rows, paging by the last video id, and the empty and error
 * states. Playback is started and stopped through the player library's shared GSYVideoManager.
 * openVideos opens home with 2 and finds the VideoTabsFragment. categoryList selects a tab and
 * waits until that category's list is in place. tearDown releases all videos before destroying the
 * activity. Failures are made by adding a route to FeedRoutes.INSTANCE.getUnavailable().
 */
package app.feed;

import static app.feed.FeedScreens.openHome;
import static app.feed.FeedScreens.page;
import static com.veldador.kirin.Screens.requests;
import static app.feed.FeedScreens.rows;
import static app.feed.FeedScreens.shows;
import static app.feed.FeedScreens.texts;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.ArrayList;
import java.util.List;

import app.feed.item.EmptyItem;
import app.feed.item.FeedAdapter;
import app.feed.item.FeedItem;
import app.feed.item.LoadingItem;
import app.feed.item.VideoItem;
import app.feed.item.holder.VideoViewHolder;
import app.feed.state.primary.VideoListFragment;
import app.home2.HomeFragment;
import app.video.category.VideoTabsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.FeedRoutes;

/** The 视频 page of the 推荐 tab: categories, each a list of inline players. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * One-element array handed to openHome. tearDown shuts down whatever controller it holds, or
     * skips that step while it is null.
     */
    @SuppressWarnings("unchecked")
    private final ActivityController<TemplateActivity>[] controller = new ActivityController[1];

    @Before
    public void setUp() {
        FeedScreens.startServer();
    }

    @After
    public void tearDown() {
        // GSYVideoManager.instance() is a single manager shared by every player. Releasing it
        // first means no video from this test is still registered when the next one starts.
        GSYVideoManager.releaseAllVideos();
        if (controller[0] != null) {
            controller[0].pause().stop().destroy();
        }
    }

    private VideoTabsFragment openVideos() {
        HomeFragment home = openHome(controller, 2);
        return page(home, VideoTabsFragment.class);
    }

    /** The shown list of the category at position, once loaded. */
    private static RecyclerView categoryList(VideoTabsFragment videos, int position) {
        TabLayout tabBar = videos.requireView().findViewById(R.id.tab_bar);
        // Selecting the tab makes the pager show that category's page.
        tabBar.getTabAt(position).select();
        VideoListFragment page = page(videos, VideoListFragment.class);
        // The wait passes only once the fragment found right after the selection has a category
        // argument and page() still returns that same fragment. The list returned therefore
        // belongs to a page bound to a category.
        waitFor("category " + position, () -> page.requireArguments().getSerializable("category") != null
                && page == FeedScreens.page(videos, VideoListFragment.class));
        return page.requireView().findViewById(R.id.recycler_view);
    }

    private static List<FeedItem> items(RecyclerView list) {
        return ((FeedAdapter) list.getAdapter()).getCurrentList();
    }

    @Test
    public void categoriesAreTabsOfInlinePlayersWithTitleAndPlays() {
        VideoTabsFragment videos = openVideos();
        TabLayout tabBar = videos.requireView().findViewById(R.id.tab_bar);
        // Tabs appear only after the category request answers, so the test waits for all three.
        waitFor("category tabs", () -> tabBar.getTabCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each tab has a custom view whose R.id.text holds the category name.
            names.add(((TextView) tabBar.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        assertEquals(List.of("精彩集锦", "赛事回放", "花絮"), names);

        RecyclerView list = categoryList(videos, 0);
        // rows() gives the bound holders of the given type. The test waits until at least one
        // video row exists.
        waitFor("videos shown", () -> !rows(list, VideoViewHolder.class).isEmpty());
        VideoViewHolder first = rows(list, VideoViewHolder.class).get(0);
        List<String> shown = texts(first.itemView);
        assertTrue(shown.toString(), shown.contains("精彩集锦 第1期"));
        assertTrue(shown.toString(), shown.contains("1001次播放"));
        assertTrue(first.itemView.findViewById(R.id.video_player).isShown());
        // Tab 0 is the first category, so the first video request carries category_id c1.
        assertEquals("c1", requests("media/video/get_list").get(0).getRequestUrl().queryParameter("category_id"));

        // a tap on the cover plays the video in its row
        StandardGSYVideoPlayer player = first.itemView.findViewById(R.id.video_player);
        // A click on the start cover starts playback in the row itself. The state is read straight
        // after the click, with no wait.
        player.findViewById(R.id.start_cover).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("http://127.0.0.1/video/v1.mp4", player.getUrl());
    }

    @Test
    public void aVideoScrolledOutOfSightStops() {
        RecyclerView list = categoryList(openVideos(), 0);
        waitFor("videos shown", () -> !rows(list, VideoViewHolder.class).isEmpty());
        StandardGSYVideoPlayer player = rows(list, VideoViewHolder.class).get(0).itemView.findViewById(R.id.video_player);
        player.findViewById(R.id.start_cover).performClick();
        // The manager reports play position 0, the first row, as the one now playing.
        assertEquals(0, GSYVideoManager.instance().getPlayPosition());

        list.scrollToPosition(items(list).size() - 1);
        // Scrolling to the last row takes the first row out of sight. The manager's play position
        // then drops below zero, and the player is back in its normal state.
        waitFor("video released", () -> GSYVideoManager.instance().getPlayPosition() < 0);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void scrollingToTheEndLoadsTheCategorysNextPage() {
        RecyclerView list = categoryList(openVideos(), 0);
        waitFor("videos shown", () -> !items(list).isEmpty());
        // 11 rows: ten videos at 0 to 9 and the LoadingItem at 10.
        assertEquals(11, items(list).size());
        assertTrue(items(list).get(10) instanceof LoadingItem);

        list.scrollToPosition(items(list).size() - 1);
        waitFor("next page", () -> items(list).get(items(list).size() - 1) instanceof EmptyItem);
        // 13 rows: the ten kept videos, two new ones at 10 and 11 (v12 at 11) where the loading
        // row was, and the EmptyItem at 12.
        assertEquals(13, items(list).size());
        assertEquals("v12", ((VideoItem) items(list).get(11)).video.getId());
        List<okhttp3.mockwebserver.RecordedRequest> pages = requests("media/video/get_list");
        okhttp3.HttpUrl last = pages.get(pages.size() - 1).getRequestUrl();
        assertEquals("c1", last.queryParameter("category_id"));
        // The next page keeps the category id c1 and starts after v10, the last video of the first
        // page.
        assertEquals("v10", last.queryParameter("latest_id"));
    }

    @Test
    public void aCategoryWithoutVideosShowsTheEmptyView() {
        VideoTabsFragment videos = openVideos();
        TabLayout tabBar = videos.requireView().findViewById(R.id.tab_bar);
        waitFor("category tabs", () -> tabBar.getTabCount() == 3);
        // The third tab is category c3, for which the server returns no videos.
        tabBar.getTabAt(2).select();
        // The page is looked up again on each poll, since selecting a tab changes which
        // VideoListFragment page() returns. The wait ends once the current page is c3's and shows
        // status_empty.
        waitFor("third category", () -> {
            VideoListFragment page = page(videos, VideoListFragment.class);
            return "c3".equals(((com.veldador.kirin.service.model.Category) page.requireArguments()
                    .getSerializable("category")).getId()) && shows(page.requireView(), R.id.status_empty);
        });
    }

    @Test
    public void failedCategoriesShowRetry() {
        // The category route fails from the first request on, so the first load ends in the error
        // view.
        FeedRoutes.INSTANCE.getUnavailable().add("media/video/get_category_list");
        VideoTabsFragment videos = openVideos();
        View root = videos.requireView();
        waitFor("error shown", () -> shows(root, R.id.status_error));

        // The route is cleared before the retry so the retried request succeeds. The same view
        // then loads the tabs without reopening the screen.
        FeedRoutes.INSTANCE.getUnavailable().clear();
        root.findViewById(R.id.status_error_retry).performClick();
        TabLayout tabBar = root.findViewById(R.id.tab_bar);
        waitFor("category tabs", () -> tabBar.getTabCount() == 3);
        // The error view is gone once the three tabs have loaded.
        assertFalse(shows(root, R.id.status_error));
    }
}
