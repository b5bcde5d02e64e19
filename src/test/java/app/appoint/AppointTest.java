/*
 * Robolectric tests for the my-appointments list, driven through bookings made directly on the
 * server. setUp starts the server, clears its request log and signs in a new user. book stores the
 * appointments, and openAppointments reaches the screen the same way the app's navigation does.
 * The list holds date header cells, match cells and a final More or End cell; tests wait on that
 * last cell to know a load has finished. list() lays the RecyclerView out so it has child views to
 * click or read. tearDown resets the unavailable flag and destroys the activity.
 */
package app.appoint;

import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.nav.NavigationHelper;
import e.a.a.a.appoint.adapter.Cell;
import e.a.a.a.appoint.adapter.EndCell;
import e.a.a.a.appoint.adapter.MoreCell;
import e.a.a.a.appoint.adapter.SupportEventCell;
import e.a.a.a.appoint.adapter.TimeCell;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.BetRoutes;
import server.StandInServer;
import ui.base.BaseActivity;

/** My appointments: rows under date headers, paging, cancelling one, opening a match. */
@RunWith(RobolectricTestRunner.class)
public class AppointTest {

    /**
     * The application, used as context for the screen tests.
     */
    private Application app;
    /**
     * Server uid of the signed-in user; every booking is made for it.
     */
    private long uid;
    /**
     * Null until openAppointments runs, which is why tearDown checks it.
     */
    private ActivityController<TemplateActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        // Clears requests left over from earlier tests, so request() only finds ones sent by this
        // test.
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        uid = signInNewUser("fan");
    }

    @After
    public void tearDown() {
        // Reset even if a test failed while the flag was set, so the next test sees a working
        // server.
        BetRoutes.INSTANCE.setUnavailable(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void book(int... matchIds) {
        for (int id : matchIds) {
            // Books each match for the user, with "1" as the action; the refusal test later sends
            // "2" for a match already shown.
            BetRoutes.INSTANCE.appoint(uid, "1", String.valueOf(id));
        }
    }

    /** The screen as the 赛事 tab's appointment button opens it for a signed-in user. */
    private AppointFragment openAppointments() {
        BaseActivity tab = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Navigating from a plain BaseActivity only records the intent to start TemplateActivity;
        // the next lines build that activity from the recorded intent and run the main looper so
        // the first load begins.
        new NavigationHelper(tab, null).navigate(AppointFragment.class, 0, new x.e_2[0]);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (AppointFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(AppointFragment screen) {
        // Measures and lays the list out at 1000×30000 so the RecyclerView creates child views for
        // the rows. In the paging test, this layout also brings the More row into view.
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list;
    }

    private static List<Cell> cells(AppointFragment screen) {
        // The adapter is null before the first load, so an empty list is returned and the wait
        // conditions keep polling.
        return screen.adapter == null ? new ArrayList<>() : screen.adapter.items;
    }

    private static boolean ends(AppointFragment screen, Class<? extends Cell> last) {
        List<Cell> cells = cells(screen);
        // True only when the list has at least one cell and the last cell is of the given type.
        return !cells.isEmpty() && last.isInstance(cells.get(cells.size() - 1));
    }

    private static String day(long seconds) {
        // begin_time is in seconds, so it is multiplied by 1000 for Date. The result is formatted
        // as a day, matching the date header text.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(new Date(seconds * 1000L));
    }

    private static long beginTime(int matchId) {
        // Reads a match's begin_time from the server's state, keyed by the match id as a string.
        return ((Number) StandInServer.INSTANCE.getState().getMatches().get(String.valueOf(matchId)).get("begin_time")).longValue();
    }

    private static RecordedRequest request(String pathPart) throws InterruptedException {
        // Takes logged requests until one path contains pathPart, discarding the others. It
        // returns null once no request arrives within five seconds.
        for (RecordedRequest r; (r = StandInServer.INSTANCE.getRequests().poll(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bookedMatchesAreListedUnderTheirDates() {
        // Booked out of order. Matches 101 and 102 are expected under one date header and 106
        // under a later one, giving six cells: header, 101, 102, header, 106 and the End cell.
        book(106, 101, 102);
        AppointFragment screen = openAppointments();
        waitFor(() -> ends(screen, EndCell.class));

        List<Cell> cells = cells(screen);
        assertEquals(6, cells.size());
        // The date header text is held in TimeCell's eventCount field.
        assertEquals(day(beginTime(101)), ((TimeCell) cells.get(0)).eventCount);
        assertEquals("101", ((SupportEventCell) cells.get(1)).item.getId());
        assertEquals("102", ((SupportEventCell) cells.get(2)).item.getId());
        assertEquals(day(beginTime(106)), ((TimeCell) cells.get(3)).eventCount);
        RecyclerView list = list(screen);
        // Child 0 is the first date header and child 1 its first match row.
        assertEquals(day(beginTime(101)), text(list.getChildAt(0), R.id.mat_text));
        View row = list.getChildAt(1);
        assertEquals("红队", text(row, R.id.ama_left_name));
        assertEquals("蓝队", text(row, R.id.ama_right_name));
        assertEquals("冬季联赛", text(row, R.id.ama_event_type));
        assertEquals("已预约", text(row, R.id.ama_check));
        assertFalse(shown(screen.requireView(), com.cn.veldador.kirin.R.id.status_loading));
    }

    @Test
    public void scrollingToTheMoreRowLoadsThePageAfterTheLastRow() throws Exception {
        // Twelve bookings are more than one page, so the first load ends with the More cell.
        book(101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112);
        AppointFragment screen = openAppointments();
        waitFor(() -> ends(screen, MoreCell.class) || ends(screen, EndCell.class));

        // Laying the list out brings the More row into view, which is expected to load the next
        // page.
        list(screen);
        waitFor(() -> ends(screen, EndCell.class));

        // The first page held 101 to 110, so the next page is requested after latest_id 110.
        assertNotNull(request("get_appointment_list?latest_id=110&"));
        long matches = cells(screen).stream().filter(c -> c instanceof SupportEventCell).count();
        assertEquals(12, matches);
        assertFalse(cells(screen).stream().anyMatch(c -> c instanceof MoreCell));
    }

    @Test
    public void theButtonCancelsOnTheServerAndRemovesTheRowWithTheServersMessage() {
        book(101, 102);
        AppointFragment screen = openAppointments();
        waitFor(() -> ends(screen, EndCell.class));

        // Child 1 is the row for match 101, just under its date header.
        list(screen).getChildAt(1).findViewById(R.id.ama_check).performClick();
        // After cancelling, three cells remain: the header, match 102 and the End cell.
        waitFor(() -> cells(screen).size() == 3);

        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertEquals("102", ((SupportEventCell) cells(screen).get(1)).item.getId());
        // The server must now hold one appointment for the user.
        assertEquals(1, BetRoutes.INSTANCE.appointmentList(uid, "0", 10).size());
        assertEquals("黄队", text(list(screen).getChildAt(1), R.id.ama_left_name));
    }

    @Test
    public void aRefusedToggleKeepsTheRowAndShowsTheReason() {
        book(101);
        AppointFragment screen = openAppointments();
        waitFor(() -> ends(screen, EndCell.class));
        // Sends "2" for match 101 directly on the server, so the button press that follows is
        // refused while the row still shows.
        BetRoutes.INSTANCE.appoint(uid, "2", "101");

        list(screen).getChildAt(1).findViewById(R.id.ama_check).performClick();
        waitFor(() -> "未预约该赛事".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal must leave all three cells in place.
        assertEquals(3, cells(screen).size());
    }

    @Test
    public void tappingARowOpensTheMatch() {
        book(103);
        AppointFragment screen = openAppointments();
        waitFor(() -> ends(screen, EndCell.class));

        list(screen).getChildAt(1).performClick();
        // Tapping the row starts TemplateActivity with the fragment class name in fragment_clazz
        // and the match id in the fragment_args bundle.
        Intent match = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("app.event.info.EventInfoFragment", match.getStringExtra("fragment_clazz"));
        assertEquals("103", match.getBundleExtra("fragment_args").getString("id"));
    }

    @Test
    public void noAppointmentsShowsTheEmptyView() {
        AppointFragment screen = openAppointments();
        waitFor(() -> shown(screen.requireView(), R.id.status_empty));
        assertFalse(shown(screen.requireView(), com.cn.veldador.kirin.R.id.status_loading));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheList() {
        book(104);
        // Set before opening, so the first load fails and the error view shows.
        BetRoutes.INSTANCE.setUnavailable(true);
        AppointFragment screen = openAppointments();
        waitFor(() -> shown(screen.requireView(), R.id.status_error));

        BetRoutes.INSTANCE.setUnavailable(false);
        screen.requireView().findViewById(R.id.status_error_retry).performClick();
        waitFor(() -> ends(screen, EndCell.class));
        assertEquals("104", ((SupportEventCell) cells(screen).get(1)).item.getId());
        assertFalse(shown(screen.requireView(), R.id.status_error));
    }
}
