package app.betting;

import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.betting.order.BettingOrderFragment;
import app.betting.order.item.BettingOrderListFragment;
import app.home.AppModel;
import app.order.detail.BettingOrderInfoFragment;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BetRoutes;
import server.StandInServer;
import ui.base.BaseFragment2;
import viewmodel.store.StoreHolder;

/** Bet orders: the list by status from the bet-result dialog, paging, refresh, and one order. */
@RunWith(RobolectricTestRunner.class)
public class BetOrdersTest {

    /** Any screen: the bet-result dialog shows over whichever screen is open. */
    public static final class BlankFragment extends BaseFragment2 {
        /**
         * Builds an empty View in the inflater's context, giving the host activity a screen with
         * no content of its own for the dialog to cover.
         */
        @Override
        public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    private Application app;
    /**
     * Id of the user signed in for this test; every order is placed and settled under it.
     */
    private long uid;
    /**
     * The only live activity controller; open and tearDown destroy it so screens do not pile up
     * between steps or tests.
     */
    private ActivityController<TemplateActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        // Cleared before sign-in, so the queue holds this test's traffic including sign-in;
        // request() skips whatever does not match.
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        uid = signInNewUser("bettor");
    }

    @After
    public void tearDown() {
        // The unavailable flag lives on a shared BetRoutes instance, so it is reset here or a
        // failed test would leave later tests with a refusing server.
        BetRoutes.INSTANCE.setUnavailable(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private TemplateActivity open(Intent intent) {
        // The earlier activity is torn down before the next is built, so a test that moves from
        // list to detail still has one screen alive.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        // Idling the main looper runs the work posted during setup before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private TemplateActivity openOrders() {
        return open(TemplateActivity.newIntent(app, BettingOrderFragment.class));
    }

    /**
     * Places a 胜负 order at odds 1.85 and returns its id, which tests settle or compare with the
     * detail screen; amounts are in hundredths, so 10000 shows as 100.
     */
    private String order(String matchId, String guess, long amount) {
        return BetRoutes.INSTANCE.placeOrder(uid, matchId, "胜负", guess, "1.85", amount, 1700000000L);
    }

    private static BettingOrderListFragment page(TemplateActivity activity, int position) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The pager's tab pages are child fragments tagged "f" plus the position, as ViewPager2's
        // FragmentStateAdapter names them; a page counts only once it has a view, so early polling
        // yields null instead of failing.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("f" + position);
        return page != null && page.getView() != null ? (BettingOrderListFragment) page : null;
    }

    private static RecyclerView list(BettingOrderListFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // Lays the list out at 1000 by 20000 pixels so every row of a short list becomes a child
        // for getChildAt; a layout this tall also puts the last row on screen, which the paging
        // tests use to start the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private static int rows(TemplateActivity activity, int position) {
        BettingOrderListFragment page = page(activity, position);
        // -1 while the page is missing keeps conditions such as rows(...) == 1 false instead of
        // throwing.
        return page == null ? -1 : page.adapter.getData().size();
    }

    private static RecordedRequest request(String pathPart) throws InterruptedException {
        // Takes recorded requests off the queue, waiting up to 5 seconds for each, and drops those
        // whose path lacks pathPart; taken requests are gone, so a later lookup only sees newer
        // ones.
        for (RecordedRequest r; (r = StandInServer.INSTANCE.getRequests().poll(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        // Reached once 5 seconds pass with no further request.
        return null;
    }

    @Test
    public void betResultDialogLeadsToTheOrdersWithTheirDetails() {
        String won = order("101", "红队", 10000);
        // Settled with 红队, the team guessed, so the row below reads 已猜中.
        BetRoutes.INSTANCE.settle(StandInServer.INSTANCE.getState(), uid, won, 1, "红队");

        TemplateActivity host = open(TemplateActivity.newIntent(app, BlankFragment.class));
        // Asking the process-wide AppModel for the bet list is what brings up the dialog tagged
        // betting_dialog over the blank screen.
        new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class).fetchBetList();
        // The dialog is added asynchronously, so the test waits for it instead of looking it up at
        // once.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("betting_dialog") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("betting_dialog");
        dialog.requireView().findViewById(R.id.bet_detail_btn).performClick();
        // The detail button starts a new TemplateActivity rather than switching fragments in
        // place; its fragment_clazz extra names the orders screen.
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(BettingOrderFragment.class.getName(), records.getStringExtra("fragment_clazz"));

        TemplateActivity activity = open(records);
        waitFor(() -> rows(activity, 0) == 1);
        TabLayout tabs = activity.findViewById(R.id.tab_bar);
        // Four status tabs; the last, at position 3, is the 未猜中 filter.
        assertEquals(4, tabs.getTabCount());
        assertEquals("未猜中", text(tabs.getTabAt(3).getCustomView(), R.id.text));
        BettingOrderListFragment all = page(activity, 0);
        View row = list(all).getChildAt(0);
        assertEquals("红队VS蓝队", text(row, R.id.match_name));
        assertEquals("玩法：胜负", text(row, R.id.sp_name));
        assertEquals("我猜：红队", text(row, R.id.odds_name));
        assertEquals("结果：红队", text(row, R.id.prize_odds_name));
        // 10000 hundredths shows as 100, and the expected text keeps the trailing space the row
        // prints.
        assertEquals("助力：100牛豆 ", text(row, R.id.odds));
        assertEquals("1.85", text(row, R.id.odds_e));
        assertEquals("已猜中", text(row, R.id.lottery_result));
        // status_loading comes from the com.cn.veldador.kirin R class, not the app's own.
        assertFalse(shown(all.requireView(), com.cn.veldador.kirin.R.id.status_loading));
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws Exception {
        String won = order("101", "红队", 10000);
        order("102", "黄队", 5000);
        BetRoutes.INSTANCE.settle(StandInServer.INSTANCE.getState(), uid, won, 1, "红队");

        TemplateActivity activity = openOrders();
        // Tab 0 lists both orders, settled and open.
        waitFor(() -> rows(activity, 0) == 2);
        ((TabLayout) activity.findViewById(R.id.tab_bar)).getTabAt(1).select();
        // Selecting tab 1 creates page f1, which lists only the unsettled 黄队 order.
        waitFor(() -> rows(activity, 1) == 1);

        // That page's first request asks for status 0 starting from latest_id 0.
        assertNotNull(request("get_order_list?status=0&latest_id=0"));
        View row = list(page(activity, 1)).getChildAt(0);
        assertEquals("黄队VS绿队", text(row, R.id.match_name));
        assertEquals("待开奖", text(row, R.id.lottery_result));
    }

    @Test
    public void theNextPageContinuesAfterTheLastRowShown() throws Exception {
        // Twelve orders of 100 to 1200 hundredths; a page holds ten, leaving two for the next
        // page.
        for (int i = 0; i < 12; i++) {
            order("101", "红队", 100 * (i + 1));
        }
        TemplateActivity activity = openOrders();
        waitFor(() -> rows(activity, 0) >= 10);
        // Index 9 is the tenth and last row of the first page; its id is what the next request
        // must send as latest_id.
        String lastShown = ((com.veldador.kirin.service.model.BettingOrder) page(activity, 0).adapter.getData().get(9)).getId();

        // Laying the list out shows its end, which starts the next page.
        list(page(activity, 0));
        waitFor(() -> rows(activity, 0) == 12);

        // The trailing & makes the whole id match rather than a prefix of a longer one.
        assertNotNull(request("latest_id=" + lastShown + "&"));
        // Row 11 is the 100 order, printed as 1, so the list ends with the first order placed.
        assertEquals("助力：1牛豆 ", text(list(page(activity, 0)).getChildAt(11), R.id.odds));
    }

    @Test
    public void aFailedNextPageShowsTheErrorOnceAndRetryGoesOn() {
        for (int i = 0; i < 12; i++) {
            order("101", "红队", 100 * (i + 1));
        }
        TemplateActivity activity = openOrders();
        waitFor(() -> rows(activity, 0) >= 10);

        // Refusing only after the first page has loaded makes the next-page request the one that
        // fails.
        BetRoutes.INSTANCE.setUnavailable(true);
        list(page(activity, 0));
        waitFor(() -> shown(page(activity, 0).requireView(), R.id.status_error));
        // The ten rows already shown survive the failure.
        assertEquals(10, rows(activity, 0));

        BetRoutes.INSTANCE.setUnavailable(false);
        // Retry asks for the same next page again, bringing the count to 12.
        page(activity, 0).requireView().findViewById(R.id.status_error_retry).performClick();
        waitFor(() -> rows(activity, 0) == 12);
    }

    @Test
    public void pullToRefreshShowsANewOrderFirst() throws Exception {
        order("101", "红队", 10000);
        TemplateActivity activity = openOrders();
        waitFor(() -> rows(activity, 0) == 1);
        // Placed after the first load, so only a refresh can show it.
        order("103", "白队", 20000);

        SwipeRefreshLayout refresh = page(activity, 0).requireView().findViewById(R.id.swipe_refresh_layout);
        assertTrue(refresh.isEnabled());
        // Robolectric never reaches the gesture's callback, so the layout's private listener is
        // read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the spinner in the state a real pull leaves, so the final check shows the page
        // turned it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> rows(activity, 0) == 2);

        assertEquals("白队VS黑队", text(list(page(activity, 0)).getChildAt(0), R.id.match_name));
        // The spinner must stop once the refreshed list has arrived.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void tappingAnOrderShowsItsResultTipAmountsAndTeams() {
        String lost = order("102", "黄队", 5050);
        // Settled with 绿队 against the guess 黄队, so the detail reads 未猜中 with its tip.
        BetRoutes.INSTANCE.settle(StandInServer.INSTANCE.getState(), uid, lost, 2, "绿队");
        TemplateActivity activity = openOrders();
        waitFor(() -> rows(activity, 0) == 1);

        list(page(activity, 0)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BettingOrderInfoFragment.class.getName(), detail.getStringExtra("fragment_clazz"));
        TemplateActivity info = open(detail);
        View screen = info.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // The detail loads after the screen opens; an empty order_id means it has not arrived yet.
        waitFor(() -> text(screen, R.id.order_id).length() > 0);

        assertEquals(lost, text(screen, R.id.order_id));
        assertEquals("未猜中", text(screen, R.id.lottery_result));
        assertEquals("下次再接再厉", text(screen, R.id.lottery_result_tips));
        // 5050 hundredths is 50.50; the expected text is built with the default locale's format,
        // and a lost order returns 0.00.
        assertEquals(String.format("%.2f", 50.5), text(screen, R.id.amount));
        assertEquals(String.format("%.2f", 0.0), text(screen, R.id.return_amount));
        assertEquals("@1.85", text(screen, R.id.odds));
        assertEquals("黄队", text(screen, R.id.home_title));
        assertEquals("绿队", text(screen, R.id.away_title));
        assertEquals("BO3", text(screen, R.id.bo));
        assertFalse(shown(screen, com.cn.veldador.kirin.R.id.status_loading));
    }

    @Test
    public void aFailedOrderLoadShowsTheErrorViewAndRetryShowsIt() {
        order("101", "红队", 10000);
        TemplateActivity activity = openOrders();
        waitFor(() -> rows(activity, 0) == 1);
        list(page(activity, 0)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();

        // The list loaded while the server answered; refusing only now makes just the detail
        // request fail.
        BetRoutes.INSTANCE.setUnavailable(true);
        TemplateActivity info = open(detail);
        View screen = info.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        waitFor(() -> shown(screen, R.id.status_error));
        assertFalse(shown(screen, com.cn.veldador.kirin.R.id.status_loading));

        BetRoutes.INSTANCE.setUnavailable(false);
        screen.findViewById(R.id.status_error_retry).performClick();
        // The order was never settled, so after retry it reads 待开奖 with the matching tip.
        waitFor(() -> text(screen, R.id.lottery_result).length() > 0);
        assertEquals("待开奖", text(screen, R.id.lottery_result));
        assertEquals("可赢得拇指分", text(screen, R.id.lottery_result_tips));
        assertFalse(shown(screen, R.id.status_error));
    }

    @Test
    public void aFailedListShowsTheErrorViewAndRetryLoadsIt() {
        order("101", "红队", 10000);
        // Refused before the screen opens, so the very first list load fails.
        BetRoutes.INSTANCE.setUnavailable(true);
        TemplateActivity activity = openOrders();
        // page(...) is checked first because it is null until tab 0 has a view, and requireView
        // cannot be called on null.
        waitFor(() -> page(activity, 0) != null && shown(page(activity, 0).requireView(), R.id.status_error));
        assertFalse(shown(page(activity, 0).requireView(), com.cn.veldador.kirin.R.id.status_loading));

        BetRoutes.INSTANCE.setUnavailable(false);
        page(activity, 0).requireView().findViewById(R.id.status_error_retry).performClick();
        waitFor(() -> rows(activity, 0) == 1);
        assertFalse(shown(page(activity, 0).requireView(), R.id.status_error));
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        // No orders are placed for this new user, so the first page comes back empty.
        TemplateActivity activity = openOrders();
        waitFor(() -> page(activity, 0) != null && shown(page(activity, 0).requireView(), R.id.status_empty));
        assertEquals(0, rows(activity, 0));
        assertFalse(shown(page(activity, 0).requireView(), com.cn.veldador.kirin.R.id.status_loading));
    }
}
