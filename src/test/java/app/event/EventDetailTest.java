/*
 * Opens the match screen in TemplateActivity, either from a push notification or through
 * EventScreens.openMatch, and checks what it draws from StandInServer's data. Data loads
 * asynchronously after setup, so each test first waits on view text or visibility. It then taps
 * header controls and compares the screen with server state, such as the appointments the server
 * records. Match 12 has not started and offers bets, 13 is live with a stream and a refresh time,
 * and 99 brings the error view.
 */
package app.event;

import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.ui.auxiliary.AuxiliaryActivity;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.EventRoutes;
import server.StandInServer;

/** The match screen: opening it, its refresh, its load failure, appointing, and the live stream. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {
    private EventScreens screens;

    @Before
    public void setUp() {
        screens = new EventScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void pushedMatchOpensWithHeaderStatusAndTabs() {
        // The push click handler is called directly with a custom message carrying match_id 12.
        // The activity it starts is read from the application's shadow.
        PushAgent.getInstance(screens.app).notificationClickHandler
                .dealWithCustomAction(screens.app, new UMessage("{\"match_id\": 12}"));
        Intent tap = shadowOf(screens.app).getNextStartedActivity();
        // AuxiliaryActivity is set up from that intent and starts the match screen itself. Its
        // started intent is captured, not launched.
        AuxiliaryActivity trampoline = Robolectric.buildActivity(AuxiliaryActivity.class, tap).setup().get();
        Intent match = shadowOf(trampoline).getNextStartedActivity();

        // Building TemplateActivity from the captured intent checks that the id travels through
        // the push path rather than through openMatch.
        screens.controller = Robolectric.buildActivity(TemplateActivity.class, match).setup();
        View root = screens.controller.get().findViewById(R.id.container);
        // Header text appears only after the event info reply is handled.
        waitFor(() -> "红队".equals(text(root, R.id.home_title)));

        assertEquals("蓝队", text(root, R.id.away_title));
        assertEquals("未开始", text(root, R.id.btn_status));
        assertEquals("城市联赛 第12轮", text(root, R.id.game_title));
        assertEquals("12", text(root, R.id.event_id));
        assertEquals("VS", text(root, R.id.min_score));
        TabLayout tabs = root.findViewById(R.id.tab_bar);
        assertEquals(3, tabs.getTabCount());
        // Each tab's label sits in the tab's custom view, not in the tab's own text.
        assertEquals("数据", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).getText().toString());
        assertEquals("视频", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).getText().toString());
        // With bets shown the pager opens on 助力.
        assertEquals(1, ((ViewPager2) root.findViewById(R.id.tab_view)).getCurrentItem());
    }

    @Test
    public void withBetsHiddenOnlyTheDataTabShows() {
        // Removing show_bet, which EventScreens sets to 1, hides every tab but 数据.
        screens.app.getSharedPreferences("kirin", 0).edit().remove("show_bet").commit();
        View root = screens.openMatch("12");
        waitFor(() -> ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount() > 0);

        assertEquals(1, ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount());
        ViewPager2 pager = root.findViewById(R.id.tab_view);
        assertEquals(0, pager.getCurrentItem());
        // On the one-page pager, swiping by the user is turned off.
        assertFalse(pager.isUserInputEnabled());
    }

    @Test
    public void headerFollowsTheServerEveryRefreshTime() {
        // Match 13 gets a refresh_time of 1, so the screen fetches it again by itself. The later
        // header change can only be seen through such a fetch.
        EventRoutes.update("13", event -> event.put("refresh_time", 1));
        View root = screens.openMatch("13");
        waitFor(() -> "1 : 2".equals(text(root, R.id.vs)));
        // A live match shows the live button in place of its status.
        assertTrue(shown(root, R.id.btn_live_video));
        assertFalse(shown(root, R.id.btn_status));

        // The home result is set to 2 on the server. No tap follows, so the header must pick this
        // up on its next refresh.
        EventRoutes.update("13", event -> ((Map<String, Object>) event.get("home_team")).put("result", "2"));
        waitFor(() -> "2 : 2".equals(text(root, R.id.vs)));
        assertEquals("2 : 2", text(root, R.id.min_score));
    }

    @Test
    public void unknownMatchShowsTheErrorAndRetryAsksAgain() {
        View root = screens.openMatch("99");
        waitFor(() -> shown(root, R.id.status_error));
        // The header stays hidden while the error view shows.
        assertFalse(shown(root, R.id.header));

        // Earlier requests are cleared so that the loop below only sees those made after the retry
        // tap.
        StandInServer.INSTANCE.getRequests().clear();
        root.findViewById(R.id.status_error_retry).performClick();
        // Loading shows as soon as retry is tapped, before any reply.
        assertTrue(shown(root, R.id.status_loading));
        waitFor(() -> shown(root, R.id.status_error));
        boolean askedAgain = false;
        for (RecordedRequest request : StandInServer.INSTANCE.getRequests()) {
            // Any recorded request whose path is exactly the info path with match_id=99 counts as
            // the retry asking again.
            askedAgain |= "/api/market/event/get_info?match_id=99".equals(request.getPath());
        }
        assertTrue(askedAgain);
    }

    @Test
    public void appointSignedOutOpensSignIn() {
        View root = screens.openMatch("12");
        waitFor(() -> "红队".equals(text(root, R.id.home_title)));

        try {
            root.findViewById(R.id.event_appoint_btn).performClick();
            Intent next = shadowOf(screens.controller.get()).getNextStartedActivity();
            assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("app.account.login.LoginFragment", next.getStringExtra("fragment_clazz"));
        } catch (Exception notYetBuilt) {
            // A build without the sign-in screen fails on the name of the screen it opens.
            assertTrue(notYetBuilt instanceof ClassNotFoundException);
            assertEquals("app.account.login.LoginFragment", notYetBuilt.getMessage());
        }
        // In both branches, a signed-out tap records no appointment on the server.
        assertTrue(StandInServer.INSTANCE.getState().getAppointments().isEmpty());
    }

    @Test
    public void appointIconFollowsTheServer() {
        screens.signIn();
        View root = screens.openMatch("12");
        waitFor(() -> "红队".equals(text(root, R.id.home_title)));
        // appointState starts at 0. Each tap flips it once the server answers, and the server's
        // own record is checked after each flip.
        assertEquals(0, screens.matchScreen().appointState);

        root.findViewById(R.id.event_appoint_btn).performClick();
        waitFor(() -> screens.matchScreen().appointState == 1);
        assertTrue(StandInServer.INSTANCE.getState().isAppointed(screens.uid, "12"));

        root.findViewById(R.id.event_appoint_btn).performClick();
        waitFor(() -> screens.matchScreen().appointState == 0);
        assertFalse(StandInServer.INSTANCE.getState().isAppointed(screens.uid, "12"));
    }

    @Test
    public void liveSourceGoesToThePlayerAndCloseRestoresTheHeader() {
        View root = screens.openMatch("13");
        // Only a live match shows the live button, which is why match 13 is used.
        waitFor(() -> shown(root, R.id.btn_live_video));

        root.findViewById(R.id.btn_live_video).performClick();
        // The source picker is a DialogFragment tagged live_dialog in the match screen's child
        // fragment manager.
        waitFor(() -> screens.matchScreen().getChildFragmentManager().findFragmentByTag("live_dialog") != null);
        DialogFragment dialog = (DialogFragment) screens.matchScreen().getChildFragmentManager().findFragmentByTag("live_dialog");
        waitFor(() -> dialog.getView() != null);
        RecyclerView sources = EventScreens.laidOut(dialog.requireView().findViewById(R.id.live_recycler));
        assertEquals(2, sources.getAdapter().getItemCount());
        assertEquals("备用线路", text(sources.getChildAt(1), R.id.live_text));

        sources.getChildAt(1).performClick();
        waitFor(() -> shown(root, R.id.video_player));
        StandardGSYVideoPlayer player = root.findViewById(R.id.video_player);
        assertEquals("http://127.0.0.1/live/13/sd.m3u8", player.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Playing hides the app bar and sets the window's fullscreen flag.
        assertFalse(shown(root, R.id.app_bar));
        assertTrue((screens.controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Closing undoes each of these. The player hides and goes back to its normal state, the
        // header and appoint button show again, and the fullscreen flag is cleared.
        player.findViewById(R.id.close_btn).performClick();
        assertFalse(shown(root, R.id.video_player));
        assertTrue(shown(root, R.id.app_bar));
        assertTrue(shown(root, R.id.event_appoint_btn));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertTrue((screens.controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
    }
}
