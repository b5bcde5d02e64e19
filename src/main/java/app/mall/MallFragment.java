/*
 * Fragment for buying goods: it shows the balance, a grid of goods with price and gift, an amount
 * stepper, the computed total and a pay button, and sends their requests through MallViewModel. F
 * shows loading and requests the goods. f0 wires the views and then observes goodsList,
 * unifiedOrder and payChannels on the owner from z(). amount, totalPrice, payType and
 * selectedGoods are shared state written by ClickListener, the amount watcher, the goods tiles and
 * the pay-mode listener, and read by ClickListener and OrderResultHandler. Views come from a
 * lazily filled id cache that Q and _$_clearFindViewByIdCache empty.
 */
package app.mall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;
import com.veldador.kirin.service.model.Goods;
import com.veldador.kirin.service.model.PayChannel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import v.n.a0_2;
import v.n.m;
import v.n.r_2;

import ui.base.BaseFragment2;
import livedata.event.EventObserver;
import app.home.AppModel;
import app.nav.NavigationHelper;
import app.core.main.ui.mall.dialog.PayCodeDialog;
import app.core.main.ui.mall.dialog.PayModeDialog;
import app.util.ClickSpan;
import app.ui.status.StatusViews;

import x.l;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class MallFragment extends BaseFragment2 {
    /**
     * Shared AppModel whose fundInfo gives the balance; its store comes from OwnerStoreProvider
     * index 0 and its factory from ViewModelFactoryProvider.
     */
    public final Lazy fundViewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new OwnerStoreProvider(0, this), new ViewModelFactoryProvider(this));
    /**
     * MallViewModel kept in this fragment's own store, reached through OwnerStoreProvider index 1
     * wrapping a FragmentProvider for this fragment.
     */
    public final Lazy orderViewModel = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(MallViewModel.class), new OwnerStoreProvider(1, new FragmentProvider(this)), null);
    /**
     * The chosen goods: tile clicks pass goods to it, and the amount watcher and pay listener read
     * it through d() with a null check that throws if nothing is chosen.
     */
    public r_2<Goods> selectedGoods = new r_2<>();
    /**
     * Created in f0; getChannelList throws until then.
     */
    public ArrayList<PayChannel> channelList;
    /**
     * Created in f0 and filled and shown by OrderResultHandler for orders of type 1.
     */
    public PayCodeDialog codeDialog;
    public final DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * In hundredths of the displayed unit: the price of the chosen goods times amount, set only by
     * the amount watcher.
     */
    public int totalPrice;
    /**
     * Set by the pay-mode listener to 2 or 1 for its two matched short names and otherwise left as
     * it was; passed to the code dialog.
     */
    public int payType;
    /**
     * Purchase count: reset to 1 by each tile's selectedGoods observer and changed by
     * ClickListener indexes 1 and 2.
     */
    public int amount;
    public PayModeDialog payModeDialog;
    /**
     * Id-to-view cache filled by _$_findCachedViewById.
     */
    public HashMap viewCache;

    public static final int defaultFlag = 0;

    @Override
    public void F(Bundle bundle) {
        B = true;
        // Loading is shown first so that GoodsListObserver can hide it on either outcome.
        StatusViews.showLoading(statusContainer(), false, 0, 0, false, 14);
        MallViewModel viewModel = this.getOrderViewModel();
        Objects.requireNonNull(viewModel);
        // ReloadAction repeats this same request after an error.
        v.u.s.L1(viewModel, null, null, new FetchGoodsContinuation(viewModel, null), 3);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated view is returned unattached.
        return inflater.inflate(R.layout.fragment_mall, group, false);
    }

    public final MallViewModel getOrderViewModel() {
        // The lazy delegate creates or fetches the view model on first access and returns the same
        // one afterwards.
        return (MallViewModel) this.orderViewModel.getValue();
    }

    @Override
    public void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity = this.k0();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        Intrinsics.checkNotNullParameter(window, "window");
        // Let the window draw the status bar background and paint it white.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        Application application = App.instance;
        Intrinsics.checkNotNull(application);
        window.setStatusBarColor(v.h.b.a.b(application, R.color.color_FFFFFF));
        TextView tv_account_balance = (TextView) this._$_findCachedViewById(R.id.account_balance);
        Intrinsics.checkNotNullExpressionValue(tv_account_balance, "account_balance");
        // The balance is read once here; later changes to fundInfo do not update this text.
        FundInfo info = ((AppModel) fundViewModel.getValue()).fundInfo.d();
        // Divides as a double so the remainder survives formatting: a balance of 12345 shows as
        // "123.45".
        tv_account_balance.setText(priceFormat.format(info != null ? Double.valueOf(info.getVirtualBalance() / 100.0d) : null));
        // getChannelList throws until this line has run.
        channelList = new ArrayList<>();
        ((ImageView) this._$_findCachedViewById(R.id.mall_back)).setOnClickListener(new ClickListener(0, this));
        ((TextView) this._$_findCachedViewById(R.id.decrease)).setOnClickListener(new ClickListener(1, this));
        TextView amountView = (TextView) this._$_findCachedViewById(R.id.amount);
        Intrinsics.checkNotNullExpressionValue(amountView, "amount");
        // Every change to the amount text, whether from the stepper or a tile observer, recomputes
        // the decrease state and the total from the amount field, not from the text.
        amountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextView decrease = (TextView) _$_findCachedViewById(R.id.decrease);
                Intrinsics.checkNotNullExpressionValue(decrease, "decrease");
                // Enabled only above 1, so the stepper never lowers amount below 1.
                decrease.setEnabled(amount > 1);
                // Nothing is recomputed while amount is 0 or less.
                if (amount > 0) {
                    Goods goods = (Goods) selectedGoods.d();
                    // Throws if the text changes while no goods is chosen.
                    Intrinsics.checkNotNull(goods);
                    // Unit price times count, e.g. 3 of a 600 item give 1800.
                    totalPrice = goods.getPrice() * amount;
                    // Totals below 100 show two decimals and others one, after the prefix
                    // character: 50 shows 0.50 and 1800 shows 18.0.
                    if (totalPrice < 100) {
                        TextView total_price = (TextView) _$_findCachedViewById(R.id.total_price);
                        Intrinsics.checkNotNullExpressionValue(total_price, "total_price");
                        StringBuilder sb = new StringBuilder();
                        sb.append((char) 165);
                        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((double) totalPrice) / 100.0d)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        sb.append(format);
                        total_price.setText(sb.toString());
                        return;
                    }
                    TextView total_price2 = (TextView) _$_findCachedViewById(R.id.total_price);
                    Intrinsics.checkNotNullExpressionValue(total_price2, "total_price");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append((char) 165);
                    String format2 = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) totalPrice) / 100.0d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                    sb2.append(format2);
                    total_price2.setText(sb2.toString());
                }
            }
        });
        ((TextView) this._$_findCachedViewById(R.id.increase)).setOnClickListener(new ClickListener(2, this));
        LinearLayout linearLayout = (LinearLayout) this._$_findCachedViewById(R.id.mall_info);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "mall_info");
        // 8 is View.GONE; GoodsListObserver sets it back to VISIBLE on a successful load.
        linearLayout.setVisibility(8);
        payModeDialog = new PayModeDialog();
        codeDialog = new PayCodeDialog();
        PayModeDialog dialog = this.payModeDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payModeDialog");
            throw null;
        }
        // When a channel is chosen, sets payType from its short name, shows loading and starts the
        // unified order with the chosen goods id, the amount and the channel id;
        // OrderResultHandler hides the loading.
        PayModeDialog.Listener listener = new PayModeDialog.Listener() {
            @Override
            public void onSelected(int channelId, String shortName) {
                Intrinsics.checkNotNullParameter(shortName, "shortName");
                // Short names that match neither string leave payType at its previous value.
                if (Intrinsics.areEqual(shortName, "ozfb")) {
                    payType = 2;
                }
                if (Intrinsics.areEqual(shortName, "owx")) {
                    payType = 1;
                }
                StatusViews.showLoading(statusContainer(), false, 0, 0, true, 6);
                MallViewModel viewModel = getOrderViewModel();
                Goods goods = (Goods) selectedGoods.d();
                Intrinsics.checkNotNull(goods);
                int id = goods.getId();
                int count = amount;
                Objects.requireNonNull(viewModel);
                v.u.s.L1(viewModel, null, null, new FetchUnifiedOrderContinuation(viewModel, id, count, channelId, null), 3);
            }
        };
        Intrinsics.checkNotNullParameter(listener, "listener");
        dialog.listener = listener;
        CheckedTextView checkedTextView = (CheckedTextView) this._$_findCachedViewById(R.id.pay_check);
        Intrinsics.checkNotNullExpressionValue(checkedTextView, "pay_check");
        // Starts checked with pay enabled, the same pairing ClickListener index 3 keeps.
        checkedTextView.setChecked(true);
        Button button = (Button) this._$_findCachedViewById(R.id.btn_pay);
        Intrinsics.checkNotNullExpressionValue(button, "btn_pay");
        button.setEnabled(true);
        ((CheckedTextView) this._$_findCachedViewById(R.id.pay_check)).setOnClickListener(new ClickListener(3, this));
        ((TextView) this._$_findCachedViewById(R.id.pay_agreement)).setOnClickListener(new ClickListener(4, this));
        ((Button) this._$_findCachedViewById(R.id.btn_pay)).setOnClickListener(new ClickListener(5, this));

        String notice = this.t().getString(R.string.buy_notice);
        Intrinsics.checkNotNullExpressionValue(notice, "resources.getString(R.string.buy_notice)");
        TextView pay_back = (TextView) this._$_findCachedViewById(R.id.pay_back);
        Intrinsics.checkNotNullExpressionValue(pay_back, "pay_back");
        // Opens the feedback page when the linked part of the notice is tapped.
        final class FeedbackClick extends k implements Function0<l> {
            public FeedbackClick() {
                super(0);
            }

            @Override
            public l invoke() {
                MallFragment fragment = MallFragment.this;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                v.u.s.Y1(new NavigationHelper(fragment, null));
                return l.a;
            }
        }
        FeedbackClick feedbackClick = new FeedbackClick();
        // start comes from x.w.f.k on the notice and a fixed phrase; the span then runs from there
        // to the end of the notice.
        int start = x.w.f.k(notice, "我要反馈", 0, false, 6);
        int length = notice.length();
        Intrinsics.checkNotNullParameter(pay_back, "textView");
        Intrinsics.checkNotNullParameter(notice, "str");
        Intrinsics.checkNotNullParameter(feedbackClick, "clickMethod");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) notice);
        // Without a LinkMovementMethod the TextView does not pass taps to clickable spans.
        pay_back.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new ClickSpan(feedbackClick), start, length, 33);
        Context context = App.instance;
        Intrinsics.checkNotNull(context);
        // A transparent highlight keeps the tapped text from showing a background.
        pay_back.setHighlightColor(v.h.b.b.h.a(context.getResources(), android.R.color.transparent, null));
        Context context2 = App.instance;
        Intrinsics.checkNotNull(context2);
        // The colour covers the same range, so the coloured text is exactly the tappable text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(v.h.b.b.h.a(context2.getResources(), R.color.color_E74B55, null)), start, length, 33);
        TextView pay_back2 = (TextView) this._$_findCachedViewById(R.id.pay_back);
        Intrinsics.checkNotNullExpressionValue(pay_back2, "pay_back");
        pay_back2.setText(spannableStringBuilder);
        // All three streams are observed on z(), the same owner the tiles use for selectedGoods.
        getOrderViewModel().goodsList.e(this.z(), new GoodsListObserver<>(this));
        LiveData unifiedOrder = getOrderViewModel().unifiedOrder;
        LifecycleOwner owner = z();
        OrderResultHandler handler = new OrderResultHandler(this);
        // Each unifiedOrder value goes through EventObserver to OrderResultHandler.
        unifiedOrder.observe(owner, new EventObserver<>(handler));
        getOrderViewModel().payChannels.e(z(), new PayChannelObserver<>(this));
    }

    /**
     * Kotlin's uninitialized-property exception is thrown if f0 has not created the list yet.
     */
    public static final ArrayList getChannelList(MallFragment fragment) {
        ArrayList<PayChannel> channelList = fragment.channelList;
        if (channelList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelList");
            throw null;
        }
        return channelList;
    }

    /**
     * Fills one grid slot. Non-null goods get price and gift text, a click that passes the goods
     * to selectedGoods.j, and an observer that marks the slot selected when the delivered goods
     * equals its own and resets amount to 1. Null makes the slot INVISIBLE, so the row keeps its
     * width, and removes the click.
     */
    public final void bindGoodsTile(final View view, final Goods goods) {
        if (goods != null) {
            TextView price = (TextView) view.findViewById(R.id.price);
            StringBuilder sb = new StringBuilder();
            sb.append((char) 165);
            int price2 = goods.getPrice();
            String format;
            // Same rule as the total: 99 shows 0.99 and 250 shows 2.5.
            if (price2 < 100) {
                format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((double) price2) / 100.0d)}, 1));
            } else {
                format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) price2) / 100.0d)}, 1));
            }
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            sb.append(format);
            price.setText(sb.toString());
            TextView gift = (TextView) view.findViewById(R.id.gift);
            StringBuilder sb2 = new StringBuilder();
            int giftInteger = goods.getGift();
            // Gifts of 100 or more use integer division and drop the remainder: 250 shows 2, while
            // 50 shows 0.50.
            if (giftInteger < 100) {
                String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((double) giftInteger) / 100.0d)}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                sb2.append(format2);
            } else {
                sb2.append(giftInteger / 100);
            }
            sb2.append("牛豆");
            gift.setText(sb2.toString());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    selectedGoods.j(goods);
                }
            });
            // Each bind adds one more observer for this tile; GoodsListObserver passes the same
            // owner to selectedGoods.i before each rebuild.
            selectedGoods.e(this.z(), new v.n.s() {
                @Override
                public void a(Object o) {
                    Goods goods2 = (Goods) o;
                    view.setSelected(Intrinsics.areEqual(goods2, goods));
                    MallFragment mallFragment = MallFragment.this;
                    // Resetting amount and then setting the text fires the amount watcher, so the
                    // total follows the new goods.
                    mallFragment.amount = 1;
                    TextView amountView = (TextView) mallFragment._$_findCachedViewById(R.id.amount);
                    Intrinsics.checkNotNullExpressionValue(amountView, "amount");
                    amountView.setText(String.valueOf(MallFragment.this.amount));
                }
            });
            view.setVisibility(0);
            return;
        }
        view.setOnClickListener(null);
        // 4 is View.INVISIBLE.
        view.setVisibility(4);
    }

    @Override
    public void Q() {
        // The owner from z() is passed to selectedGoods.i before super.Q(), and the cache is
        // emptied afterwards so later lookups search the root again.
        selectedGoods.i(this.z());
        super.Q();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up once and keeps it in the cache by id.
    public View _$_findCachedViewById(int id) {
        // The cache is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view2 = (View) viewCache.get(id);
        if (view2 == null) {
            // D is the root searched; while it is null nothing is cached and null is returned.
            View root = D;
            if (root == null) {
                return null;
            }
            view2 = root.findViewById(id);
            // A null result is cached as well, but get then returns null, so the id is looked up
            // again next time.
            viewCache.put(id, view2);
        }
        return view2;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /** The layer the loading and error views of this screen are shown in. */
    public ViewGroup statusContainer() {
        return (ViewGroup) n0().findViewById(R.id.status);
    }

    public ViewGroup loadingContainer() {
        // Same container as statusContainer.
        return statusContainer();
    }
}
