/*
 * Tests the recharge mall screen against the server's mall routes: choosing goods and an amount,
 * the pay channel dialog, and what each channel then does. openMall loads the account and waits
 * for two rows of goods. pay opens the channel dialog tagged pay_model, and choose taps a row in
 * it and presses pay. Channels 0 and 1 end in a code dialog tagged pay_code, channel 2 in a web
 * pay page and channel 3 in a mini-program launch recorded by WeChatRecorder. The code dialog's
 * save button writes to MediaStoreRecorder once storage permission is granted.
 */
package app.mall;

import static com.veldador.kirin.Screens.waitFor;
import static com.veldador.kirin.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.PayChannel;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.capital.ScreenTest;
import app.util.ResultUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import pay.dialog.PayChannelDialog;
import server.MallRoutes;

/** Buying goods, choosing a pay channel and paying by QR code. */
public class MallTest extends ScreenTest {

    /** WeChat's side of a mini-program launch: the request the OpenSDK sends it. */
    public static final class WeChatRecorder extends ContentProvider {
        /**
         * Static, so it collects launches from whichever instance Robolectric creates; the test
         * that registers the provider clears it first.
         */
        static final List<String> launches = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each query is logged as the URI path followed by the selection arguments, and the
            // assertions search this string for the request's fields; returning null gives the
            // caller no cursor.
            launches.add(uri.getPath() + " " + Arrays.toString(args));
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private TemplateActivity openMall() {
        // The account is loaded before the screen opens, and the screen counts as ready once
        // mall_goods holds two rows.
        loadAccount();
        TemplateActivity screen = open(routeIntent(ResultUtils::navigateToRecharge));
        LinearLayout goods = view(screen, R.id.mall_goods);
        waitFor(() -> goods.getChildCount() == 2);
        return screen;
    }

    private static View tile(TemplateActivity screen, int row, int id) {
        // row picks a child row of mall_goods and id a cell within it, so row 1 with row_1 is the
        // fourth cell.
        return ((ViewGroup) ((LinearLayout) view(screen, R.id.mall_goods)).getChildAt(row)).findViewById(id);
    }

    /** Pays for the preselected goods and returns the channel dialog. */
    private static PayChannelDialog pay(TemplateActivity screen) {
        view(screen, R.id.btn_pay).performClick();
        // The dialog is looked up by its tag and counts as shown only once its view exists, since
        // the channel list lives in that view.
        waitFor(() -> dialog(screen, "pay_model") != null && dialog(screen, "pay_model").getView() != null);
        return (PayChannelDialog) dialog(screen, "pay_model");
    }

    private static void choose(PayChannelDialog dialog, int position) {
        RecyclerView channels = dialog.requireView().findViewById(R.id.channel_recycler);
        // idle() comes before getChildAt so the RecyclerView has laid out its rows and the
        // position resolves to a child view.
        idle();
        channels.getChildAt(position).performClick();
        dialog.requireView().findViewById(R.id.pay_btn).performClick();
    }

