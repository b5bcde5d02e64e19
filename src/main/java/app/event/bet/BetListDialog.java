/*
 * Places one bet on an option of a SupportEvent. The user types a whole-unit amount, taps a preset
 * row, or takes all, half or a third of the balance; submitBet scales the amount to hundredths and
 * checks it against the event's minimum and per-customer limit before EventBetPopViewModel sends
 * it. onViewCreated wires the controls, two text watchers and the result observer. submitBet and
 * setBetAmount are static helpers called from BetClickListener. Balances come from AppModel's
 * fundInfo, with null counted as zero. submitBet shows a loading overlay and calls z0(false); the
 * result observer reverses both, and on success it refreshes funds and calls C0.
 */
package app.event.bet;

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
import com.veldador.kirin.service.model.FundInfo;
import com.veldador.kirin.service.model.PlayInfo;
import com.veldador.kirin.service.model.SupportEvent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import t.a.e.d.m.i;

import v.n.a0_2;

import x.e_2;
import x.f;
import x.r.b.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;

import app.home.AppModel;
import app.event.bet.dialog.EventBetPopViewModel;
import ui.base.BaseDialogFragment;
import ui.base.BaseFragment2;
import livedata.event.EventObserver;
import kotlin.Lazy;

public final class BetListDialog extends BaseDialogFragment {

   /**
    * The event being bet on. Its minBet and limitCustomer values, in hundredths, bound the amount,
    * and its id is sent with the bet.
    */
   public final SupportEvent supportEvent;

   /**
    * Shown in sp_name and handed to the hint dialog.
    */
   public final String infoName;

   /**
    * Sent with each bet to fetchBetEvent and never displayed.
    */
   public final String infoId;

   /**
    * The chosen option. Its name and odds are shown, its odds drive the expected-return text, and
    * its id is sent with the bet.
    */
   public final PlayInfo.Op op;

   // Quick-pick rows and their amounts, in hundredths of the displayed unit.
   public final List<e_2<Integer, Long>> quickAmounts;

   /**
    * EventBetPopViewModel whose store comes from ViewModelStoreProvider kind 1, fed this fragment
    * through FragmentProvider. Its result stream delivers bet outcomes to ResultObserver.
    */
   public final Lazy betViewModel;

   /**
    * AppModel obtained through a0_2 with the store from ViewModelStoreProvider kind 0 and the
    * factory from ViewModelFactoryProvider. Its fundInfo supplies every balance read in this
    * class.
    */
   public final Lazy accountViewModel;

   /**
    * Created by BetClickListener on the first submit tap while is_hint is false, then reused.
    */
   public AssistDialog hintDialog;
   /**
    * Maps view ids to views. findCachedView fills it, and Q and clearViewCache empty it.
    */
   public HashMap viewCache;

