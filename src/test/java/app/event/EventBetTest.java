/*
 * Drives the match screen's 助力 page and a list row's quick bet through Robolectric against
 * StandInServer, and follows each bet to its end. Each test gets a fresh EventScreens, which
 * starts the server, adds a user and clears the preferences. Tests that bet call signIn and
 * appModelWithFund first. A tap on an option opens the bet dialog in the page's child fragment
 * manager. The bet button opens the AssistDialog confirmation in the activity's manager. A
 * confirmed bet ends in a toast, a lower fund on the server and, after the next poll, the new
 * balance in AppModel. The server keeps the fund in hundredths of the shown unit, so 1000 reads as
 * 10.00.
 */
package app.event;

import static app.event.EventScreens.laidOut;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.waitFor;
import static app.event.EventScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.SupportEvent;

import app.betting.order.BettingOrderFragment;
import app.home.AppModel;
import app.network.signing.NetworkHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BetRoutes;
import ui.base.BaseFragment;
import unnamed.PlayBetClickListener;

/** Bets from the match screen's 助力 page (EventBetDialog) and from a list row (BetListDialog). */
@RunWith(RobolectricTestRunner.class)
public class EventBetTest {
    /**
     * Made anew before each test and closed after it, so no activity or sign-in token carries into
     * the next test.
     */
    private EventScreens screens;

    /** A screen with nothing on it, to host a list row's quick bet. */
    public static final class Host extends BaseFragment {
        /**
         * Gives Host an empty FrameLayout as its view, so the only thing the quick-bet test finds
         * on screen is the dialog that the listener opens.
         */
        @Override
        public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void setUp() {
        screens = new EventScreens();
    }

    @After
    public void tearDown() {
        // close destroys whichever activity the test built last and saves a null token.
        screens.close();
    }

    /** The 助力 page of match 12, its markets listed. */
    private Fragment betPage() {
        // openMatch builds TemplateActivity around EventInfoFragment for id 12. The 助力 page is
        // pager position 1, which ViewPager2 tags f1.
        screens.openMatch("12");
        // The page fragment is added asynchronously, and requireView would throw while its view is
        // still null, so the wait checks both.
        waitFor(() -> screens.page(1) != null && screens.page(1).getView() != null);
        RecyclerView list = screens.page(1).requireView().findViewById(R.id.recycler_view);
        // Rows appear only after the markets reply is handled. laidOut then measures and lays out
        // the list so that getChildAt returns bound rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list);
        return screens.page(1);
    }

    /** Taps the option named name on the page's market rows. */
    private static void tapOption(Fragment page, String name) {
        RecyclerView list = laidOut(page.requireView().findViewById(R.id.recycler_view));
        // withText returns the first matching TextView in depth order, so a name that appeared
        // twice would tap the first one. The click goes to the label's grandparent, the option
        // view. The label's parent holds that option's odds.
        View label = withText(list, name);
        ((View) label.getParent().getParent()).performClick();
    }

