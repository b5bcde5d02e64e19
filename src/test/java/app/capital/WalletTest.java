package app.capital;

import static com.veldador.kirin.Screens.waitFor;
import static com.veldador.kirin.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.coupon.CouponFragment;
import app.credit.CreditFragment;
import app.fenrevel.FenreVelFragment;
import app.level.LevelsFragment;
import app.util.ResultUtils;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.WalletRoutes;

/** Fund history, one record, credit exchange, member levels, coupons and the rewards centre. */
public class WalletTest extends ScreenTest {

    /**
     * Seconds since the epoch for noon local time; month is 1-based here and turned into
     * Calendar's 0-based one. Calendar keeps the current milliseconds, which the division drops,
     * so at(2024, 3, 10) is exactly 12:00:00 on that day, the time the details screen prints.
     */
    private static long at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Waits until the adapter exists and holds at least one item, so callers search a loaded page
     * rather than an empty one.
     */
    private static RecyclerView list(TemplateActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void fundHistoryShowsBalanceAndRecordsUnderMonthHeaders() {
        // The argument after the amount sets the sign shown: 1 with 1250 reads +12.50, 0 with 300
        // reads -3.00.
        WalletRoutes.addRecord(state, uid, 0, 1250, 1, "充值", "充值", at(2024, 3, 10));
        WalletRoutes.addRecord(state, uid, 0, 300, 0, "竞猜", "竞猜", at(2024, 5, 2));
        loadAccount();

        TemplateActivity screen = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        View page = list(screen);

        assertNotNull(findText(page, "剩余牛豆"));
        assertNotNull(findText(page, "19.50"));
        assertNotNull(findText(page, "2024年05月"));
        assertNotNull(findText(page, "-3.00"));
        assertNotNull(findText(page, "2024年03月"));
        assertNotNull(findText(page, "+12.50"));
        // The first page is asked for with fund type 0 and ten rows.
        assertTrue(requests().contains("wallet/fund/get_capital_list?fund_type=0&limit=10"));

        TabLayout tabs = view(screen, R.id.tab_bar);
        // Tab 1 switches to the other fund, whose header reads 剩余拇指分; it is searched for over the
        // whole window.
        tabs.getTabAt(1).select();
        waitFor(() -> findText(screen.getWindow().getDecorView(), "剩余拇指分") != null);
    }

    /**
     * Sends a down, ten moves and an up along the view's centre line, 10 ms apart; step 5 of a
     * drag from 20 to 900 sits at 20 + 880 × 5 / 10 = 460.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /**
     * Reads the layout's private listener; a reflection failure becomes an AssertionError so the
     * test fails with its cause.
     */
    private static SwipeRefreshLayout.OnRefreshListener listenerOf(SwipeRefreshLayout swipe) {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pullingDownReloadsTheRecords() {
        WalletRoutes.addRecord(state, uid, 0, 1250, 1, "充值", "充值", at(2024, 3, 10));
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        RecyclerView list = list(screen);
        // The 2.00 debit is absent before it is added.
        assertNull(findText(list, "-2.00"));

        // Added after the first load, so it can only appear through a reload.
        WalletRoutes.addRecord(state, uid, 0, 200, 0, "竞猜", "竞猜", at(2024, 3, 11));
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        drag(swipe, 20, 900);
        assertTrue(swipe.isRefreshing());
        // The layout tells its listener once the spinner's animation ends, which Robolectric does
        // not run: the listener is told here instead.
        listenerOf(swipe).onRefresh();
        waitFor(() -> findText(list, "-2.00") != null);
        // The spinner must stop once the reloaded records arrive.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void rechargeOnTheFundPageOpensTheMall() {
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        // Waiting for the list keeps the click from running before the page is built; this test
        // adds no records, so no record title can be matched in place of the button.
        list(screen);
        findText(screen.getWindow().getDecorView(), "充值").performClick();
        assertEquals("app.mall.MallFragment", nextScreen(screen).getStringExtra("fragment_clazz"));
    }

    @Test
    public void theFundPageShowsItsTitleAndTheBackArrowClosesIt() {
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        // The back arrow is the toolbar's ImageButton child; if there were several, the loop keeps
        // the last one.
        ViewGroup toolbar = view(screen, R.id.toolbar);
        assertNotNull(findText(toolbar, "资金明细"));
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }
        assertNotNull("no back arrow", back);
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The 470dp height overrides the base class's 1600dp, so scrolling decides when the more row
     * comes on screen.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void theNextPageLoadsWhenTheMoreRowShows() {
        // Twelve records of 1.00 to 12.00 on one day: a single day header, and two records past
        // the first page of ten.
        for (int i = 1; i <= 12; i++) {
            WalletRoutes.addRecord(state, uid, 0, i * 100, 1, "充值" + i, "充值", at(2024, 6, 1));
        }
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        RecyclerView list = list(screen);
        // header, one day header, ten records and the "more" row
        assertEquals(13, list.getAdapter().getItemCount());

        // Scrolling to position 12, the more row, starts the next page; the two new records make
        // 15 items: header, day header, twelve records and the more row.
        list.scrollToPosition(12);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        idle();
        assertTrue(requests().stream().anyMatch(path -> path.contains("latest_id=")));
        // Position 14 is the more row again, now reading 没有更多了; +1.00 is the 100 record.
        list.scrollToPosition(14);
        idle();
        assertNotNull(findText(list, "+1.00"));
        assertNotNull(findText(list, "没有更多了"));
    }

    @Test
    public void tappingARecordShowsItsDetails() {
        // The amount text sits two levels under the row that takes the click.
        Map<String, Object> record = WalletRoutes.addRecord(state, uid, 0, 1250, 1, "充值", "首次充值", at(2024, 3, 10));
        loadAccount();
        TemplateActivity fund = open(routeIntent(helper -> ResultUtils.navigateToWalletTransactions(helper, 0)));
        ((View) findText(list(fund), "+12.50").getParent().getParent()).performClick();

        TemplateActivity details = open(nextScreen(fund));
        assertEquals("充值", text(view(details, R.id.tv_type)));
        assertEquals("12.50", text(view(details, R.id.balance)));
        // The order number is the one the server gave the record.
        assertEquals(record.get("order_id"), text(view(details, R.id.order_number)));
        assertEquals("22.50", text(view(details, R.id.integral_surplus)));
        assertEquals("首次充值", text(view(details, R.id.remark)));
        // at(2024, 3, 10) printed back in local time.
        assertEquals("2024-03-10 12:00:00", text(view(details, R.id.time)));
    }

    /** Opens the exchange from the rewards centre's tile, with 5.00 拇指分. */
    private TemplateActivity openExchange() {
        // 500 hundredths of fund type 1, shown on the exchange as 5.00.
        WalletRoutes.addRecord(state, uid, 1, 500, 1, "邀请奖励");
        loadAccount();
        TemplateActivity centre = open(routeIntent(helper -> helper.navigate(FenreVelFragment.class, 0, new x.e_2[0])));
        // The tile's label sits inside the view that takes the click, hence the parent below.
        waitFor(() -> findText(centre.getWindow().getDecorView(), "积分兑换") != null);
        ((View) findText(centre.getWindow().getDecorView(), "积分兑换").getParent()).performClick();
        Intent exchange = nextScreen(centre);
        assertEquals(CreditFragment.class.getName(), exchange.getStringExtra("fragment_clazz"));
        TemplateActivity screen = open(exchange);
        // Waits for the balance so later checks start from 5.00.
        waitFor(() -> "5.00".equals(text(view(screen, R.id.amount))));
        return screen;
    }

    @Test
    public void exchangingAllOffersOnlyTheWholeUnitsOfTheCredit() {
        TemplateActivity screen = openExchange();
        // A further 50 makes 550 hundredths, or 5.50; "all" still fills in 5, the whole units.
        WalletRoutes.addRecord(state, uid, 1, 50, 1, "邀请奖励");
        loadAccount();
        view(screen, R.id.credit_all).performClick();
        assertEquals("5", ((EditText) view(screen, R.id.credit_amount)).getText().toString());
    }

    @Test
    public void exchangingAllCreditMovesItAndOpensTheShop() {
        TemplateActivity screen = openExchange();
        view(screen, R.id.credit_all).performClick();
        assertEquals("5", ((EditText) view(screen, R.id.credit_amount)).getText().toString());
        assertTrue(view(screen, R.id.btn_credit).isEnabled());

        view(screen, R.id.btn_credit).performClick();
        Intent shop = nextScreen(screen);
        assertEquals("app.web.WebFragment", shop.getStringExtra("fragment_clazz"));
        // Exchanging 5 puts credit=500, the amount in hundredths, into the shop's address.
        assertEquals("http://127.0.0.1/shop/index.html?credit=500", shop.getBundleExtra("fragment_args").getString("visit_url"));
        Map<String, String> headers = headersOf(shop);
        assertEquals("http://127.0.0.1", headers.get("Referer"));
        // The token varies with each sign-in, so only its presence is checked.
        assertFalse(headers.get("token").isEmpty());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The whole 500 has left bounty_balance.
        assertEquals(0L, ((Number) state.fund(uid).get("bounty_balance")).longValue());
    }

    @Test
    public void anAmountOfZeroIsRefusedBeforeAnyRequest() {
        TemplateActivity screen = openExchange();
        ((EditText) view(screen, R.id.credit_amount)).setText("0");
        // 0 is refused on the device, so no credit_to_fund request is recorded.
        view(screen, R.id.btn_credit).performClick();
        idle();
        assertEquals("兑换积分必须大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("wallet/fund/credit_to_fund"));
    }

    @Test
    public void anAmountAboveTheBalanceShowsTheServersAnswer() {
        TemplateActivity screen = openExchange();
        ((EditText) view(screen, R.id.credit_amount)).setText("9");
        // 9 exceeds the 5.00 held; the request is sent and the server's refusal shows as a toast.
        view(screen, R.id.btn_credit).performClick();
        waitFor(() -> "拇指分余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange opens no shop and leaves the balance at 500.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(500L, ((Number) state.fund(uid).get("bounty_balance")).longValue());
    }

    /**
     * Writes level_info into the user's profile in the server state; it reaches the screen through
     * the next loadAccount, which fetches the profile.
     */
    private void setLevel(int id, double points, String title) {
        Map<String, Object> level = new HashMap<>();
        level.put("id", id);
        level.put("points", points);
        level.put("title", title);
        state.getUsers().get(uid).getProfile().put("level_info", level);
    }

    @Test
    public void levelsShowPointsWhatIsMissingAndEveryRange() {
        // 150 points falls in the middle range, 100 up to under 500.
        setLevel(2, 150, "Lv2");
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> helper.navigate(LevelsFragment.class, 0, new x.e_2[0])));
        LinearLayout levels = view(screen, R.id.all_levels);
        waitFor(() -> levels.getChildCount() == 3);

        assertEquals("Lv2", text(view(screen, R.id.level)));
        assertEquals("tester", text(view(screen, R.id.nickname)));
        assertEquals("150.00", text(view(screen, R.id.point)));
        // 350 is 500 − 150, the points still needed for the next level.
        assertEquals("当前成长值150还差350成长值到达下一级", text(view(screen, R.id.level_p_desc)));
        assertEquals("150/499", text(view(screen, R.id.level_p_text)));
        ProgressBar progress = view(screen, R.id.level_p_progressbar);
        // The bar runs to 499 with 150 as progress, matching the text 150/499.
        assertEquals(499, progress.getMax());
        assertEquals(150, progress.getProgress());
        assertEquals("会员积分＜100", text(levels.getChildAt(0).findViewById(R.id.row_1)));
        assertEquals("100≤会员积分＜500", text(levels.getChildAt(1).findViewById(R.id.row_1)));
        assertEquals("会员积分≥500", text(levels.getChildAt(2).findViewById(R.id.row_1)));
        assertEquals("每日竞猜10次/单次上限1000", text(levels.getChildAt(0).findViewById(R.id.row_2)));
        assertEquals("不限次数", text(levels.getChildAt(2).findViewById(R.id.row_2)));
    }

    @Test
    public void theHighestLevelSaysSo() {
        // 800 is above 500, the lower bound of the top range, so no next level exists.
        setLevel(3, 800, "Lv3");
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> helper.navigate(LevelsFragment.class, 0, new x.e_2[0])));
        waitFor(() -> ((LinearLayout) view(screen, R.id.all_levels)).getChildCount() == 3);
        assertEquals("当前成长值已达到最高等级", text(view(screen, R.id.level_p_desc)));
        // With no next level the text shows the points alone.
        assertEquals("800", text(view(screen, R.id.level_p_text)));
    }

