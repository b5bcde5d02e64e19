/*
 * Tests the Me tab of MainActivity against the server: the signed-out and signed-in headers, the
 * tiles' sign-in and verification gates, retry after a failed load, and the screens the tiles and
 * images open. mePage builds MainActivity, selects tab 2 and returns that page's view. find
 * searches a view tree for shown text, and tap clicks a tile and returns the intent it started.
 * tearDown resets MeRoutes' availability flag and clears the saved token, so a test is signed out
 * unless it calls signIn.
 */
package app.me;

import static com.veldador.kirin.Screens.settle;
import static com.veldador.kirin.Screens.signIn;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.Map;

import app.network.signing.NetworkHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.InviteRoutes;
import server.MeRoutes;
import server.StandInServer;

/** The 我的 tab, as a user reaches it: MainActivity, then the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeTest {

    private Application app;
    private long uid;
    private ActivityController<MainActivity> controller;
    /**
     * Holds a screen opened from an intent the page started, so tearDown can destroy it as well.
     */
    private ActivityController<TemplateActivity> screen;

    @Before
    public void setUp() {
        StandInServer.start();
        MeRoutes.INSTANCE.setUnavailable(false);
        app = RuntimeEnvironment.getApplication();
        // is_first is saved as false in the kirin preferences before any MainActivity is built in
        // the test.
        app.getSharedPreferences("kirin", 0).edit().putBoolean("is_first", false).apply();
        // Registers a new user whose phone is 137 followed by the nanosecond clock modulo
        // 100000000, at most eight more digits, varying from test to test; the user is not signed
        // in until a test calls signIn(uid).
        uid = StandInServer.INSTANCE.getState().addUser("137" + System.nanoTime() % 100000000L, "secret1", "小明");
    }

    @After
    public void tearDown() {
        MeRoutes.INSTANCE.setUnavailable(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Saving a null token drops any sign-in, so the next test's MainActivity starts signed
        // out.
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
    }

    /** The Me page's view, after the tab is chosen and the page has loaded. */
    private View mePage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // settle is called after building and again after the tab change, before the page's view
        // is fetched.
        settle();
        TabLayout tabs = (TabLayout) controller.get().findCachedView(R.id.tab_bar);
        tabs.getTabAt(2).select();
        settle();
        // The fragment is found by the tag f2, which matches the tab index 2 selected above.
        return controller.get().getSupportFragmentManager().findFragmentByTag("f2").requireView();
    }

    private static View find(View view, String text) {
        // Only a shown TextView whose text equals the string matches; contentEquals compares
        // against any CharSequence, styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first with children in order, so the first match in layout order
            // wins; null means no shown view has that text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tile titled title and returns the screen it opened. */
    private Intent tap(View page, String title) {
        View text = find(page, title);
        assertNotNull(title, text);
        ((View) text.getParent()).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Signed out, the sign-in entry shows and the info area does not, the tiles still appear, and
     * the header opens LoginFragment.
     */
    @Test
    public void signedOutShowsTheSignInEntryAndTheTiles() {
        View page = mePage();
        assertNotNull(find(page, "登录/注册"));
        assertFalse(page.findViewById(R.id.info).isShown());
        assertNotNull(find(page, "我的钱包"));
        assertNotNull(find(page, "关于我们"));

        page.findViewById(R.id.header).performClick();
        assertEquals("app.account.login.LoginFragment",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("fragment_clazz"));
    }

    @Test
    public void signedInShowsTheUserAndBalancesAndTheHeaderOpensTheProfile() {
        signIn(uid);
        View page = mePage();
        assertNotNull(find(page, "小明"));
        // balance and balanceFen are separate views, reading 10 and 0.00 for this user.
        assertEquals("10", ((TextView) page.findViewById(R.id.balance)).getText().toString());
        assertEquals("0.00", ((TextView) page.findViewById(R.id.balanceFen)).getText().toString());

        page.findViewById(R.id.header).performClick();
        assertEquals("app.account.adapter.UserProfileFragment",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("fragment_clazz"));
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsTheTiles() {
        MeRoutes.INSTANCE.setUnavailable(true);
        View page = mePage();
        assertTrue(page.findViewById(R.id.status_error).isShown());
        assertNull(find(page, "我的钱包"));

        MeRoutes.INSTANCE.setUnavailable(false);
        // Retry runs after availability is restored; after settling, the error view is gone and
        // the tiles are present.
        page.findViewById(R.id.status_error_retry).performClick();
        settle();
        assertFalse(page.findViewById(R.id.status_error).isShown());
        assertNotNull(find(page, "我的钱包"));
    }

    @Test
    public void tilesGoThroughTheirSignInAndVerificationGates() {
        View page = mePage();
        // Signed out, the wallet tile leads to LoginFragment while the about tile opens its screen
        // directly.
        assertEquals("app.account.login.LoginFragment", tap(page, "我的钱包").getStringExtra("fragment_clazz"));
        assertEquals("app.about.AboutFragment", tap(page, "关于我们").getStringExtra("fragment_clazz"));
        // Destroyed here because the next mePage replaces the controller field, and tearDown only
        // takes down the one left in it.
        controller.pause().stop().destroy();

        signIn(uid);
        page = mePage();
        assertEquals("app.capital.tabs.CapitalFragment", tap(page, "我的钱包").getStringExtra("fragment_clazz"));
        // This user has no is_live_person set, so the tile opens verification first; the next test
        // sets it to 1 and reaches the web page instead.
        assertEquals("app.identity.verify.VerificationFragment", tap(page, "在线客服").getStringExtra("fragment_clazz"));
    }

    @Test
    public void aWebTileOpensThePageWithTheUserAndTheHeaders() {
        // With is_live_person at 1 the tile goes past verification.
        StandInServer.INSTANCE.getState().getUsers().get(uid).getProfile().put("is_live_person", 1);
        signIn(uid);
        View page = mePage();
        Intent web = tap(page, "在线客服");
        assertEquals("app.web.WebFragment", web.getStringExtra("fragment_clazz"));
        Bundle args = web.getBundleExtra("fragment_args");
        // The URL carries the uid, the user's name percent-encoded as UTF-8, and the phone from
        // the server's record.
        assertEquals("http://127.0.0.1/kf?uid=" + uid + "&name=%E5%B0%8F%E6%98%8E&mobile="
                + StandInServer.INSTANCE.getState().getUsers().get(uid).getPhone(), args.getString("visit_url"));
        Map<?, ?> headers = (Map<?, ?>) args.getSerializable("additional_headers");
        assertEquals("http://127.0.0.1", headers.get("Referer"));
        // A token header is present only because signIn ran; its value is not compared.
        assertNotNull(headers.get("token"));
    }

    @Test
    public void theInviteImageOpensTheInviteCodePageAfterSignIn() {
        View page = mePage();
        page.findViewById(R.id.invite_image).performClick();
        assertEquals("app.account.login.LoginFragment",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("fragment_clazz"));
        // Torn down before the second mePage for the same reason as in the gates test.
        controller.pause().stop().destroy();

        signIn(uid);
        page = mePage();
        assertTrue(page.findViewById(R.id.invite_image).isShown());
        page.findViewById(R.id.invite_image).performClick();
        Intent invite = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("app.invite.InviteFragment", invite.getStringExtra("fragment_clazz"));
        // Built into screen so tearDown destroys it; the wait ends once the user's invite code is
        // shown.
        screen = Robolectric.buildActivity(TemplateActivity.class, invite).setup();
        waitFor("the invite code", () -> find(screen.get().getWindow().getDecorView(), InviteRoutes.codeOf(uid)) != null);
    }

    @Test
    public void theRewardTileOpensTheRewardsCentre() {
        signIn(uid);
        View page = mePage();
        Intent centre = tap(page, "福利中心");
        assertEquals("app.fenrevel.FenreVelFragment", centre.getStringExtra("fragment_clazz"));
        // Also kept in screen for tearDown; the rewards screen counts as loaded once that tile
        // text appears.
        screen = Robolectric.buildActivity(TemplateActivity.class, centre).setup();
        waitFor("the rewards centre's tiles", () -> find(screen.get().getWindow().getDecorView(), "积分兑换") != null);
    }
}
