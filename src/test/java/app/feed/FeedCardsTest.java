/*
 * Robolectric tests of what a tap on each kind of card in the headlines page of the 推荐 tab does.
 * setUp starts the server with the feed's seed, opens the home screen on its first tab, takes the
 * headlines list and waits until article and video rows are attached. Most tests tap one card and
 * read the started intent through opened(); the video test checks that playback starts in place
 * and nothing is started. The class-wide tall window lets more cards be laid out at once, which
 * rows() needs because it only sees attached children. tearDown releases videos and destroys the
 * activity.
 */
package app.feed;

import static app.feed.FeedScreens.openHome;
import static app.feed.FeedScreens.page;
import static app.feed.FeedScreens.rows;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import app.feed.item.holder.AdvertsHolder;
import app.feed.item.holder.ArticleHolder;
import app.feed.item.holder.EventsHolder;
import app.feed.item.holder.RoomsViewHolder;
import app.feed.item.holder.VideoHolder;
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

/** Taps on the cards of the headlines: each opens its target or plays in place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FeedCardsTest {
    /**
     * A one-element array so openHome can hand back the controller it creates; creating a generic
     * array needs the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private final ActivityController<TemplateActivity>[] controller = new ActivityController[1];
    /**
     * The headlines page's RecyclerView, set in setUp for every test.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        FeedScreens.startServer();
        HomeFragment home = openHome(controller, 0);
        HeadlinesFragment headlines = page(home, HeadlinesFragment.class);
        list = headlines.requireView().findViewById(R.id.recycler_view);
        // Both kinds of card must be attached before a test starts, since the tests look cards up
        // among the laid-out rows only.
        waitFor("cards shown", () -> !rows(list, ArticleHolder.class).isEmpty() && !rows(list, VideoHolder.class).isEmpty());
    }

    @After
    public void tearDown() {
        // GSYVideoManager is a shared singleton, so a video started by one test is released before
        // the next.
        GSYVideoManager.releaseAllVideos();
        // controller[0] was filled by openHome in setUp.
        controller[0].pause().stop().destroy();
    }

    /** The screen a tap opened: its class name and arguments. */
    private Intent opened() {
        // Robolectric removes the intent it returns here, so a second call reads the intent of the
        // next tap.
        Intent intent = shadowOf(controller[0].get()).getNextStartedActivity();
        // Every target opens in TemplateActivity; the screen is named by the fragment_clazz extra
        // and its arguments come in the fragment_args bundle.
        assertEquals(TemplateActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void advertsOpenTheirArticleOrTheirPage() {
        Banner banner = rows(list, AdvertsHolder.class).get(0).itemView.findViewById(R.id.banner);
        // The banner's ViewPager2 holds its pages in an inner RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The banner fills its pages after the row itself is laid out, so the test waits for the
        // first page.
        waitFor("first advert", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent article = opened();
        assertEquals("app.article.info.ArticleInfoFragment", article.getStringExtra("fragment_clazz"));
        assertEquals("a1", article.getBundleExtra("fragment_args").getString("article_id"));

        // Jumps to the second advert without animation, so its page is bound once the looper runs.
        banner.getViewPager2().setCurrentItem(1, false);
        waitFor("second advert", () -> pages.findViewHolderForAdapterPosition(1) != null);
        // The second advert opens a web page with its visit_url rather than an article.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = opened();
        assertEquals("app.web.WebFragment", web.getStringExtra("fragment_clazz"));
        assertEquals("http://127.0.0.1/promo/welcome", web.getBundleExtra("fragment_args").getString("visit_url"));
    }

    @Test
    public void articleCardOpensTheArticle() {
        rows(list, ArticleHolder.class).get(0).itemView.performClick();
        Intent intent = opened();
        assertEquals("app.article.info.ArticleInfoFragment", intent.getStringExtra("fragment_clazz"));
        assertEquals("a1", intent.getBundleExtra("fragment_args").getString("article_id"));
    }

    @Test
    public void eventCardOpensTheEvent() {
        // Event cards sit in a nested RecyclerView inside the events row; its first child is
        // tapped.
        RecyclerView events = rows(list, EventsHolder.class).get(0).itemView.findViewById(R.id.events);
        events.getChildAt(0).performClick();
        Intent intent = opened();
        assertEquals("app.event.info.EventInfoFragment", intent.getStringExtra("fragment_clazz"));
        assertEquals("1001", intent.getBundleExtra("fragment_args").getString("id"));
    }

    @Test
    public void liveRoomOpensItsMatch() {
        RecyclerView rooms = rows(list, RoomsViewHolder.class).get(0).itemView.findViewById(R.id.hr_recycler);
        // The rooms row fills its nested list after the row is laid out; the second of the two
        // rooms is tapped.
        waitFor("rooms shown", () -> rooms.getChildCount() == 2);
        rooms.getChildAt(1).performClick();
        Intent intent = opened();
        assertEquals("app.event.info.EventInfoFragment", intent.getStringExtra("fragment_clazz"));
        // A live room opens the event screen for the room's match, id 14.
        assertEquals("14", intent.getBundleExtra("fragment_args").getString("id"));
    }

    @Test
    public void videoCoverPlaysInPlace() {
        VideoHolder video = rows(list, VideoHolder.class).get(0);
        StandardGSYVideoPlayer player = video.itemView.findViewById(R.id.video_player);
        View cover = player.findViewById(R.id.start_cover);
        // Before the tap the cover is shown and the player is in its normal, not playing, state.
        assertTrue(cover.isShown());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());

        // Tapping the cover starts playback within the card.
        cover.performClick();
        assertFalse(cover.isShown());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("http://127.0.0.1/video/a2.mp4", player.getUrl());
        // The manager records this card's adapter position as the playing one.
        assertEquals(video.getAdapterPosition(), GSYVideoManager.instance().getPlayPosition());
        // Playing in place starts no activity.
        assertNull(shadowOf(controller[0].get()).getNextStartedActivity());
    }
}
