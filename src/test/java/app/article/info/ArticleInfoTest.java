/*
 * Robolectric tests for the article screen, which is opened with an article_id argument and fed by
 * FeedRoutes. openArticle starts the screen and returns its root view. loaded reads the HTML the
 * screen gave to its WebView, and it returns null until content arrives. One test checks the
 * title, author, time and body and that the article's view count is updated. The other makes the
 * info route fail, then checks that retry loads the article.
 */
package app.article.info;

import static com.veldador.kirin.Screens.text;
import static app.feed.FeedScreens.intentFor;
import static app.feed.FeedScreens.open;
import static app.feed.FeedScreens.screen;
import static app.feed.FeedScreens.shows;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.feed.FeedScreens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.FeedRoutes;

/** The article screen an advert or article card opens (argument article_id). */
@RunWith(RobolectricTestRunner.class)
public class ArticleInfoTest {
    /**
     * Set by openArticle. Every test opens an article, so tearDown can use it without a null
     * check.
     */
    private ActivityController<TemplateActivity> controller;

    @Before
    public void setUp() {
        FeedScreens.startServer();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private View openArticle(String id) {
        controller = open(intentFor(ArticleInfoFragment.class, new x.e_2<>("article_id", id)));
        return screen(controller.get()).requireView();
    }

    private static String loaded(View root) {
        WebView web = root.findViewById(R.id.webkit);
        // Returns the data of the last loadDataWithBaseURL call on the WebView, or null when the
        // screen has not loaded any yet.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTitleAuthorTimeAndContent() {
        View root = openArticle("a3");
        waitFor("article shown", () -> loaded(root) != null);

        // Index 2 of the server's article list is the entry with id a3, which this test opened.
        Map<String, Object> article = FeedRoutes.INSTANCE.getArticles().get(2);
        assertEquals("新赛季规则改动一览", text(root, R.id.title));
        assertEquals("小编", text(root, R.id.name));
        long created = ((Number) article.get("create_time")).longValue();
        // create_time is in seconds, so it is multiplied by 1000 and formatted with the default
        // locale to match the time text.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(created * 1000L)), text(root, R.id.time));
        // The assertion message is the loaded HTML itself, so a failure shows what was actually
        // rendered.
        assertTrue(loaded(root), loaded(root).contains("<p>新赛季规则改动一览</p><p>正文第二段。</p>"));
        assertFalse(shows(root, R.id.status_loading));
        // reading counts a view
        assertEquals(308L, ((Number) article.get("views")).longValue());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsTheArticle() {
        // Makes the article info route fail, so the first load shows the error view and nothing is
        // loaded into the WebView.
        FeedRoutes.INSTANCE.getUnavailable().add("media/article/get_info");
        View root = openArticle("a1");
        waitFor("error shown", () -> shows(root, R.id.status_error));
        assertEquals(null, loaded(root));

        // Clearing the failing routes lets the retry succeed.
        FeedRoutes.INSTANCE.getUnavailable().clear();
        root.findViewById(R.id.status_error_retry).performClick();
        waitFor("article shown", () -> loaded(root) != null);
        assertEquals("季后赛前瞻：谁能笑到最后", text(root, R.id.title));
        assertFalse(shows(root, R.id.status_error));
    }
}