    /**
     * Worked totals: the preselected ¥6.0 tile at amount 1 shows ¥6.0, increase makes it 2 and
     * ¥12.0, and the channel request then carries pay_money=1200, the same total in hundredths.
     */
    @Test
    public void buyingGoodsShowsTheGridTheTotalAndTheChannels() {
        TemplateActivity screen = openMall();
        assertEquals("10.00", text(view(screen, R.id.account_balance)));
        assertEquals("¥6.0", text(tile(screen, 0, R.id.row_0).findViewById(R.id.price)));
        assertEquals("6牛豆", text(tile(screen, 0, R.id.row_0).findViewById(R.id.gift)));
        assertEquals("31牛豆", text(tile(screen, 0, R.id.row_1).findViewById(R.id.gift)));
        assertEquals("¥0.50", text(tile(screen, 1, R.id.row_0).findViewById(R.id.price)));
        // The second row's second cell is hidden with INVISIBLE, so it still takes up its place in
        // the grid.
        assertEquals(View.INVISIBLE, tile(screen, 1, R.id.row_1).getVisibility());
        assertTrue(tile(screen, 0, R.id.row_0).isSelected());
        assertEquals("1", text(view(screen, R.id.amount)));
        // At amount 1 decrease is disabled; it is enabled once the amount reaches 2.
        assertFalse(view(screen, R.id.decrease).isEnabled());
        assertEquals("¥6.0", text(view(screen, R.id.total_price)));

        view(screen, R.id.increase).performClick();
        assertEquals("2", text(view(screen, R.id.amount)));
        assertTrue(view(screen, R.id.decrease).isEnabled());
        assertEquals("¥12.0", text(view(screen, R.id.total_price)));

        // pay_check controls the pay button: one click disables it and a second click enables it
        // again.
        view(screen, R.id.pay_check).performClick();
        assertFalse(view(screen, R.id.btn_pay).isEnabled());
        view(screen, R.id.pay_check).performClick();
        assertTrue(view(screen, R.id.btn_pay).isEnabled());

        PayChannelDialog dialog = pay(screen);
        assertTrue(requests().contains("wallet/fund/get_paychannel_list?pay_money=1200"));
        List<PayChannel> channels = dialog.channelList;
        assertEquals(5, channels.size());
        // Five channels, with the first preselected, and the dialog's adapter holds the same five.
        assertTrue(channels.get(0).isCheck());
        assertEquals(5, ((RecyclerView) dialog.requireView().findViewById(R.id.channel_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void theBalanceKeepsItsCents() {
        // Adding 50 to virtual_balance moves the shown balance from 10.00 to 10.50, so the fund is
        // held in hundredths and the display keeps both decimals.
        state.addToFund(uid, "virtual_balance", 50L);
        assertEquals("10.50", text(view(openMall(), R.id.account_balance)));
    }

    @Test
    public void choosingAChannelCreatesTheOrderAndShowsItsCode() {
        TemplateActivity screen = openMall();
        // Selects the second tile of the first row, which the order below records as goods id 2.
        tile(screen, 0, R.id.row_1).performClick();
        PayChannelDialog dialog = pay(screen);

        RecyclerView rows = dialog.requireView().findViewById(R.id.channel_recycler);
        idle();
        // Tapping row 4 leaves the check on row 0, so that channel is not selected by a tap.
        rows.getChildAt(4).performClick();
        assertFalse(dialog.channelList.get(4).isCheck());
        assertTrue(dialog.channelList.get(0).isCheck());
        // Channel 1 yields the code dialog; the newest server order must belong to this user, be
        // for goods 2 on channel 12, and still be unpaid.
        choose(dialog, 1);

        waitFor(() -> dialog(screen, "pay_code") != null && dialog(screen, "pay_code").getView() != null);
        DialogFragment code = dialog(screen, "pay_code");
        assertEquals("支付宝扫一扫支付", text(code.requireView().findViewById(R.id.pc_text)));
        // The order just created is taken as the last entry of MallRoutes.orders().
        MallRoutes.Order order = MallRoutes.orders().get(MallRoutes.orders().size() - 1);
        assertEquals(uid, order.getUid());
        assertEquals(2L, ((Number) order.getGoods().get("id")).longValue());
        assertEquals(12L, ((Number) order.getChannel().get("id")).longValue());
        assertFalse(order.getPaid());
    }

    @Test
    public void aWebChannelOpensItsPayPage() {
        TemplateActivity screen = openMall();
        // Channel 2 opens WebFragment with a visit_url that names the new order's id.
        choose(pay(screen), 2);
        Intent page = nextScreen(screen);
        assertEquals("app.web.WebFragment", page.getStringExtra("fragment_clazz"));
        MallRoutes.Order order = MallRoutes.orders().get(MallRoutes.orders().size() - 1);
        assertEquals("http://127.0.0.1/pay/index.html?order_id=" + order.getId(),
                page.getBundleExtra("fragment_args").getString("visit_url"));
    }

    @Test
    public void aMiniProgramChannelLaunchesItThroughWeChat() {
        // Registers the recorder under the authority the WeChat SDK queries, so the launch request
        // lands in launches.
        Robolectric.setupContentProvider(WeChatRecorder.class, "com.tencent.mm.sdk.comm.provider");
        WeChatRecorder.launches.clear();
        TemplateActivity screen = openMall();
        choose(pay(screen), 3);
        waitFor(() -> !WeChatRecorder.launches.isEmpty());
        MallRoutes.Order order = MallRoutes.orders().get(MallRoutes.orders().size() - 1);
        String launch = WeChatRecorder.launches.get(0);
        assertTrue(launch, launch.contains("MINI_PROGRAM_ORIGINAL_ID"));
        // The launch carries the URI-encoded order id and amount=600, the ¥6.0 tile at amount 1 in
        // hundredths, followed by a tmp parameter whose value is not checked.
        assertTrue(launch, launch.contains("/pages/pay/index?sendMsg=" + Uri.encode("order_id=" + order.getId() + "&amount=600") + "&tmp="));
    }

    private DialogFragment openCode(TemplateActivity screen) {
        // Channel 0 leads to the code dialog, and its scan text is asserted here before the dialog
        // is returned.
        choose(pay(screen), 0);
        waitFor(() -> dialog(screen, "pay_code") != null && dialog(screen, "pay_code").getView() != null);
        DialogFragment code = dialog(screen, "pay_code");
        assertEquals("微信扫一扫支付", text(code.requireView().findViewById(R.id.pc_text)));
        return code;
    }

    @Test
    public void savingTheCodeWritesItToTheGallery() {
        Robolectric.setupContentProvider(MediaStoreRecorder.class, "media");
        // Clears the recorder's static inserts so only this save is seen.
        MediaStoreRecorder.inserted.clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TemplateActivity screen = openMall();
        DialogFragment code = openCode(screen);

        code.requireView().findViewById(R.id.pc_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert must name the image file and place it under DCIM, and some bytes must
        // have been written.
        assertEquals("sample_pay_code.png", MediaStoreRecorder.inserted.get(0).getAsString("_display_name"));
        assertEquals("DCIM/sample", MediaStoreRecorder.inserted.get(0).getAsString("relative_path"));
        assertNotNull(MediaStoreRecorder.written);
        assertTrue(MediaStoreRecorder.written.length() > 0);
    }

    @Test
    public void aGalleryThatCannotStoreTheCodeSaysSo() {
        Robolectric.setupContentProvider(MediaStoreRecorder.class, "media");
        // full is a static switch on the recorder that this test expects to end the save in the
        // gallery-unsupported toast; the finally block turns it off so later tests do not inherit
        // it, even when this test fails.
        MediaStoreRecorder.full = true;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            DialogFragment code = openCode(openMall());
            code.requireView().findViewById(R.id.pc_save).performClick();
            waitFor(() -> "手机不支持相册功能".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            MediaStoreRecorder.full = false;
        }
    }

    @Test
    public void refusingStorageSaysSoAndSavesNothing() {
        Robolectric.setupContentProvider(MediaStoreRecorder.class, "media");
        MediaStoreRecorder.inserted.clear();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TemplateActivity screen = openMall();
        DialogFragment code = openCode(screen);

        code.requireView().findViewById(R.id.pc_save).performClick();
        // With storage denied, the save starts BridgeActivity to ask for the permission.
        Intent ask = nextScreen(screen);
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        // The bridge only has to exist for this callback, which gets request code 1 and -1, the
        // value of PackageManager.PERMISSION_DENIED.
        bridge.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may have been inserted into the gallery after the denial.
        assertTrue(MediaStoreRecorder.inserted.isEmpty());
    }
}
