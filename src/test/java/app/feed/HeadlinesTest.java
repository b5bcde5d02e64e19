/*
 * Robolectric tests of the headlines page, the first page of the 推荐 tab. Each test starts the
 * server with the feed's seed, may change FeedRoutes articles or unavailable routes, then opens
 * the home screen and waits for the page. Results are read from the adapter's current list of
 * FeedItem and from the texts of shown views. Together they check the item order, paging with
 * latest_id, the end row, video cards at page edges, failure and retry of the first load, and pull
 * to refresh.
 */
package app.feed;

import static app.feed.FeedScreens.intentFor;
import static app.feed.FeedScreens.open;
import static com.veldador.kirin.Screens.requests;
import static app.feed.FeedScreens.screen;
import static app.feed.FeedScreens.shows;
import static app.feed.FeedScreens.texts;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.feed.item.AdvertsItem;
import app.feed.item.ArticleDetailItem;
import app.feed.item.ArticleItem;
import app.feed.item.EmptyItem;
import app.feed.item.EventsItem;
import app.feed.item.FeedAdapter;
import app.feed.item.FeedItem;
import app.feed.item.LoadingItem;
import app.feed.item.RoomsItem;
import app.feed.state.secondary.HeadlinesFragment;
import app.home2.HomeFragment;
import com.to.aboomy.pager2banner.Banner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.FeedRoutes;

