/*
 * Robolectric tests of the list page that sits under each status tab of the event category page,
 * driven through EventTabHarness and the routes of the server the tests run against. Each test
 * opens the category page, waits for its current list page to show rows, then acts on that page.
 * It checks grouping by day, paging with latest_id, the empty, error and refresh states,
 * appointing, opening a match, and the sign-in redirect. Tests that change server state or routes
 * do so before opening the screen or before the action they check. setUp resets the harness and
 * tearDown closes the screen each test opened.
 */
package app.event.assort.list;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.requests;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.tabs.EventTabHarness;
import app.util.ResultUtils;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.EventTabRoutes;
import server.StandInServer;

/** The matches of one status, day by day, and appointing one from its row. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {
    /**
     * One harness per test instance. Every test opens its screen, either directly or through
     * shownList, and tearDown closes it.
     */
    private final EventTabHarness screen = new EventTabHarness();

    @Before
    public void setUp() {
        // Runs before each test touches the server state or opens the screen, so matches,
        // unavailable routes and requests from an earlier test do not change what this test sees.
        EventTabHarness.reset();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /** The list page the category page shows, once it has rows. */
    private EventListFragment shownList() {
        // Shared by the tests that only need a filled list: whatever status tab the category page
        // selects first.
        Fragment page = screen.open().categoryPage();
        // rows is checked for null before getChildCount because the current page may not exist or
        // have a view yet while waitFor polls.
        waitFor(() -> rows(EventTabHarness.currentPage(page)) != null && rows(EventTabHarness.currentPage(page)).getChildCount() > 0);
        // The current page is read again after the wait rather than captured before it, since
        // before the wait it may still be null.
        return EventTabHarness.currentPage(page);
    }

    private static RecyclerView rows(Fragment list) {
        // Returns null instead of throwing while the fragment is absent or its view is not
        // created, so callers can poll it inside waitFor.
        return list == null || list.getView() == null ? null : list.requireView().findViewById(R.id.recycler_view);
    }

    /** The first row of a match (not a day header or the last row). */
    private static View firstMatchRow(RecyclerView rows) {
        // Only attached children are scanned, so a match scrolled out of view is never returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Match rows are told apart by the appoint_check view; day headers and the more row
            // have none.
            if (rows.getChildAt(i).findViewById(R.id.appoint_check) != null) {
                return rows.getChildAt(i);
            }
        }
        // Null when no attached row is a match row.
        return null;
    }

    /**
     * Epoch seconds at local noon of the day dayOffset days from today, e.g. dayOffset 1 gives the
     * seconds of tomorrow at 00:00 plus 43200.
     */
    private static long noonOf(int dayOffset) {
        Calendar day = ResultUtils.startOfDay(Calendar.getInstance());
        // Calendar.add rolls over month and year ends, so tomorrow is right on the last day of a
        // month.
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        // The millisecond time is divided by 1000 because the server's match times are in seconds.
        return day.getTimeInMillis() / 1000 + 12 * 3600;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void matchesComeByDayPageByPage() {
        // Nothing is live; twelve matches are to come, three today and nine tomorrow.
        StandInServer.INSTANCE.getState().getMatches().clear();
        for (int i = 1; i <= 12; i++) {
            // Ids 5001 to 5012. Matches 1 to 3 start today and 4 to 12 tomorrow, each i minutes
            // after noon, so the ids also come in time order; e.g. i = 4 gives noonOf(1) + 240.
            EventTabRoutes.addEvent(String.valueOf(5000 + i), "1", (i <= 3 ? noonOf(0) : noonOf(1)) + i * 60, 0, 1);
        }
        Fragment page = screen.open().categoryPage();
        TabLayout statuses = page.requireView().findViewById(R.id.tab_bar);
        // Under zh-rCN the first status tab shows its count in brackets, and it is zero because
        // the matches were cleared.
        assertEquals("进行中(0)", EventTabHarness.tabTexts(statuses).get(0));

        // The empty first status offers a jump to the next one.
        EventListFragment live = EventTabHarness.currentPage(page);
        // The empty view is only looked up after the page's load has ended.
        waitFor(() -> live.requireView().findViewById(R.id.status_empty) != null);
        ViewGroup empty = live.requireView().findViewById(R.id.status_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The jump link is taken as the last child of the empty view and is itself a TextView.
        View jump = empty.getChildAt(empty.getChildCount() - 1);
        assertEquals("看看其他赛事", ((TextView) jump).getText().toString());
        jump.performClick();
        // The jump must both select tab 1 and let that tab's page show rows before the test goes
        // on.
        waitFor(() -> statuses.getSelectedTabPosition() == 1 && rows(EventTabHarness.currentPage(page)) != null
                && rows(EventTabHarness.currentPage(page)).getChildCount() > 0);
        assertEquals(1, statuses.getSelectedTabPosition());

        RecyclerView list = rows(EventTabHarness.currentPage(page));
        // 今天 header, 3 matches, 明天 header, 7 matches, more.
        assertEquals(13, list.getAdapter().getItemCount());
        // Formatted in the default time zone, the same one Calendar.getInstance used in noonOf, so
        // the date matches the header.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(noonOf(0) * 1000);
        String header = text(list.getChildAt(0), R.id.time);
        assertTrue(header, header.startsWith(today + " 今天 "));
        assertTrue(header, header.contains("星期") || header.contains("周"));
        assertEquals("主队5001", text(list.getChildAt(1), R.id.home_title));
        // Position 4 is the tomorrow header: 0 is today's header and 1 to 3 are today's matches.
        list.scrollToPosition(4);
        idle();
        assertTrue(text(list.getLayoutManager().findViewByPosition(4), R.id.time).contains(" 明天 "));
        // Only one request with status_id 0 has been sent so far. The first page has no latest_id
        // and asks for 10.
        List<RecordedRequest> firstPages = pagesOf("0");
        assertEquals(1, firstPages.size());
        assertNull(firstPages.get(0).getRequestUrl().queryParameter("latest_id"));
        assertEquals("10", firstPages.get(0).getRequestUrl().queryParameter("limit"));

        // Reaching the more row loads the page after the last match shown.
        list.scrollToPosition(12);
        // 15 = 12 rows without the more row + matches 5011 and 5012 + the end row.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(15, list.getAdapter().getItemCount());
        // The second request continues after 5010, the last of the first ten matches.
        assertEquals("5010", pagesOf("0").get(1).getRequestUrl().queryParameter("latest_id"));
        list.scrollToPosition(14);
        idle();
        // Position 14 is the end row, a bare TextView.
        View last = list.getLayoutManager().findViewByPosition(14);
        assertEquals("没有更多了", ((TextView) last).getText().toString());
    }

    @Test
    public void aFailedRefreshKeepsTheList() throws Exception {
        EventListFragment list = shownList();
        int shown = rows(list).getAdapter().getItemCount();
        // Marks the list route unavailable only after the first load, so only the refresh fails.
        EventTabRoutes.INSTANCE.getUnavailable().add("market/event/get_status_support_list");

        EventTabHarness.pullToRefresh(list);
        // The failure shows as a toast rather than the error view.
        waitFor(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务暂不可用", ShadowToast.getTextOfLatestToast());
        // The row count is unchanged, so the failed refresh did not clear or replace the list.
        assertEquals(shown, rows(list).getAdapter().getItemCount());
        // The refresh indicator must also stop after a failure.
        assertFalse(list.getRefreshLayout().isRefreshing());
    }

    @Test
    public void aFailedFirstLoadShowsAnErrorWhoseRetryLoads() {
        // Marked before opening, so the very first load fails.
        EventTabRoutes.INSTANCE.getUnavailable().add("market/event/get_status_support_list");
        Fragment page = screen.open().categoryPage();
        waitFor(() -> EventTabHarness.currentPage(page) != null && EventTabHarness.currentPage(page).getView() != null
                && EventTabHarness.currentPage(page).requireView().findViewById(R.id.status_error) != null);
        EventListFragment list = EventTabHarness.currentPage(page);
        View error = list.requireView().findViewById(R.id.status_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Cleared before the tap, so the retry's request succeeds.
        EventTabRoutes.INSTANCE.getUnavailable().clear();
        error.findViewById(R.id.status_error_retry).performClick();
        waitFor(() -> rows(list).getChildCount() > 0);
        // After a successful retry the error view is gone and rows are shown.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(rows(list).getAdapter().getItemCount() > 0);
    }

    @Test
    public void appointingFromARowSendsItsMatchAndFlipsTheRow() {
        // The uid is used below to ask the server whether this user holds the appointment.
        long uid = signInNewUser("player");
        EventListFragment list = shownList();
        View row = firstMatchRow(rows(list));
        String home = text(row, R.id.home_title);
        // The expected match id is chosen from the first match row's home team: 红队 gives 1001, any
        // other name gives 1002.
        String matchId = "红队".equals(home) ? "1001" : "1002";
        View check = row.findViewById(R.id.appoint_check);
        assertFalse(check.isSelected());

        check.performClick();
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first appointment request is the booking one; its form body is read as UTF-8.
        RecordedRequest booked = requests("market/event/appointment").get(0);
        String form = booked.getBody().readUtf8();
        // Booking is sent as op_type=1 together with the row's match_id.
        assertTrue(form, form.contains("op_type=1") && form.contains("match_id=" + matchId));
        assertTrue(EventTabRoutes.INSTANCE.isAppointed(uid, matchId));
        // The row is looked up again so the assertion reads whatever view the list shows after the
        // answer.
        assertTrue(firstMatchRow(rows(list)).findViewById(R.id.appoint_check).isSelected());

        // A second tap on a selected check cancels, sent as op_type=2 in the second appointment
        // request.
        firstMatchRow(rows(list)).findViewById(R.id.appoint_check).performClick();
        waitFor(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("market/event/appointment").get(1).getBody().readUtf8().contains("op_type=2"));
        assertFalse(EventTabRoutes.INSTANCE.isAppointed(uid, matchId));
        assertFalse(firstMatchRow(rows(list)).findViewById(R.id.appoint_check).isSelected());
    }

    @Test
    public void aRowOpensItsMatch() {
        // The home team name is read before the tap so the opened match screen can be compared
        // with the row.
        View row = firstMatchRow(rows(shownList()));
        String home = text(row, R.id.home_title);

        row.performClick();
        // The tap only records the started intent, so the test builds and sets up TemplateActivity
        // from it to see the match screen.
        ActivityController<TemplateActivity> match = Robolectric.buildActivity(TemplateActivity.class,
                shadowOf(screen.controller.get()).getNextStartedActivity()).setup();
        View root = match.get().findViewById(R.id.container);
        // The wait also ends if the error view is shown, so a failed load fails on the assertion
        // below instead of timing out.
        waitFor(() -> home.equals(text(root, R.id.home_title)) || shown(root, R.id.status_error));
        assertEquals(home, text(root, R.id.home_title));
        // The activity built here is destroyed by the test itself, since tearDown only closes the
        // harness screen.
        match.pause().stop().destroy();
    }

    @Test
    public void appointingSignedOutAsksForSignIn() {
        EventListFragment list = shownList();
        View check = firstMatchRow(rows(list)).findViewById(R.id.appoint_check);

        // Without signing in first, the tap opens a screen instead of booking; screenOpenedBy
        // gives the class name of that screen.
        String opened = EventTabHarness.screenOpenedBy(screen.controller.get(), check::performClick);
        idle();
        assertEquals("app.account.login.LoginFragment", opened);
        // The appointment route was never called, and the check stays unselected.
        assertTrue(requests("market/event/appointment").isEmpty());
        assertFalse(check.isSelected());
    }

    /** The list requests made for status statusId, oldest first. */
    private static List<RecordedRequest> pagesOf(String statusId) {
        // The requests keep the order in which requests() returns them; only those whose status_id
        // query equals statusId are kept.
        List<RecordedRequest> found = new java.util.ArrayList<>();
        for (RecordedRequest request : requests("market/event/get_status_support_list")) {
            if (statusId.equals(request.getRequestUrl().queryParameter("status_id"))) {
                found.add(request);
            }
        }
        return found;
    }
}
