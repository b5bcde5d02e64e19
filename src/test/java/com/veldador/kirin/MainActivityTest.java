/*
 * Starts MainActivity under Robolectric against StandInServer and checks what start-up does,
 * depending on the "kirin" preferences and whether a token is stored. The tests cover the
 * first-launch dialog, the tabs, which API paths are called, the announcement and pop-up dialogs
 * and the update dialog. Every activity built by start is kept in started and torn down after the
 * test, and the token is cleared, so the next test starts signed out. Request checks go through
 * paths, which strips the /api/ prefix from each recorded request.
 */
package com.veldador.kirin;

import static com.veldador.kirin.Screens.settle;
import static com.veldador.kirin.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.signing.NetworkHolder;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private SharedPreferences prefs;
    private long uid;
    /**
     * Filled by start and emptied of live activities in tearDown; without it, activities from one
     * test would still be running in the next.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; these are the preferences the activity reads "is_first" and
        // "device_token" from.
        prefs = app.getSharedPreferences("kirin", 0);
        uid = StandInServer.INSTANCE.getState().addUser("139" + System.nanoTime() % 100000000L, "secret1", "player");
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        // Clearing the saved token keeps a sign-in from one test from leaking into the next.
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Gives the start-up network calls and dialogs two seconds of looper time to finish.
        settle();
        return controller.get();
    }

    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : StandInServer.INSTANCE.getRequests()) {
            // "/api/base/user/profile" becomes "base/user/profile"; replace removes every "/api/"
            // in the path, not only the prefix.
            paths.add(request.getRequestUrl().encodedPath().replace("/api/", ""));
        }
        return paths;
    }

    private static boolean shows(View view, String text) {
        // Searches depth-first; a matching TextView counts only if isShown, meaning it and every
        // ancestor are visible and attached, while a hidden match lets the search go on to its
        // siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void tabsShowTheirPages() {
        // false skips the first-launch dialog, which would otherwise be shown on top.
        prefs.edit().putBoolean("is_first", false).apply();
        signIn(uid);
        MainActivity activity = start();
        TabLayout tabs = (TabLayout) activity.findCachedView(R.id.tab_bar);
        assertEquals(3, tabs.getTabCount());
        View bar = tabs;
        assertTrue(shows(bar, "推荐"));
        assertTrue(shows(bar, "赛事"));
        assertTrue(shows(bar, "我的"));

        // Index 2 is the third tab; settle lets its page load before the texts are checked.
        tabs.getTabAt(2).select();
        settle();
        View page = activity.getWindow().getDecorView();
        assertTrue(shows(page, "我的钱包"));
        assertTrue(shows(page, "意见反馈"));
    }

    @Test
    public void firstLaunchAsksOnceAndFetchesTheNoticeOnAgreeing() {
        prefs.edit().remove("is_first").apply();
        MainActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FirstLaunchDialog");
        assertNotNull(dialog);
        // Cleared after the dialog is up, so the paths check below sees only calls made after
        // agreeing.
        StandInServer.INSTANCE.getRequests().clear();
        dialog.requireView().findViewById(R.id.agree).performClick();
        settle();
        assertFalse(prefs.getBoolean("is_first", true));
        assertTrue(paths().contains("base/message/get_latest_list"));

        // The second start reads "is_first" as false and must not show the dialog again.
        MainActivity next = start();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("FirstLaunchDialog"));
    }

    @Test
    public void signedInStartMakesTheStartUpCalls() {
        // The stored device token is what gets uploaded: the server must end up holding "device-1"
        // for uid.
        prefs.edit().putBoolean("is_first", false).putString("device_token", "device-1").apply();
        signIn(uid);
        start();
        List<String> paths = paths();
        for (String path : new String[]{"base/user/profile", "wallet/fund/get_fund_info",
                "system/apps/upload_device_token", "user/active", "system/commons/get_config"}) {
            assertTrue(path, paths.contains(path));
        }
        assertEquals("device-1", StandInServer.INSTANCE.getState().getDeviceTokens().get(uid));
        assertTrue(StandInServer.INSTANCE.getState().getActiveReports().contains(uid));
    }

    @Test
    public void signedOutStartMakesNoSignedCall() {
        prefs.edit().putBoolean("is_first", false).putString("device_token", "device-1").apply();
        start();
        List<String> paths = paths();
        // Without a token, the config call is still made, but none of the user calls below are.
        assertTrue(paths.contains("system/commons/get_config"));
        for (String path : new String[]{"base/user/profile", "wallet/fund/get_fund_info",
                "system/apps/upload_device_token", "user/active"}) {
            assertFalse(path, paths.contains(path));
        }
    }

    @Test
    public void announcementAndPopUpMessageAreShownAndThePopUpIsMarkedRead() {
        prefs.edit().putBoolean("is_first", false).apply();
        signIn(uid);
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", 7);
        notice.put("assort", 1);
        notice.put("title", "公告");
        notice.put("content", "周末维护");
        notice.put("is_popup", 0);
        notice.put("is_top", 0);
        notice.put("create_time", 1700000000L);
        notice.put("status", 0);
        notice.put("additional", "");
        StandInServer.INSTANCE.getState().addAnnouncement(notice);
        // A copy of the notice, so the pop-up shares its other fields and changing it leaves the
        // notice untouched.
        Map<String, Object> popup = new HashMap<>(notice);
        popup.put("id", 8);
        popup.put("assort", 2);
        popup.put("title", "提醒");
        popup.put("content", "请完成实名认证");
        popup.put("is_popup", 1);
        // assort 2 with is_popup 1 is stored as a message for uid, unlike the announcement, which
        // is global.
        StandInServer.INSTANCE.getState().addMessage(uid, popup);

        MainActivity activity = start();
        DialogFragment announcement = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notice_dialog");
        assertNotNull(announcement);
        assertEquals("周末维护", ((TextView) announcement.requireView().findViewById(R.id.dn_content)).getText().toString());

        boolean popUpShown = false;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // OR-accumulates across every dialog shown so far, so any one showing AlertDialog with
            // the text is enough.
            popUpShown |= shown instanceof AlertDialog && shown.isShowing()
                    && shows(shown.getWindow().getDecorView(), "请完成实名认证");
        }
        assertTrue(popUpShown);
        assertTrue(paths().contains("base/message/read"));
    }

    @Test
    public void signedOutStartShowsTheAnnouncementAndOpensSignInOnlyFromItsDetail() {
        prefs.edit().putBoolean("is_first", false).apply();
        MainActivity activity = start();
        DialogFragment announcement = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notice_dialog");
        assertNotNull(announcement);
        // No announcement is added here, so the expected content is whatever the server state
        // returns as its latest global message.
        assertEquals(StandInServer.INSTANCE.getState().latestMessage(null, 1).get("content"),
                ((TextView) announcement.requireView().findViewById(R.id.dn_content)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nothing may be started or toasted before the detail button is tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());

        announcement.requireView().findViewById(R.id.notice_detail_btn).performClick();
        assertEquals("app.account.login.LoginFragment",
                shadowOf(activity).getNextStartedActivity().getStringExtra("fragment_clazz"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        prefs.edit().putBoolean("is_first", false).apply();
        MainActivity activity = start();
        // The test adds no version data, so the expected text is whatever StandInServer answers by
        // default.
        DialogFragment update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("check_version");
        assertNotNull(update);
        assertEquals("修复已知问题",
                ((TextView) update.getDialog().findViewById(R.id.update_content)).getText().toString());
    }
}