/** The 头条 page of the 推荐 tab. */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {
    /**
     * Stays null if a test fails before opening a screen, hence the null check in tearDown.
     */
    private ActivityController<TemplateActivity> controller;

    @Before
    public void setUp() {
        // The seed is reset here, before a test changes articles or unavailable routes and before
        // it opens a screen.
        FeedScreens.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The 推荐 tab opened; returns its first page, the headlines. */
    private HeadlinesFragment openHeadlines() {
        // Opens the home screen the way NavigationHelper would, then waits for its headlines page
        // to have a view.
        controller = open(intentFor(HomeFragment.class));
        HomeFragment home = (HomeFragment) screen(controller.get());
        waitFor("headlines page", () -> headlines(home) != null && headlines(home).getView() != null);
        return headlines(home);
    }

    private static HeadlinesFragment headlines(HomeFragment home) {
        // The first HeadlinesFragment among the home screen's child fragments, or null while none
        // is attached.
        return (HeadlinesFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HeadlinesFragment).findFirst().orElse(null);
    }

    private static RecyclerView list(HeadlinesFragment headlines) {
        return headlines.requireView().findViewById(R.id.recycler_view);
    }

    private static List<FeedItem> items(HeadlinesFragment headlines) {
        // The list the adapter last submitted, read directly so tests do not depend on which rows
        // are attached.
        return ((FeedAdapter) list(headlines).getAdapter()).getCurrentList();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsAdvertsEventsRoomsAndArticles() {
        HeadlinesFragment headlines = openHeadlines();
        // Items are read only after the adapter has received its first list.
        waitFor("feed shown", () -> !items(headlines).isEmpty());

        List<FeedItem> items = items(headlines);
        // Adverts, events and rooms come first, in that order, then the articles.
        assertTrue(items.get(0) instanceof AdvertsItem);
        assertTrue(items.get(1) instanceof EventsItem);
        assertTrue(items.get(2) instanceof RoomsItem);
        // articles: a1 with an image, a2 a video
        assertEquals("a1", ((ArticleDetailItem) items.get(3)).article.getId());
        assertEquals("a2", ((ArticleItem) items.get(4)).article.getId());

        View root = list(headlines);
        // texts() only collects shown views, so the test waits until rows far enough down are laid
        // out.
        waitFor("rows laid out", () -> texts(root).contains("季后赛前瞻：谁能笑到最后"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("竞猜说明：赛前下注，赛后结算"));
        assertTrue(shown.toString(), shown.contains("红队"));
        assertTrue(shown.toString(), shown.contains("进行中"));
        assertTrue(shown.toString(), shown.contains("春季赛 红队 vs 蓝队"));
        assertTrue(shown.toString(), shown.contains("赛后采访：我们还会更强"));
        assertTrue(shown.toString(), shown.contains("207   |"));
        Banner banner = root.findViewById(R.id.banner);
        // The banner holds two adverts.
        assertEquals(2, banner.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        HeadlinesFragment headlines = openHeadlines();
        RecyclerView list = list(headlines);
        waitFor("feed shown", () -> !items(headlines).isEmpty());
        // the first page: ten articles after the adverts, events and rooms, then the loading row
        assertEquals(14, items(headlines).size());
        assertTrue(items(headlines).get(13) instanceof LoadingItem);
        // Only the first article page has been requested so far.
        assertEquals(1, requests("media/article/get_list").size());

        // Scrolling to the loading row asks for the next page.
        list.scrollToPosition(items(headlines).size() - 1);
        // The page has loaded once the last item is the end row.
        waitFor("next page", () -> items(headlines).get(items(headlines).size() - 1) instanceof EmptyItem);

        List<FeedItem> items = items(headlines);
        // a11 … a14 follow the first page; the loading row gave way to the end row
        assertEquals(18, items.size());
        assertEquals("a14", ((ArticleDetailItem) items.get(16)).article.getId());
        // After the last page, exactly one end row and no loading row remain.
        assertEquals(1, items.stream().filter(item -> item instanceof EmptyItem).count());
        assertEquals(0, items.stream().filter(item -> item instanceof LoadingItem).count());
        List<okhttp3.mockwebserver.RecordedRequest> pages = requests("media/article/get_list");
        // The next page is asked for after a10, the first page's last article.
        assertEquals("a10", pages.get(pages.size() - 1).getRequestUrl().queryParameter("latest_id"));
        list.scrollToPosition(items.size() - 1);
        // The end row shows its text once scrolled to.
        waitFor("end row shown", () -> texts(list).contains("没有更多了"));
    }

    @Test
    public void aVideoArticleEndingThePageIsNotRepeatedAndVideosStayVideos() {
        // a10, the first page's last article, and a12 of the next page are videos
        FeedRoutes.INSTANCE.getArticles().get(9).put("assort", 2);
        FeedRoutes.INSTANCE.getArticles().get(11).put("assort", 2);
        HeadlinesFragment headlines = openHeadlines();
        waitFor("feed shown", () -> !items(headlines).isEmpty());
        // Index 12 = 3 leading rows + 9 is a10, shown as a video card.
        assertTrue(items(headlines).get(12) instanceof ArticleItem);

        list(headlines).scrollToPosition(items(headlines).size() - 1);
        waitFor("next page", () -> items(headlines).get(items(headlines).size() - 1) instanceof EmptyItem);

        List<FeedItem> items = items(headlines);
        // a11 … a14 follow a10 once; a12 keeps its video card
        assertEquals(18, items.size());
        // a11 comes right after a10 at index 12, so a10 is not shown twice.
        assertEquals("a11", ((ArticleDetailItem) items.get(13)).article.getId());
        // a12 keeps the video card type after paging.
        assertEquals("a12", ((ArticleItem) items.get(14)).article.getId());
    }

    @Test
    public void oneFailedCallFailsTheLoadAndRetryLoadsIt() {
        // Only the rooms call is made unavailable, yet the whole first load fails and no items are
        // shown.
        FeedRoutes.INSTANCE.getUnavailable().add("live/room/get_list");
        HeadlinesFragment headlines = openHeadlines();
        View root = headlines.requireView();
        waitFor("error shown", () -> shows(root, R.id.status_error));
        // The list stays empty rather than showing the calls that did succeed.
        assertTrue(items(headlines).isEmpty());

        // Cleared before the retry so every call succeeds.
        FeedRoutes.INSTANCE.getUnavailable().clear();
        root.findViewById(R.id.status_error_retry).performClick();
        waitFor("feed shown", () -> !items(headlines).isEmpty());
        assertFalse(shows(root, R.id.status_error));
        // Index 2 holding the rooms item shows that the retried load brought rooms as well.
        assertTrue(items(headlines).get(2) instanceof RoomsItem);
    }

    @Test
    public void pullToRefreshShowsTheNewestArticles() throws Exception {
        HeadlinesFragment headlines = openHeadlines();
        waitFor("feed shown", () -> !items(headlines).isEmpty());
        // A copy of the first seeded article with a new id, title and a create time in epoch
        // seconds, put at the head of the list.
        Map<String, Object> latest = new LinkedHashMap<>(FeedRoutes.INSTANCE.getArticles().get(0));
        latest.put("id", "a15");
        latest.put("title", "刚刚发布的新闻");
        latest.put("create_time", System.currentTimeMillis() / 1000);
        FeedRoutes.INSTANCE.getArticles().add(0, latest);

        SwipeRefreshLayout refresh = headlines.requireView().findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        // After the refresh the new article is the first one, right after the three leading rows.
        waitFor("refreshed", () -> items(headlines).get(3) instanceof ArticleDetailItem
                && "a15".equals(((ArticleDetailItem) items(headlines).get(3)).article.getId()));
        // The test also waits for the refresh indicator to stop.
        waitFor("refresh ended", () -> !refresh.isRefreshing());
        list(headlines).scrollToPosition(3);
        waitFor("new article shown", () -> texts(list(headlines)).contains("刚刚发布的新闻"));
    }

    @Test
    public void failedRefreshKeepsTheList() throws Exception {
        HeadlinesFragment headlines = openHeadlines();
        waitFor("feed shown", () -> !items(headlines).isEmpty());
        // The list object before the refresh, compared by equals after it.
        List<FeedItem> before = items(headlines);
        // The count of list requests so far, so the wait can tell when the refresh request has
        // been answered.
        int calls = requests("media/article/get_list").size();

        FeedRoutes.INSTANCE.getUnavailable().add("media/article/get_list");
        pull(headlines.requireView().findViewById(R.id.swipe_refresh_layout));
        // String.valueOf turns a missing toast into "null", so the wait cannot throw before any
        // toast exists.
        waitFor("refresh answered", () -> requests("media/article/get_list").size() > calls
                && "服务暂不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // After the failed refresh the items equal those shown before.
        assertEquals(before, items(headlines));
        // A failed refresh shows no error view.
        assertFalse(shows(headlines.requireView(), R.id.status_error));
    }

    /** A pull on the refresh layout, as the user's gesture ends it. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The listener is read from SwipeRefreshLayout's private field by reflection because the
        // class does not expose it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the indicator and does not call the listener, so the
        // listener is then called directly, as a finished pull gesture does.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