    private static View dialogView(FragmentManager manager, String tag) {
        // The tagged fragment is looked up again on every poll because it is null until its
        // transaction runs. requireView is only called once getView is non-null.
        waitFor(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return manager.findFragmentByTag(tag).requireView();
    }

    @Test
    public void marketsAreListedByGroupWithTheirOdds() {
        Fragment page = betPage();
        RecyclerView list = laidOut(page.requireView().findViewById(R.id.recycler_view));

        // 全场: 胜平负, 总进球数; 半场: 半场胜负.
        assertEquals(5, list.getAdapter().getItemCount());
        // Child index equals adapter position here because the list was just laid out from the
        // top. Child 0 is the 全场 header and child 4 is the locked 半场胜负 market.
        assertEquals("全场", text(list.getChildAt(0), R.id.group_name));
        assertEquals("胜平负", text(list.getChildAt(1), R.id.name));
        View win = (View) withText(list.getChildAt(1), "红队胜").getParent();
        // Before any bet the option's odds field shows its odds, 1.85. After a bet the same field
        // shows the amount bet, as the next test checks.
        assertEquals("1.85", text(win, R.id.odds));
        // A market that takes no bets is drawn locked.
        assertTrue(shown(list.getChildAt(4), R.id.op_status));
    }

    @Test
    public void confirmedBetTakesTheAmountFromTheBalanceAndTheBalanceFollows() {
        // Without signIn, a tap on an option opens sign-in instead of this dialog, as the
        // signed-out test shows.
        screens.signIn();
        AppModel model = screens.appModelWithFund();
        Fragment page = betPage();

        tapOption(page, "红队胜");
        View dialog = dialogView(page.getChildFragmentManager(), "bet_event");
        // The server's fund of 1000 is shown here as 10.00.
        assertEquals("10.00", text(dialog, R.id.balance));
        assertEquals("限500牛豆/笔", text(dialog, R.id.limit));
        ((EditText) dialog.findViewById(R.id.statements)).setText("8");
        assertEquals("助力8牛豆", text(dialog, R.id.btn_betting));
        // The expected return is the amount times the odds: 8 × 1.85 = 14.80.
        assertEquals("14.80拇指分", text(dialog, R.id.probably));

        dialog.findViewById(R.id.btn_betting).performClick();
        // The confirmation belongs to the activity, not the page, so it is found in the activity's
        // support fragment manager.
        FragmentManager activityManager = screens.controller.get().getSupportFragmentManager();
        View confirm = dialogView(activityManager, "AssistDialog");
        assertEquals("红队胜", text(confirm, R.id.assis_team));
        assertEquals("8", text(confirm, R.id.assis_value));
        confirm.findViewById(R.id.assis_sure_btn).performClick();

        waitFor(() -> "助力成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server fund drops by the amount in hundredths: 1000 − 8 × 100 = 200. It is read as
        // soon as the toast shows. AppModel only catches up on its next poll, hence the wait on
        // the following line.
        assertEquals(200L, screens.fund().get("virtual_balance"));
        waitFor(() -> model.fundInfo.getValue().getVirtualBalance() == 200L);
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("bet_event") == null);
        // The page reloads: the option shows the amount bet on it.
        waitFor(() -> "8".equals(text((View) withText(page.requireView(), "红队胜").getParent(), R.id.odds)));
    }

    @Test
    public void dontRemindAgainSkipsTheConfirmationNextTime() {
        screens.signIn();
        screens.appModelWithFund();
        Fragment page = betPage();

        tapOption(page, "平局");
        View dialog = dialogView(page.getChildFragmentManager(), "bet_event");
        ((EditText) dialog.findViewById(R.id.statements)).setText("5");
        dialog.findViewById(R.id.btn_betting).performClick();
        View confirm = dialogView(screens.controller.get().getSupportFragmentManager(), "AssistDialog");
        // The checked box makes the next bet go out without an AssistDialog. The test never
        // confirms that second bet, yet still sees a second order.
        confirm.findViewById(R.id.assis_check).performClick();
        assertTrue(((CheckedTextView) confirm.findViewById(R.id.assis_check)).isChecked());
        confirm.findViewById(R.id.assis_sure_btn).performClick();
        waitFor(() -> "助力成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for this dialog to close ensures that the next dialogView finds the new dialog,
        // not this one.
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("bet_event") == null);

        tapOption(page, "平局");
        View again = dialogView(page.getChildFragmentManager(), "bet_event");
        ((EditText) again.findViewById(R.id.statements)).setText("5");
        again.findViewById(R.id.btn_betting).performClick();
        // Two orders on the server prove that the second bet was sent with no confirmation tap.
        // The fund ends at 1000 − 500 − 500 = 0.
        waitFor(() -> BetRoutes.INSTANCE.orderList(screens.uid, null, null, 10).size() == 2);
        assertEquals(0L, screens.fund().get("virtual_balance"));
    }

    @Test
    public void amountRulesOfTheBetDialog() {
        screens.signIn();
        screens.appModelWithFund();
        // With is_hint set, the bet button sends the bet with no AssistDialog to confirm. Each
        // toast therefore comes straight from the dialog's own checks or from the server's reply.
        screens.app.getSharedPreferences("kirin", 0).edit().putBoolean("is_hint", true).commit();
        Fragment page = betPage();
        tapOption(page, "红队胜");
        View dialog = dialogView(page.getChildFragmentManager(), "bet_event");
        EditText amount = dialog.findViewById(R.id.statements);

        // Quick picks above the balance (10) are refused; all, half and a third of it are whole units.
        dialog.findViewById(R.id.row_0).performClick();
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());
        // The refused quick pick leaves the amount field empty.
        assertEquals("", amount.getText().toString());
        dialog.findViewById(R.id.all_in).performClick();
        assertEquals("10", amount.getText().toString());
        dialog.findViewById(R.id.half_in).performClick();
        assertEquals("5", amount.getText().toString());
        dialog.findViewById(R.id.a_third_in).performClick();
        // A third of 10 is 3.33, which becomes the whole number 3.
        assertEquals("3", amount.getText().toString());

        amount.setText("1");
        dialog.findViewById(R.id.btn_betting).performClick();
        // 1 is under the per-bet minimum and 600 is over the 500 cap. Both are refused in the
        // dialog, so no order reaches the server, as the empty order list then shows.
        assertEquals("每笔金额必须大于5", ShadowToast.getTextOfLatestToast());
        amount.setText("600");
        dialog.findViewById(R.id.btn_betting).performClick();
        assertEquals("超出最大金额", ShadowToast.getTextOfLatestToast());
        assertTrue(BetRoutes.INSTANCE.orderList(screens.uid, null, null, 10).isEmpty());

        // Within the limits but above the balance: the server refuses and the dialog stays.
        amount.setText("20");
        dialog.findViewById(R.id.btn_betting).performClick();
        // The loading view hides once the server's answer is handled, so the toast checked next is
        // the server's refusal.
        waitFor(() -> !shown(dialog, R.id.status_loading));
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());
        // 20 passes the local checks but exceeds the balance of 10. The fund stays at 1000 and the
        // dialog stays open.
        assertEquals(1000L, screens.fund().get("virtual_balance"));
        assertTrue(page.getChildFragmentManager().findFragmentByTag("bet_event") != null);
    }