   public BetListDialog(SupportEvent info, String infoName, String infoId, PlayInfo.Op op) {
      this.supportEvent = info;
      this.infoName = infoName;
      this.infoId = infoId;
      this.op = op;
      // Only the Lazy holders are built here; the view models themselves are reached through
      // getValue.
      Lazy fragmentProvider = i.z(this, Reflection.getOrCreateKotlinClass(EventBetPopViewModel.class), new ViewModelStoreProvider(1, new FragmentProvider(this)), null);
      Lazy factoryProvider = new a0_2(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
      // Six preset rows from 5000 to 100000 hundredths, which display as 50 to 1000.
      e_2[] amounts = new e_2[]{new e_2(com.veldador.kirin.R.id.row_0, 5000L), new e_2(com.veldador.kirin.R.id.row_1, 10000L), new e_2(com.veldador.kirin.R.id.row_2, 30000L), new e_2(com.veldador.kirin.R.id.row_3, 50000L), new e_2(com.veldador.kirin.R.id.row_4, 80000L), new e_2(com.veldador.kirin.R.id.row_5, 100000L)};
      this.quickAmounts = x.n.e_2.n(amounts);
      this.betViewModel = fragmentProvider;
      this.accountViewModel = factoryProvider;
   }

   // Amounts are in hundredths; the input field shows whole units.
   public static final void setBetAmount(BetListDialog dialog, long amount) {
      // The limit check uses hundredths: with a limit of 100000, an amount of 100100 is rejected,
      // while 100000 is accepted and shown as 1000.
      if(amount > dialog.supportEvent.getLimitCustomer()) {
         v.u.s.K2(dialog.requireContext(), "超出最大金额", 0, 0, 6);
      } else {
         EditText statements = (EditText)dialog.findCachedView(R.id.statements);
         String text;
         // Exact multiples of 100 divide evenly, so 12300 becomes 123. Any remainder rounds up, so
         // 150 becomes 2 via ceil(1.5).
         if(amount % (long)100 == (long)0) {
            text = String.valueOf(amount / (long)100);
         } else {
            text = String.valueOf((long)Math.ceil((double)amount / (double)100L));
         }

         // Setting the text fires both watchers added in onViewCreated. They recheck the balance
         // and limit and refresh the expected return and the button.
         statements.setText((CharSequence)text);
         ((EditText)dialog.findCachedView(R.id.statements)).setSelection(((EditText)dialog.findCachedView(R.id.statements)).getText().length());
      }
   }

   /**
    * Reads the typed whole units, scales them to hundredths, and sends the bet only when the total
    * lies between minBet and limitCustomer inclusive. BetClickListener kind 0 calls it when the
    * hint is skipped.
    */
   public static final void submitBet(BetListDialog dialog) {
      String amountText;
      Long amount;
      // An empty field counts as 0, which fails the minimum check whenever minBet is positive. Any
      // other text goes straight to Long.parseLong.
      if(String.valueOf(((EditText)dialog.findCachedView(R.id.statements)).getText()).length() == 0) {
         amount = 0L;
      } else {
         amountText = String.valueOf(((EditText)dialog.findCachedView(R.id.statements)).getText());
         amount = Long.parseLong(amountText);
      }

      // A typed 50 becomes 5000 hundredths.
      long total = (long)100 * amount.longValue();
      if(total < dialog.supportEvent.getMinBet()) {
         Context context = dialog.requireContext();
         StringBuilder message = new StringBuilder();
         message.append("每笔金额必须大于");
         // The minimum is shown in whole units, so a minBet of 1000 appears as 10.
         message.append(dialog.supportEvent.getMinBet() / (long)100);
         v.u.s.K2(context, message.toString(), 0, 0, 6);
      } else if(total > dialog.supportEvent.getLimitCustomer()) {
         v.u.s.K2(dialog.requireContext(), "超出最大金额", 0, 0, 6);
      } else {
         // ResultObserver undoes z0(false) and the overlay when the outcome arrives.
         dialog.z0(false);
         FrameLayout loading = (FrameLayout)dialog.findCachedView(R.id.status_loading);
         Intrinsics.checkNotNullExpressionValue(loading, "status_loading");
         // 0 is View.VISIBLE. The overlay then gets TouchBlocker.INSTANCE as its touch listener
         // while the request runs.
         loading.setVisibility(0);
         ((FrameLayout)dialog.findCachedView(R.id.status_loading)).setOnTouchListener(TouchBlocker.INSTANCE);
         ((EventBetPopViewModel)dialog.betViewModel.getValue()).fetchBetEvent(dialog.supportEvent.getId(), dialog.infoId, total, dialog.op.getId());
      }
   }

   public static final void show(BaseFragment2 fragment, SupportEvent info, String infoName, String infoId, PlayInfo.Op op) {
      // Each call builds a fresh dialog and passes it to B0 with the fragment's r() and the tag
      // bet_list.
      new BetListDialog(info, infoName, infoId, op).B0(fragment.r(), "bet_list");
   }

   // Looks views up under the root view once and keeps them by id.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View found = cached;
      // On a miss, the view is searched under D, and the method returns null without caching if D
      // is null. A null result is stored, but because get then returns null, the next call
      // searches again.
      if(cached == null) {
         View root = this.D;
         if(root == null) {
            return null;
         }

         found = root.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), found);
      }

      return found;
   }

   public final AppModel getAccountViewModel() {
      // Calls getValue on the lazy holder on every call. All balance reads go through this to
      // fundInfo.d().
      return (AppModel)this.accountViewModel.getValue();
   }

   /**
    * Calls super.Q and then empties the view cache, so later lookups search again rather than
    * reuse earlier views.
    */
   @Override
   public void Q() {
      super.Q();
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   /**
    * Fills the labels from the event, op and balances. It attaches handlers for close, the
    * presets, the fraction buttons and submit, adds two watchers to the amount field, and
    * subscribes ResultObserver to betViewModel's result stream.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      TextView nameView = (TextView)this.findCachedView(R.id.sp_name);
      Intrinsics.checkNotNullExpressionValue(nameView, "sp_name");
      nameView.setText((CharSequence)this.infoName);
      ((ImageView)this.findCachedView(R.id.close)).setOnClickListener(new BetClickListener(1, this));
      // Each preset row shows its amount in whole units (5000 as 50). On tap, it fills the field
      // only if the combined balance covers it.
      Iterator iterator = this.quickAmounts.iterator();

      while(iterator.hasNext()) {
         final e_2 pair = (e_2)iterator.next();
         // Rows are found with view.findViewById directly, not through the cache.
         TextView amountView = (TextView)view.findViewById(((Number)pair.a).intValue());
         StringBuilder label = new StringBuilder();
         label.append(((Number)pair.b).longValue() / (long)100);
         label.append("");
         amountView.setText((CharSequence)label.toString());
         amountView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               long amount = ((Number)pair.b).longValue();
               FundInfo fundInfo = getAccountViewModel().fundInfo.d();
               Long balance;
               if(fundInfo != null) {
                  balance = Long.valueOf(fundInfo.getVirtualBalance());
               } else {
                  balance = null;
               }

               long virtualBalance;
               if(balance != null) {
                  virtualBalance = balance.longValue();
               } else {
                  virtualBalance = 0L;
               }

               fundInfo = getAccountViewModel().fundInfo.d();
               if(fundInfo != null) {
                  balance = fundInfo.getBountyBalance();
               } else {
                  balance = null;
               }

               long bountyBalance;
               if(balance != null) {
                  bountyBalance = balance.longValue();
               } else {
                  bountyBalance = 0L;
               }

               // The comparison is in hundredths. A 10000 row with 4000 virtual and 5000 bounty
               // gives the insufficient-balance message.
               if(amount > virtualBalance + bountyBalance) {
                  v.u.s.K2(requireContext(), "您的余额不足", 0, 0, 6);
               } else {
                  setBetAmount(BetListDialog.this, ((Number)pair.b).longValue());
               }
            }
         }));
      }

      TextView opNameView = (TextView)this.findCachedView(R.id.op_name);
      Intrinsics.checkNotNullExpressionValue(opNameView, "op_name");
      opNameView.setText((CharSequence)this.op.getName());
      TextView oddsView = (TextView)this.findCachedView(R.id.op_odds);
      Intrinsics.checkNotNullExpressionValue(oddsView, "op_odds");
      StringBuilder oddsText = new StringBuilder();
      oddsText.append("@");
      oddsText.append(this.op.getOdds());
      oddsView.setText((CharSequence)oddsText.toString());
      TextView vsView = (TextView)this.findCachedView(R.id.vs);
      Intrinsics.checkNotNullExpressionValue(vsView, "vs");
      StringBuilder vsText = new StringBuilder();
      StringBuilder withHome = vsText.append(this.supportEvent.getHomeTeam().getName());
      StringBuilder withSeparator = withHome.append(" VS ");
      String awayName = this.supportEvent.getAwayTeam().getName();
      withSeparator.append(awayName);
      String teams = vsText.toString();
      vsView.setText((CharSequence)teams);
      DecimalFormat format = new DecimalFormat("#,###");
      TextView limitView = (TextView)this.findCachedView(R.id.limit);
      Intrinsics.checkNotNullExpressionValue(limitView, "limit");
      StringBuilder limitText = new StringBuilder();
      limitText.append("\u9650");
      // The per-customer limit is shown in whole units with thousands grouping, so 10000000
      // becomes 100,000.
      String limit = format.format(this.supportEvent.getLimitCustomer() / (long)100);
      limitText.append(limit);
      limitText.append("牛豆/笔");
      limitView.setText((CharSequence)limitText.toString());
      ((TextView)this.findCachedView(R.id.all_in)).setOnClickListener(new BetClickListener(2, this));
      ((TextView)this.findCachedView(R.id.half_in)).setOnClickListener(new BetClickListener(3, this));
      ((TextView)this.findCachedView(R.id.a_third_in)).setOnClickListener(new BetClickListener(4, this));
      EditText statements = (EditText)this.findCachedView(R.id.statements);
      Intrinsics.checkNotNullExpressionValue(statements, "statements");
      // This watcher only warns and never changes the text. The balance shortfall is checked
      // before the limit, so at most one message appears per change.
      statements.addTextChangedListener((TextWatcher)(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String text;
            if(charSequence != null && charSequence.length() != 0) {
               text = String.valueOf(charSequence);
            } else {
               text = "0";
            }

            // Typed units times 100: 25 becomes 2500. An empty field counts as 0.
            long amount = Long.parseLong(text) * 100L;
            FundInfo fundInfo = getAccountViewModel().fundInfo.d();
            Long balance;
            if(fundInfo != null) {
               balance = Long.valueOf(fundInfo.getVirtualBalance());
            } else {
               balance = null;
            }

            long virtualBalance;
            if(balance != null) {
               virtualBalance = balance.longValue();
            } else {
               virtualBalance = 0L;
            }

            fundInfo = getAccountViewModel().fundInfo.d();
            if(fundInfo != null) {
               balance = Long.valueOf(fundInfo.getBountyBalance());
            } else {
               balance = null;
            }

            long bountyBalance;
            if(balance != null) {
               bountyBalance = balance.longValue();
            } else {
               bountyBalance = 0L;
            }

            if(virtualBalance + bountyBalance < amount) {
               v.u.s.K2(requireContext(), "您的余额不足", 0, 0, 6);
            } else if(amount > supportEvent.getLimitCustomer()) {
               v.u.s.K2(requireContext(), "超出最大金额", 0, 0, 6);
            }
         }
      }));
      statements = (EditText)this.findCachedView(R.id.statements);
      Intrinsics.checkNotNullExpressionValue(statements, "statements");
      // This watcher does its work in afterTextChanged, after the first watcher's onTextChanged
      // has run. It updates the expected-return text and the submit button.
      statements.addTextChangedListener((TextWatcher)(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            String text;
            if(editable != null && editable.length() != 0) {
               text = String.valueOf(editable);
            } else {
               text = "0";
            }

            long amount = Long.parseLong(text) * 100L;
            TextView probablyView = (TextView)findCachedView(R.id.probably);
            Intrinsics.checkNotNullExpressionValue(probablyView, "probably");
            StringBuilder probablyText = new StringBuilder();
            Double odds = v.u.s.Z2(op.getOdds());
            // Expected return is hundredths times odds over 100. Typing 10 gives 1000, and odds of
            // 1.85 give 18.50; if s.Z2 returns null, the odds count as 0.0.
            String expected = String.format("%.2f", new Object[]{Double.valueOf((double)amount * (odds != null ? odds.doubleValue() : 0.0) / 100.0)});
            Intrinsics.checkNotNullExpressionValue(expected, "java.lang.String.format(format, *args)");
            probablyView.setText((CharSequence)probablyText.append(expected).append("拇指分").toString());
            TextView bettingButton = (TextView)findCachedView(R.id.btn_betting);
            // Enabled only for a positive amount, so an empty or zero field keeps the button
            // disabled.
            bettingButton.setEnabled(amount > 0L);
            EditText input = (EditText)findCachedView(R.id.statements);
            Intrinsics.checkNotNullExpressionValue(input, "statements");
            StringBuilder buttonText = new StringBuilder();
            buttonText.append("助力");
            // The label uses the raw field text, not the parsed number.
            buttonText.append(input.getText());
            buttonText.append("牛豆");
            bettingButton.setText((CharSequence)buttonText.toString());
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
         }
      }));
      TextView balanceView = (TextView)this.findCachedView(R.id.balance);
      Intrinsics.checkNotNullExpressionValue(balanceView, "balance");
      FundInfo fundInfo = this.getAccountViewModel().fundInfo.d();
      // The virtual balance in hundredths is shown with two decimals, so 12345 becomes 123.45. A
      // missing FundInfo shows 0.00.
      Object[] args = new Object[]{Double.valueOf((double)(fundInfo != null ? fundInfo.getVirtualBalance() : 0L) / 100.0)};
      String formatted = String.format("%.2f", args);
      Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
      balanceView.setText((CharSequence)formatted);
      TextView bountyView = (TextView)this.findCachedView(R.id.balanceFen);
      Intrinsics.checkNotNullExpressionValue(bountyView, "balanceFen");
      FundInfo bountyInfo = this.getAccountViewModel().fundInfo.d();
      // The bounty balance is formatted the same way into balanceFen.
      args = new Object[]{Double.valueOf((double)(bountyInfo != null ? bountyInfo.getBountyBalance() : 0L) / 100.0)};
      formatted = String.format("%.2f", args);
      Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
      bountyView.setText((CharSequence)formatted);
      TextView bettingButton = (TextView)this.findCachedView(R.id.btn_betting);
      // Disabled until the second watcher sees a positive amount. Taps go to BetClickListener kind
      // 0.
      bettingButton.setEnabled(false);
      bettingButton.setText((CharSequence)"请选择助力金额");
      bettingButton.setOnClickListener(new BetClickListener(0, this));

      // Handles the outcome of a submitted bet.
      final class ResultObserver extends k implements l<f<? extends Entity>, x.l> {
         public ResultObserver() {
            // Arity 1 for the base class, matching the single result argument of e.
            super(1);
         }

         /**
          * Runs for each bet result. It always calls z0(true) and hides the overlay (8 is
          * View.GONE). A failure is reported through L2; on success, any non-empty message is
          * shown, refreshFundInfo runs, and C0 is called.
          */
         @Override
         public x.l e(f<? extends Entity> result) {
            Object value = result.a_4;
            BetListDialog.this.z0(true);
            FrameLayout loading = (FrameLayout)BetListDialog.this.findCachedView(R.id.status_loading);
            Intrinsics.checkNotNullExpressionValue(loading, "status_loading");
            loading.setVisibility(8);
            // A value of type f.a marks failure, and anything else is cast to Entity.
            boolean failed = value instanceof f.a;
            if(failed) {
               Context context = BetListDialog.this.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               v.u.s.L2(context, value, 0, 0, 6);
            } else {
               if(failed) {
                  value = null;
               }

               Intrinsics.checkNotNull(value);
               Entity entity = (Entity)value;
               String msg = entity.getMsg();
               if(msg != null && msg.length() != 0) {
                  Context context = BetListDialog.this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  v.u.s.K2(context, entity.getMsg(), 0, 0, 6);
               }

               AppModel.refreshFundInfo(BetListDialog.this.getAccountViewModel(), 0L, 1);
               BetListDialog.this.C0();
            }

            return x.l.a;
         }
      }

      ((EventBetPopViewModel)this.betViewModel.getValue()).result.e(this.z(), new EventObserver<>(new ResultObserver()));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates dialog_fragment_event_bet without attaching it, since the fragment framework
      // attaches the returned view.
      return inflater.inflate(R.layout.dialog_fragment_event_bet, container, false);
   }
}
