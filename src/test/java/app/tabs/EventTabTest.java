/*
 * Checks the event tab through EventTabHarness, which opens it with the intent that navigation
 * builds. Each test starts from reset(), sets any preference or sign-in it needs before open(),
 * and closes the harness afterwards. Loads are asynchronous, so each step waits with waitFor
 * before it asserts on tab labels, pager items or the query parameters of recorded requests.
 * EventTabRoutes supplies the server data, and the tests change its unavailable paths and rows to
 * force failures and empty answers.
 */
package app.tabs;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.requests;
import static com.veldador.kirin.Screens.signInNewUser;
import static app.tabs.EventTabHarness.tabTexts;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

import java.util.Arrays;
import java.util.List;

import app.event.assort.list.EventListFragment;
import app.tabs.games.EventAssortFragment;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.EventTabRoutes;

/** The 赛事 tab: its categories, the bettable filter, the status tabs of a category and the game filter. */
@RunWith(RobolectricTestRunner.class)
public class EventTabTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own harness and
     * controller.
     */
    private final EventTabHarness screen = new EventTabHarness();

    @Before
    public void setUp() {
        // Resets the server, its routes, the token and the shared AppModel, which all outlive a
        // single test.
        EventTabHarness.reset();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /**
     * commit writes synchronously, so the flag is stored before the tab opens; with it unset, the
     * bettable switch is invisible.
     */
    private static void showBet(int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("kirin", Context.MODE_PRIVATE)
                .edit().putInt("show_bet", value).commit();
    }

    @Test
    public void categoriesGetOneTabAndPageEach() {
        screen.open();
        TabLayout categories = screen.categories();
        // The categories come from a request, so the bar fills asynchronously; the seeded routes
        // give three.
        waitFor(() -> categories.getTabCount() == 3);

        assertEquals(Arrays.asList("电竞", "足球", "篮球"), tabTexts(categories));
        ViewPager2 pages = screen.tab.requireView().findViewById(R.id.tab_view);
        assertEquals(3, pages.getAdapter().getItemCount());
        // categoryPage also waits until the page's own status tabs have loaded.
        assertTrue(screen.categoryPage() instanceof EventAssortFragment);

        // A tap on 足球 shows its page, with the selected label the larger one.
        categories.getTabAt(1).select();
        idle();
        assertEquals(1, pages.getCurrentItem());
        TextView football = categories.getTabAt(1).getCustomView().findViewById(R.id.text);
        TextView esports = categories.getTabAt(0).getCustomView().findViewById(R.id.text);
        // The selected tab's label must be strictly larger than an unselected one.
        assertTrue(football.getTextSize() > esports.getTextSize());
    }

    @Test
    public void failedCategoriesShowAnErrorWhoseRetryLoadsThem() {
        // Adding a path to the unavailable set makes that route fail; here it is the category
        // list, so the tab shows its error view and no tabs.
        EventTabRoutes.INSTANCE.getUnavailable().add("system/apps/get_navigation");
        screen.open();
        waitFor(() -> screen.tab.requireView().findViewById(R.id.status_error) != null);
        View error = screen.tab.requireView().findViewById(R.id.status_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, screen.categories().getTabCount());

        EventTabRoutes.INSTANCE.getUnavailable().clear();
        error.findViewById(R.id.status_error_retry).performClick();
        // The retry sends the same request, which is now answered, and the error view goes away
        // once the three tabs arrive.
        waitFor(() -> screen.categories().getTabCount() == 3);
        assertEquals(3, screen.categories().getTabCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void noCategoryRowsCountAsAnError() {
        // With no rows the request still succeeds, but the empty list is treated as a failure.
        EventTabRoutes.INSTANCE.getRows().clear();
        screen.open();
        waitFor(() -> screen.tab.requireView().findViewById(R.id.status_error) != null);
        assertEquals(View.VISIBLE, screen.tab.requireView().findViewById(R.id.status_error).getVisibility());
    }

    @Test
    public void turningBettableOnReloadsThePagesWithIt() {
        // The flag and the sign-in come before open, so the switch is visible and a tap toggles it
        // instead of asking for sign-in.
        showBet(1);
        signInNewUser("player");
        screen.open();
        View isBet = screen.tab.requireView().findViewById(R.id.is_bet);
        assertEquals(View.VISIBLE, isBet.getVisibility());
        Fragment page = screen.categoryPage();
        TabLayout statuses = page.requireView().findViewById(R.id.tab_bar);
        // With the filter off the counts are 2, 16 and 1; with it on, each drops by one, to 1, 15
        // and 0, and the finished tab shows its count without parentheses either way.
        assertEquals(Arrays.asList("进行中(2)", "未开始(16)", "已结束1"), tabTexts(statuses));

        isBet.performClick();
        waitFor(() -> tabTexts(statuses).equals(Arrays.asList("进行中(1)", "未开始(15)", "已结束0")));

        assertTrue(isBet.isSelected());
        // The state is kept in the shared AppModel's betEnabled as well as on the switch.
        assertTrue(screen.tab.getAppViewModel().betEnabled.getValue());
        assertEquals(Arrays.asList("进行中(1)", "未开始(15)", "已结束0"), tabTexts(statuses));
        // The list request can come after the counts change, so its is_bet parameter is waited for
        // on its own.
        waitFor(() -> "1".equals(last(requests("market/event/get_status_support_list")).getRequestUrl().queryParameter("is_bet")));
        assertEquals("1", last(requests("market/event/get_status_support_list")).getRequestUrl().queryParameter("is_bet"));

        // Turning it off needs no check.
        isBet.performClick();
        waitFor(() -> tabTexts(statuses).equals(Arrays.asList("进行中(2)", "未开始(16)", "已结束1")));
        assertFalse(isBet.isSelected());
    }

    @Test
    public void bettableNeedsSignInAndShowsOnlyWhenConfigured() {
        screen.open();
        View isBet = screen.tab.requireView().findViewById(R.id.is_bet);
        assertEquals(View.INVISIBLE, isBet.getVisibility());
        // Closed before reopening because open replaces the controller field, and the first screen
        // would otherwise never be destroyed.
        screen.close();

        showBet(1);
        screen.open();
        View shown = screen.tab.requireView().findViewById(R.id.is_bet);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // While signed out, a tap on the visible switch only asks for the login screen and leaves
        // the filter off.
        String opened = EventTabHarness.screenOpenedBy(screen.controller.get(), shown::performClick);
        assertEquals("app.account.login.LoginFragment", opened);
        assertFalse(screen.tab.getAppViewModel().betEnabled.getValue());
        assertFalse(shown.isSelected());
    }

    @Test
    public void appointmentsButtonOpensMyAppointmentsOnceSignedIn() {
        screen.open();
        View button = screen.tab.requireView().findViewById(R.id.appoint_btn);
        assertEquals("app.account.login.LoginFragment", EventTabHarness.screenOpenedBy(screen.controller.get(), button::performClick));

        // After sign-in, the same button asks for the appointments screen instead.
        signInNewUser("player");
        assertEquals("app.appoint.AppointFragment", EventTabHarness.screenOpenedBy(screen.controller.get(), button::performClick));
    }

    @Test
    public void statusTabsShowTheirCountsAndPages() {
        screen.open();
        Fragment page = screen.categoryPage();
        TabLayout statuses = page.requireView().findViewById(R.id.tab_bar);
        ViewPager2 lists = page.requireView().findViewById(R.id.tab_view);

        assertEquals(Arrays.asList("进行中(2)", "未开始(16)", "已结束1"), tabTexts(statuses));
        assertEquals(3, lists.getAdapter().getItemCount());
        // The first counts request carries assort 10 and is_bet 0, since the filter is off.
        RecordedRequest counters = requests("market/event/get_status_counter").get(0);
        assertEquals("10", counters.getRequestUrl().queryParameter("assort"));
        assertEquals("0", counters.getRequestUrl().queryParameter("is_bet"));

        statuses.getTabAt(2).select();
        // The page at index 2 must be an EventListFragment with rows before its views are read.
        waitFor(() -> EventTabHarness.<Fragment>currentPage(page) instanceof EventListFragment
                && rows(EventTabHarness.currentPage(page)) > 0);
        assertEquals(2, lists.getCurrentItem());
        RecyclerView finished = EventTabHarness.<Fragment>currentPage(page).requireView().findViewById(R.id.recycler_view);
        // Checks the second row of the finished list: its home_title and its score, with spaces
        // around the colon.
        View row = finished.getChildAt(1);
        assertEquals("蓝队", ((TextView) row.findViewById(R.id.home_title)).getText().toString());
        assertEquals("2 : 1", ((TextView) row.findViewById(R.id.event_vs)).getText().toString());
    }

    @Test
    public void aPagesRefreshRewritesTheCounts() throws Exception {
        screen.open();
        Fragment page = screen.categoryPage();
        TabLayout statuses = page.requireView().findViewById(R.id.tab_bar);
        EventListFragment list = EventTabHarness.currentPage(page);
        waitFor(() -> rows(list) > 0);
        // One more event is added after the first load, so only a new counts request can show it.
        EventTabRoutes.addEvent("9001", "3", System.currentTimeMillis() / 1000, 1, 1);

        EventTabHarness.pullToRefresh(list);
        // A pull on one list page also refetches the counts on the status tabs, so 进行中 goes from 2
        // to 3.
        waitFor(() -> tabTexts(statuses).get(0).equals("进行中(3)"));
        assertEquals("进行中(3)", tabTexts(statuses).get(0));
    }

    @Test
    public void choosingGamesReloadsCountsAndListsWithThem() {
        screen.open();
        Fragment page = screen.categoryPage();
        TextView filter = page.requireView().findViewById(R.id.game_filter);
        RecyclerView games = page.requireView().findViewById(R.id.games);
        TabLayout statuses = page.requireView().findViewById(R.id.tab_bar);
        // The filter only appears once the games have loaded.
        waitFor(() -> filter.getVisibility() == View.VISIBLE);
        assertEquals("选择游戏", filter.getText().toString());

        // The first tap opens the game list and changes the label to the confirm text; the list
        // holds 全部 and four games, with 全部 selected.
        filter.performClick();
        idle();
        assertEquals(View.VISIBLE, games.getVisibility());
        assertEquals("确认选择", filter.getText().toString());
        assertEquals(5, games.getAdapter().getItemCount());
        assertEquals("全部", gameName(games, 0));
        assertTrue(games.getChildAt(0).isSelected());
        // Only one item is selected at a time, so choosing item 1 deselects 全部.
        games.getChildAt(1).performClick();
        idle();
        assertEquals("英雄联盟", gameName(games, 1));
        assertTrue(games.getChildAt(1).isSelected());
        assertFalse(games.getChildAt(0).isSelected());

        // The second tap confirms: the list hides, counts and lists reload with game_ids=1, and
        // the label becomes the category name plus the number of games chosen, 电竞（1） for one.
        filter.performClick();
        waitFor(() -> tabTexts(statuses).equals(Arrays.asList("进行中(1)", "未开始(7)", "已结束1")));
        assertEquals(Arrays.asList("进行中(1)", "未开始(7)", "已结束1"), tabTexts(statuses));
        assertEquals(View.GONE, games.getVisibility());
        assertEquals("电竞（1）", filter.getText().toString());
        assertEquals("1", last(requests("market/event/get_status_counter")).getRequestUrl().queryParameter("game_ids"));
        waitFor(() -> "1".equals(last(requests("market/event/get_status_support_list")).getRequestUrl().queryParameter("game_ids")));
        assertEquals("1", last(requests("market/event/get_status_support_list")).getRequestUrl().queryParameter("game_ids"));

        // 全部 clears the choice.
        filter.performClick();
        idle();
        // Picking position 0 and confirming brings the counts back to 2, 16 and 1 and the label
        // back to its start text.
        games.getChildAt(0).performClick();
        idle();
        filter.performClick();
        waitFor(() -> tabTexts(statuses).equals(Arrays.asList("进行中(2)", "未开始(16)", "已结束1")));
        assertEquals("选择游戏", filter.getText().toString());
    }

    private static String gameName(RecyclerView games, int position) {
        return ((TextView) games.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    private static int rows(Fragment list) {
        // Returns 0 while the page, its view or its adapter is missing, so waitFor can poll it
        // before the page exists.
        if (list == null || list.getView() == null) return 0;
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private static <T> T last(List<T> items) {
        // The most recent entry; the list must not be empty.
        return items.get(items.size() - 1);
    }
}
