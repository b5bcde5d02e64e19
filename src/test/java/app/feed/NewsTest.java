/*
 * Drives the news page of the home screen, opened through openHome with 1, against the feed test
 * server. It checks what the list shows and how it pages. The single test waits for the first load
 * and checks the banner row and the article rows by type and id. It then scrolls to the bottom and
 * checks that exactly one more article request went out, keyed by the last article shown, and that
 * the new rows took the place of the loading row. The controller array is the one link between
 * openHome and tearDown.
 */
package app.feed;

import static app.feed.FeedScreens.openHome;
import static app.feed.FeedScreens.page;
import static com.veldador.kirin.Screens.requests;
import static app.feed.FeedScreens.texts;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.List;

import app.feed.item.AdvertsItem;
import app.feed.item.ArticleDetailItem;
import app.feed.item.ArticleItem;
import app.feed.item.EmptyItem;
import app.feed.item.FeedAdapter;
import app.feed.item.FeedItem;
import app.feed.item.LoadingItem;
import app.feed.state.tertiary.NewsFragment;
import app.home2.HomeFragment;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The 资讯 page of the 推荐 tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * One-element array handed to openHome. tearDown shuts down whatever controller it holds and
     * skips that step while it is still null.
     */
    @SuppressWarnings("unchecked")
    private final ActivityController<TemplateActivity>[] controller = new ActivityController[1];

    @Before
    public void setUp() {
        FeedScreens.startServer();
    }

    @After
    public void tearDown() {
        if (controller[0] != null) {
            controller[0].pause().stop().destroy();
        }
    }

    /**
     * Reads the adapter's current list, the rows submitted to it, rather than child views, so rows
     * scrolled out of sight count too.
     */
    private static List<FeedItem> items(RecyclerView list) {
        return ((FeedAdapter) list.getAdapter()).getCurrentList();
    }

    @Test
    public void bannerAndArticlesPagedByTheLastArticle() {
        HomeFragment home = openHome(controller, 1);
        NewsFragment news = page(home, NewsFragment.class);
        RecyclerView list = news.requireView().findViewById(R.id.recycler_view);
        // The first load arrives asynchronously, so the test waits until the list has any row at
        // all.
        waitFor("news shown", () -> !items(list).isEmpty());

        List<FeedItem> items = items(list);
        assertTrue(items.get(0) instanceof AdvertsItem);
        assertEquals("ad3", ((AdvertsItem) items.get(0)).adverts.get(0).getId());
        assertEquals("a1", ((ArticleDetailItem) items.get(1)).article.getId());
        assertEquals("a2", ((ArticleItem) items.get(2)).article.getId());
        // 12 rows: the banner at 0, ten articles a1 to a10 at 1 to 10, and the LoadingItem at 11.
        assertEquals(12, items.size());
        assertTrue(items.get(11) instanceof LoadingItem);
        waitFor("first article shown", () -> texts(list).contains("季后赛前瞻：谁能笑到最后"));
        assertTrue(requests("system/apps/get_advert_list").stream()
                .anyMatch(r -> "awt.adverts.article".equals(r.getRequestUrl().queryParameter("position"))));
        // Counts the article requests made so far, so the check below sees only the one request
        // the scroll causes.
        int before = requests("media/article/get_list").size();

        list.scrollToPosition(items.size() - 1);
        // The page has loaded once the last row is an EmptyItem instead of the LoadingItem.
        waitFor("next page", () -> items(list).get(items(list).size() - 1) instanceof EmptyItem);
        // the next page starts after the last article shown, a10
        List<RecordedRequest> pages = requests("media/article/get_list");
        assertEquals(before + 1, pages.size());
        assertEquals("a10", pages.get(before).getRequestUrl().queryParameter("latest_id"));
        List<FeedItem> all = items(list);
        // 16 rows: the 11 kept rows (banner and ten articles), four new articles a11 to a14 at 11
        // to 14, and the EmptyItem at 15.
        assertEquals(16, all.size());
        assertEquals("a11", ((ArticleDetailItem) all.get(11)).article.getId());
        assertEquals("a14", ((ArticleDetailItem) all.get(14)).article.getId());
    }
}
