/*
 * Lets the user choose a stake for one option of an event and submit it; amounts are held in
 * hundredths of the whole number typed. The constructor fixes the event, its sp and op, and a
 * refresh callback, and sets up two lazy view models: EventBetPopViewModel sends the bet and
 * AppModel supplies FundInfo balances. f0 fills the labels and attaches listeners; presets,
 * quick-fill buttons and typing all feed the statements field, whose watchers check balance and
 * limit and update the estimate and button. placeBet validates, covers the view with a
 * touch-eating overlay and sends; the observer from f0 removes it and handles the reply.
 */
package app.event.bet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.service.model.FundInfo;

import app.home.AppModel;
import app.event.bet.AssistDialog;
import livedata.event.EventObserver;
import ui.base.BaseDialogFragment;
import ui.base.BaseFragment2;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import t.a.e.d.m.i;

import v.n.a0_2;

import x.e_2;
import x.f;
import x.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class EventBetDialog extends BaseDialogFragment {
    /**
     * Created on first getValue() with the store that ViewModelStoreProducer kind 1 gets from this
     * dialog through FragmentProvider; placeBet sends through it and f0 observes its result.
     */
    public final Lazy viewModel;
    /**
     * Made by the bet button's listener on the first click that does not skip it, then reused;
     * null before that.
     */
    public AssistDialog betSheet;
    /**
     * Maps view ids to views found by findCachedView; null until the first lookup, and emptied by
     * clearViewCache and Q.
     */
    public HashMap viewCache;
    public final EventInfo info;
    public final EventInfo.Sp sp;
    public final EventInfo.Op op;
    /**
     * Preset stakes as pairs of a row view id and an amount in hundredths: 5000 is labelled 50 and
     * 100000 is labelled 1000.
     */
    public final List<e_2<Integer, Long>> betAmounts;
    /**
     * The AppModel used for balances, made on first use from the store that StoreHolder gives for
     * s.x2(this), with the factory from ViewModelFactoryProducer.
     */
    public final Lazy fundViewModel;
    /**
     * Invoked once for each reply that is not an f.a, after polling starts and before C0.
     */
    public final Function0<l> fetchRefresh;

    public EventBetDialog(EventInfo info, EventInfo.Sp sp, EventInfo.Op op, Function0<l> fetchRefresh) {
        super();
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(sp, "sp");
        Intrinsics.checkNotNullParameter(op, "op");
        Intrinsics.checkNotNullParameter(fetchRefresh, "fetchRefresh");
        this.info = info;
        this.sp = sp;
        this.op = op;
        this.fetchRefresh = fetchRefresh;

        // FragmentProvider hands this dialog back to ViewModelStoreProducer kind 1 when the bet
        // view model's store is first needed.
        FragmentProvider fragmentProvider = new FragmentProvider(this);

        viewModel = i.z(this, Reflection.getOrCreateKotlinClass(EventBetPopViewModel.class), new ViewModelStoreProducer(1, fragmentProvider), null);

        fundViewModel = new a0_2(Reflection.getOrCreateKotlinClass(AppModel.class),
                new ViewModelStoreProducer(0, this), new ViewModelFactoryProducer(this));

        e_2<Integer, Long>[] amount = new e_2[]{
                new e_2<Integer, Long>(R.id.row_0, 5000L),
                new e_2<Integer, Long>(R.id.row_1, 10000L),
                new e_2<Integer, Long>(R.id.row_2, 30000L),
                new e_2<Integer, Long>(R.id.row_3, 50000L),
                new e_2<Integer, Long>(R.id.row_4, 80000L),
                new e_2<Integer, Long>(R.id.row_5, 100000L)
        };

        //下注金额
        betAmounts = x.n.e_2.n(amount);
    }

    /**
     * Reads the field, treats null or empty text as 0 and multiplies by 100, so "25" becomes 2500;
     * text that Long.parseLong rejects throws NumberFormatException. Both BetCallback and the bet
     * button's listener call this.
     */
    public static void placeBet(EventBetDialog dialog) {
        EditText it = (EditText) dialog.findCachedView(R.id.statements);
        Intrinsics.checkNotNullExpressionValue(it, "statements");
        CharSequence text = it.getText();
        Object stakeBig;
        if (((text != null && text.length() != 0) ? 0 : 1) == 0) {

            EditText it2 = (EditText) dialog.findCachedView(R.id.statements);
            Intrinsics.checkNotNullExpressionValue(it2, "statements");
            stakeBig = it2.getText();

        } else {
            stakeBig = 0;
        }

        long amount = Long.parseLong(String.valueOf(stakeBig))*100;

        // The minimum and the limit are compared in hundredths, and the minimum is reported in
        // whole units: with a minimum of 1000, input 5 gives 500, which is refused with 10 in the
        // message.
        if (amount < dialog.info.getMinBet()) {
            StringBuilder sb = new StringBuilder("每笔金额必须大于");
            EventInfo eventInfo = dialog.info;
            sb.append(eventInfo.getMinBet() / 100);
            String string = sb.toString();
            Context context = dialog.m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            v.u.s.K2(context, string, 0, 0, 6);
            return;
        } else if (amount > dialog.info.getLimitCustomer()) {
            Context context5 = dialog.m0();
            Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
            v.u.s.K2(context5, "超出最大金额", 0, 0, 6);
            return;
        } else {
            // Before fetchBetEvent is called with the event, sp and op ids and the amount,
            // z0(false) is called and status_loading is made visible (0 is View.VISIBLE) with
            // ConsumeTouchListener, so taps under it are swallowed. The result observer from f0
            // calls z0(true) and hides it again.
            dialog.z0(false);
            FrameLayout frameLayout = (FrameLayout) dialog.findCachedView(R.id.status_loading);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "status_loading");
            frameLayout.setVisibility(0);
            ((FrameLayout) dialog.findCachedView(R.id.status_loading)).setOnTouchListener(ConsumeTouchListener.INSTANCE);

            ((EventBetPopViewModel) dialog.viewModel.getValue()).fetchBetEvent(dialog.info.getId(), dialog.sp.getId(), amount, dialog.op.getId());
        }
    }

    /**
     * Writes a stake given in hundredths into the field unless it exceeds getLimitCustomer(), in
     * which case the field keeps its text. It does not check the balance; its callers do that
     * first.
     */
    public static void setBetAmount(EventBetDialog dialog, long amount) {
        if (amount > dialog.info.getLimitCustomer()) {
            Context context = dialog.m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            v.u.s.K2(context, "超出最大金额", 0, 0, 6);
        } else {
            EditText statements = (EditText) dialog.findCachedView(R.id.statements);

            String str;
            // Exact multiples of 100 print as whole numbers: 5000 gives "50". Any other value is
            // rounded up to a whole number: 12345 gives "124".
            if (amount % 100 == 0) {
                str = String.valueOf(amount / 100);
            } else {
                str = String.valueOf((long) Math.ceil(amount / 100.0));
            }

            // setText fires both watchers added in f0, so the balance and limit check, the
            // estimate and the button label all follow a preset or quick-fill choice.
            statements.setText(str);
            EditText statements2 = (EditText) dialog.findCachedView(R.id.statements);
            EditText statements3 = (EditText) dialog.findCachedView(R.id.statements);
            Intrinsics.checkNotNullExpressionValue(statements3, "statements");
            Editable text = statements3.getText();
            // Moves the cursor after the new text so further typing appends to it.
            statements2.setSelection(text.length());
        }
    }

    /**
     * Inflates dialog_fragment_event_bet without attaching it to container and returns it.
     */
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_fragment_event_bet, container, false);
    }

    /**
     * Binds the event data to the views and attaches every listener; the observer registered at
     * the end is what handles the reply to placeBet's request.
     */
    @Override
    public void f0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView sp_name = (TextView) findCachedView(R.id.sp_name);
        Intrinsics.checkNotNullExpressionValue(sp_name, "sp_name");
        sp_name.setText(this.sp.getName());
        ((ImageView) findCachedView(R.id.close)).setOnClickListener(new BetClickListener(1, this));
        // Each preset row shows its amount divided by 100. On click it fills that amount in only
        // if it is no more than virtual plus bounty balance, with a missing FundInfo counting as
        // 0.
        for (final e_2 entry : this.betAmounts) {
            TextView textView11 = (TextView) view.findViewById(((Number) entry.a).intValue());
            textView11.setText(String.valueOf(((Number) entry.b).longValue() / 100));
            textView11.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    long amount = ((Number) entry.b).longValue();
                    FundInfo fundInfo = (FundInfo) EventBetDialog.this.getFundViewModel().fundInfo.d();
                    long bountyBalance = 0;
                    long virtualBalance = (fundInfo != null ? fundInfo.getVirtualBalance() : 0L);
                    FundInfo fundInfo2 = (FundInfo) EventBetDialog.this.getFundViewModel().fundInfo.d();
                    if (fundInfo2 != null) {
                        bountyBalance = fundInfo2.getBountyBalance();
                    }
                    // An amount equal to the balance is allowed; the limit check is left to
                    // setBetAmount.
                    if (amount > virtualBalance + bountyBalance) {
                        Context context = EventBetDialog.this.m0();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        v.u.s.K2(context, "您的余额不足", 0, 0, 6);
                        return;
                    }
                    EventBetDialog.setBetAmount(EventBetDialog.this, ((Number) entry.b).longValue());
                }
            });
        }
        TextView op_name = (TextView) findCachedView(R.id.op_name);
        Intrinsics.checkNotNullExpressionValue(op_name, "op_name");
        op_name.setText(this.op.getName());
        TextView op_odds = (TextView) findCachedView(R.id.op_odds);
        Intrinsics.checkNotNullExpressionValue(op_odds, "op_odds");
        // Odds show with an @ prefix, as in @1.85.
        op_odds.setText("@" + this.op.getOdds());
        TextView vs = (TextView) findCachedView(R.id.vs);
        Intrinsics.checkNotNullExpressionValue(vs, "vs");
        StringBuilder sb = new StringBuilder();
        EventInfo eventInfo = this.info;
        sb.append(eventInfo.getHomeTeam().getName());
        sb.append(" VS ");
        EventInfo eventInfo2 = this.info;
        sb.append(eventInfo2.getAwayTeam().getName());
        vs.setText(sb.toString());
        // The limit is cut to whole units by integer division, then grouped by the default locale:
        // 1234567 becomes 12345 and shows as 12,345.
        DecimalFormat format = new DecimalFormat("#,###");
        TextView limit = (TextView) findCachedView(R.id.limit);
        Intrinsics.checkNotNullExpressionValue(limit, "limit");
        limit.setText("限" + format.format(this.info.getLimitCustomer() / 100) + "牛豆/笔");
        ((TextView) findCachedView(R.id.all_in)).setOnClickListener(new BetClickListener(2, this));
        ((TextView) findCachedView(R.id.half_in)).setOnClickListener(new BetClickListener(3, this));
        ((TextView) findCachedView(R.id.a_third_in)).setOnClickListener(new BetClickListener(4, this));
        TextView statements = (EditText) findCachedView(R.id.statements);
        Intrinsics.checkNotNullExpressionValue(statements, "statements");
        // Runs on every edit, including those from setBetAmount, and reports at most one problem;
        // the balance check comes first, so an amount over both balance and limit reports only the
        // balance.
        statements.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Empty text counts as 0, which passes both checks.
                Object stakeBig = ((s != null && s.length() != 0) ? 0 : 1) != 0
                        ? (Object) Integer.valueOf(0) : (Object) s;
                long d = Long.parseLong(String.valueOf(stakeBig)) * 100;

                FundInfo fundInfo = (FundInfo) getFundViewModel().fundInfo.d();
                long bountyBalance = 0;
                long virtualBalance = (fundInfo != null ? fundInfo.getVirtualBalance() : 0L);
                FundInfo fundInfo2 = (FundInfo) getFundViewModel().fundInfo.d();
                if (fundInfo2 != null) {
                    bountyBalance = fundInfo2.getBountyBalance();
                }

                if (virtualBalance + bountyBalance < d) {
                    Context context = EventBetDialog.this.m0();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    v.u.s.K2(context, "您的余额不足", 0, 0, 6);
                } else if (d > EventBetDialog.this.info.getLimitCustomer()) {
                    Context context3 = EventBetDialog.this.m0();
                    Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                    v.u.s.K2(context3, "超出最大金额", 0, 0, 6);
                }
            }
        });
        TextView statements2 = (EditText) findCachedView(R.id.statements);
        Intrinsics.checkNotNullExpressionValue(statements2, "statements");
        // Recomputes the estimate and the bet button from the same parsed amount on every edit.
        statements2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                Object stakeBig = ((s != null && s.length() != 0) ? 0 : 1) != 0
                        ? (Object) Integer.valueOf(0) : (Object) s;
                long d = Long.parseLong(String.valueOf(stakeBig)) * 100;
                //描述
                TextView probably = (TextView) findCachedView(R.id.probably);
                Intrinsics.checkNotNullExpressionValue(probably, "probably");
                StringBuilder sb = new StringBuilder();
                Double odds = v.u.s.Z2(EventBetDialog.this.op.getOdds());
                // The estimate is amount times odds over 100, to two decimals: text 50 with odds
                // 1.85 gives 5000 * 1.85 / 100 = 92.50. When Z2 returns null the odds count as 0,
                // giving 0.00.
                sb.append(String.format("%.2f", Double.valueOf(d * (odds != null ? odds.doubleValue() : 0.0) / 100.0)));
                sb.append("拇指分");
                probably.setText(sb.toString());

                TextView btnBetting = (TextView) findCachedView(R.id.btn_betting);
                // The button is enabled only for a positive amount, so an empty field keeps it
                // disabled.
                btnBetting.setEnabled(d > 0);

                StringBuilder sb2 = new StringBuilder("助力");
                TextView statements = (EditText) findCachedView(R.id.statements);
                Intrinsics.checkNotNullExpressionValue(statements, "statements");
                sb2.append(statements.getText());
                sb2.append("牛豆");
                // The label repeats the raw field text, not the parsed amount.
                btnBetting.setText(sb2.toString());
            }
        });

        //余额
        TextView balance = (TextView) findCachedView(R.id.balance);
        Intrinsics.checkNotNullExpressionValue(balance, "balance");
        // Balances are held in hundredths and shown with two decimals: 12345 shows as 123.45, and
        // a missing FundInfo shows 0.00. Both are read once here.
        Object[] balanceArgs = new Object[1];
        FundInfo fundInfo = (FundInfo) getFundViewModel().fundInfo.d();
        balanceArgs[0] = Double.valueOf((fundInfo != null ? fundInfo.getVirtualBalance() : 0L) / 100.0);
        balance.setText(String.format("%.2f", Arrays.copyOf(balanceArgs, 1)));

        //奖励
        TextView balanceFen2 = (TextView) findCachedView(R.id.balanceFen);
        Intrinsics.checkNotNullExpressionValue(balanceFen2, "balanceFen");
        Object[] bountyArgs = new Object[1];
        FundInfo fundInfo2 = (FundInfo) getFundViewModel().fundInfo.d();
        bountyArgs[0] = Double.valueOf((fundInfo2 != null ? fundInfo2.getBountyBalance() : 0L) / 100.0);
        balanceFen2.setText(String.format("%.2f", Arrays.copyOf(bountyArgs, 1)));
        TextView btn_betting = (TextView) findCachedView(R.id.btn_betting);
        // Starts disabled with a prompt; the first edit replaces the label, and a positive amount
        // enables it.
        btn_betting.setEnabled(false);
        btn_betting.setText("请选择助力金额");
        btn_betting.setOnClickListener(new BetClickListener(0, this));
        // Handles each reply posted to the view model's result: it undoes the overlay from
        // placeBet, then either passes an f.a value to L2 or treats the value as an Entity.
        final class ResultObserver extends k implements x.r.b.l {
            @Override
            public Object e(Object obj) {

                obj = ((f) obj).a_4;

                // Runs for every reply, whatever its kind, so the overlay does not stay up after a
                // request; 8 is View.GONE.
                EventBetDialog.this.z0(true);
                FrameLayout frameLayout = (FrameLayout) EventBetDialog.this.findCachedView(R.id.status_loading);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "status_loading");
                frameLayout.setVisibility(8);
                if (obj instanceof f.a) {
                    Context context = EventBetDialog.this.m0();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    v.u.s.L2(context, obj, 0, 0, 6);
                } else if (!(obj instanceof f.a)) {
                    if (obj instanceof f.a) {

                        obj = null;
                    }
                    Intrinsics.checkNotNull(obj);
                    Entity entity = (Entity) obj;
                    String msg = entity.getMsg();
                    // An Entity with a null or empty message skips the message but still goes on
                    // below.
                    if (((msg == null || (msg.length() == 0)) ? 1 : 0) == 0) {
                        Context context2 = EventBetDialog.this.m0();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                        v.u.s.K2(context2, entity.getMsg(), 0, 0, 6);
                    }
                    // In this order: startPolling on the fund model with 0 and 1, then
                    // fetchRefresh, then C0.
                    AppModel.startPolling(EventBetDialog.this.getFundViewModel(), 0, 1);
                    EventBetDialog.this.fetchRefresh.invoke();
                    EventBetDialog.this.C0();
                }
                return l.a;
            }

            public ResultObserver() {
                super(1);
            }
        }

        ((EventBetPopViewModel) this.viewModel.getValue()).result.e(z(), new EventObserver(new ResultObserver()));
    }

    /**
     * Builds a new dialog for the given event, sp and op, and calls B0 on it with fragment.r() and
     * the tag bet_event.
     */
    public static final void show(BaseFragment2 fragment, EventInfo info, EventInfo.Sp sp, EventInfo.Op op, Function0<l> fetchRefresh) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(sp, "sp");
        Intrinsics.checkNotNullParameter(op, "op");
        Intrinsics.checkNotNullParameter(fetchRefresh, "fetchRefresh");
        new EventBetDialog(info, sp, op, fetchRefresh).B0(fragment.r(), "bet_event");
    }

    /**
     * The Lazy creates the AppModel on the first call and returns the same one afterwards.
     */
    public final AppModel getFundViewModel() {
        return (AppModel) this.fundViewModel.getValue();
    }

    /**
     * Empties the cache but keeps the map; a null map stays null.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * After the superclass work, drops the cached views so that later findCachedView calls look
     * them up again from D instead of returning old ones.
     */
    @Override
    public void Q() {
        super.Q();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view for an id from the cache or from D, caching the result, and returns null
     * without caching while D is null. A lookup that finds nothing stores null, so the next call
     * searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        if (D == null) {
            return null;
        }
        View findViewById = D.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

}