    @Test
    public void couponsShowTheAmountAndObtainOpensTheMall() {
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> helper.navigate(CouponFragment.class, 0, new x.e_2[0])));
        // The new user's coupon amount reads 0.
        assertEquals("0", text(view(screen, R.id.amount)));
        view(screen, R.id.obtain).performClick();
        assertEquals("app.mall.MallFragment", nextScreen(screen).getStringExtra("fragment_clazz"));
    }

    @Test
    public void rewardsCentreTilesOpenTheirPages() {
        loadAccount();
        TemplateActivity screen = open(routeIntent(helper -> helper.navigate(FenreVelFragment.class, 0, new x.e_2[0])));
        View root = screen.getWindow().getDecorView();
        // 旅游出行 appearing means the navigation tiles have arrived.
        waitFor(() -> findText(root, "旅游出行") != null);
        assertEquals("10.00", text(view(screen, R.id.amount)));
        // The tiles are asked for with the assort shown.
        assertTrue(requests().contains("system/apps/get_navigation?assort=awt.nav.fenrevel"));

        ((View) findText(root, "积分商城").getParent()).performClick();
        Intent web = nextScreen(screen);
        assertEquals("app.web.WebFragment", web.getStringExtra("fragment_clazz"));
        // This tile's address and Referer carry port 8080, unlike the exchange's shop link.
        assertEquals("http://127.0.0.1:8080/shop/index.html", web.getBundleExtra("fragment_args").getString("visit_url"));
        assertEquals("http://127.0.0.1:8080", headersOf(web).get("Referer"));

        ((View) findText(root, "生活缴费").getParent()).performClick();
        // 生活缴费 opens the verification screen.
        assertEquals("app.identity.verify.VerificationFragment", nextScreen(screen).getStringExtra("fragment_clazz"));

        ((View) findText(root, "话费充值").getParent()).performClick();
        // 话费充值 opens nothing and only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