    @Test
    public void aBetFromTheMatchScreenIsAnOrderInTheBetRecords() {
        screens.signIn();
        screens.appModelWithFund();
        screens.app.getSharedPreferences("kirin", 0).edit().putBoolean("is_hint", true).commit();
        Fragment page = betPage();
        tapOption(page, "蓝队胜");
        View dialog = dialogView(page.getChildFragmentManager(), "bet_event");
        ((EditText) dialog.findViewById(R.id.statements)).setText("6");
        dialog.findViewById(R.id.btn_betting).performClick();
        waitFor(() -> "助力成功".equals(ShadowToast.getTextOfLatestToast()));

        // The match screen's activity is torn down before the records screen is built in its
        // place.
        screens.controller.pause().stop().destroy();
        screens.controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(screens.app, BettingOrderFragment.class)).setup();
        Fragment records = screens.controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The records pager's first page, f0, must exist, have a view and have laid-out rows. All
        // three are checked in one condition because any of them can still be missing on an early
        // poll.
        waitFor(() -> records.getChildFragmentManager().findFragmentByTag("f0") != null
                && records.getChildFragmentManager().findFragmentByTag("f0").getView() != null
                && laidOut(records.getChildFragmentManager().findFragmentByTag("f0").requireView()
                        .findViewById(R.id.recycler_view)).getChildCount() > 0);
        View row = ((RecyclerView) records.getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.recycler_view)).getChildAt(0);
        // With only this one order, row 0 is the bet just made. Its match name joins the two
        // sides.
        assertEquals("红队VS蓝队", text(row, R.id.match_name));
        assertEquals("玩法：胜平负", text(row, R.id.sp_name));
        assertEquals("我猜：蓝队胜", text(row, R.id.odds_name));
    }

    @Test
    public void signedOutTapOnAnOptionOpensSignIn() {
        // There is no signIn here, and EventScreens saved a null token, so the tap leads to
        // sign-in.
        Fragment page = betPage();
        RecyclerView list = laidOut(page.requireView().findViewById(R.id.recycler_view));

        View option = (View) withText(list, "红队胜").getParent().getParent();
        // openedScreen taps the option and returns the fragment class name that the started intent
        // carries, or the ClassNotFoundException message.
        assertEquals("app.account.login.LoginFragment", screens.openedScreen(option));
        assertNull(page.getChildFragmentManager().findFragmentByTag("bet_event"));
    }

    @Test
    public void quickBetFromAListRowGoesThroughTheSameRules() {
        screens.signIn();
        AppModel model = screens.appModelWithFund();
        // Host takes the match screen's place, so the listener runs outside any match page.
        screens.controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(screens.app, Host.class)).setup();
        Host host = (Host) screens.controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The row is parsed with the app's own Gson from NetworkHolder, so fields map as they do
        // for a server reply. min_bet 500 and limit_customer 50000 are on the fund's hundredths
        // scale, that is 5 and 500.
        SupportEvent row = NetworkHolder.Companion.createGson().fromJson("{\"id\":\"12\",\"event_status\":0,"
                + "\"home_team\":{\"name\":\"红队\"},\"away_team\":{\"name\":\"蓝队\"},\"limit_customer\":50000,"
                + "\"min_bet\":500,\"plays_info\":{\"can_bet\":1,\"id\":\"R1\",\"name\":\"胜平负\",\"op\":["
                + "{\"id\":\"O1\",\"name\":\"红队胜\",\"odds\":\"1.85\"},{\"id\":\"O2\",\"name\":\"平局\",\"odds\":\"3.20\"},"
                + "{\"id\":\"O3\",\"name\":\"蓝队胜\",\"odds\":\"2.40\"}]}}", SupportEvent.class);

        // The row's last button: the away side.
        new PlayBetClickListener(2, row, model, host).onClick(null);
        // The list row's dialog uses the tag bet_list and lives in the host's child fragment
        // manager.
        View dialog = dialogView(host.getChildFragmentManager(), "bet_list");
        assertEquals("蓝队胜", text(dialog, R.id.op_name));
        EditText amount = dialog.findViewById(R.id.statements);
        amount.setText("1");
        dialog.findViewById(R.id.btn_betting).performClick();
        // Without is_hint, the confirmation comes first here, and the minimum check only fires
        // after it. The amount 1 gets the same message as on the match page.
        View confirm = dialogView(screens.controller.get().getSupportFragmentManager(), "AssistDialog");
        confirm.findViewById(R.id.assis_sure_btn).performClick();
        assertEquals("每笔金额必须大于5", ShadowToast.getTextOfLatestToast());
        // The first AssistDialog must be gone before the next tap, or dialogView could return the
        // one that is closing.
        waitFor(() -> screens.controller.get().getSupportFragmentManager().findFragmentByTag("AssistDialog") == null);

        amount.setText("6");
        dialog.findViewById(R.id.btn_betting).performClick();
        View confirmAgain = dialogView(screens.controller.get().getSupportFragmentManager(), "AssistDialog");
        confirmAgain.findViewById(R.id.assis_sure_btn).performClick();
        waitFor(() -> "助力成功".equals(ShadowToast.getTextOfLatestToast()));
        // The single order records the option picked by index 2.
        assertEquals("蓝队胜", BetRoutes.INSTANCE.orderList(screens.uid, null, null, 10).get(0).get("odds_name"));
        // The server fund ends at 1000 − 6 × 100 = 400, and the polled AppModel balance follows.
        assertEquals(400L, screens.fund().get("virtual_balance"));
        waitFor(() -> model.fundInfo.getValue().getVirtualBalance() == 400L);
    }
}
