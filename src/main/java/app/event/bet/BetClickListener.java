/*
 * Routes clicks from BetListDialog's buttons to dialog actions, picking the action by the kind
 * code set in the constructor and casting obj to BetListDialog for every kind. Kind 0 is the
 * submit button, which either shows an AssistDialog hint first or submits directly. Kind 1 calls
 * the dialog's C0. Kinds 2, 3 and 4 fill the amount field with all, half or a third of the
 * combined virtual and bounty balance. Balances come from the dialog's account view model, and a
 * missing FundInfo counts as zero.
 */
package app.event.bet;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;
import com.veldador.kirin.service.model.PlayInfo;
import com.veldador.kirin.service.model.SupportEvent;

import ui.base.BaseActivity;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class BetClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick. BetListDialog creates kinds 0 through 4, and any other value
    * makes onClick throw a NullPointerException.
    */
   public final int kind;
   /**
    * The click target. Every kind casts it to BetListDialog, so any other object fails with a
    * ClassCastException.
    */
   public final Object obj;

   public BetClickListener(int kind, Object obj) {
      this.kind = kind;
      this.obj = obj;
   }

   @Override
   public final void onClick(View view) {
      BetListDialog dialog;
      FundInfo fundInfo;
      long virtualBalance;
      long bountyBalance;
      Context context;
      switch (this.kind) {
         case 0:
            context = App.instance;
            Intrinsics.checkNotNull(context);
            // The is_hint flag is read from the private kirin preferences with a default of false.
            // Until something stores true, the hint dialog is shown instead of submitting; once it
            // is true, control drops to submitBet.
            if(!context.getSharedPreferences("kirin", 0).getBoolean("is_hint", false)) {
               dialog = (BetListDialog)this.obj;
               // The hint dialog is created once per BetListDialog and kept in its hintDialog
               // field, with a DialogCallback bound to that dialog. Later taps reuse it.
               if(dialog.hintDialog == null) {
                  AssistDialog created = new AssistDialog();
                  dialog.hintDialog = created;
                  Intrinsics.checkNotNull(created);
                  DialogCallback callback = new DialogCallback(dialog);
                  Intrinsics.checkNotNullParameter(callback, "callback");
                  created.callback = callback;
               }

               Fragment hint = dialog.hintDialog;
               Intrinsics.checkNotNull(hint);
               // If the hint is already added, nothing more happens, so repeated taps do not show
               // it twice.
               if(!hint.isAdded()) {
                  AssistDialog assistDialog = dialog.hintDialog;
                  Intrinsics.checkNotNull(assistDialog);
                  BaseActivity activity = (BaseActivity)dialog.k0();
                  String infoName = dialog.infoName;
                  SupportEvent info = dialog.supportEvent;
                  PlayInfo.Op op = dialog.op;
                  EditText statements = (EditText)dialog.findCachedView(R.id.statements);
                  Intrinsics.checkNotNullExpressionValue(statements, "statements");
                  // The amount field's raw text goes to the hint as price, in whole units as
                  // typed, not scaled to hundredths.
                  String price = statements.getText().toString();
                  Intrinsics.checkNotNullParameter(activity, "activity");
                  Intrinsics.checkNotNullParameter(infoName, "infoName");
                  Intrinsics.checkNotNullParameter(info, "info");
                  Intrinsics.checkNotNullParameter(op, "op");
                  Intrinsics.checkNotNullParameter(price, "price");
                  // B0 is called first, and the hint's infoName, event, op and price fields are
                  // assigned right after it returns.
                  assistDialog.B0(activity.m(), AssistDialog.class.getSimpleName());
                  assistDialog.infoName = infoName;
                  assistDialog.supportEvent = info;
                  assistDialog.supportOp = op;
                  assistDialog.price = price;
               }
               // On the hint path, submitBet is not called here.
               break;
            }

            BetListDialog.submitBet((BetListDialog)this.obj);
            break;
         case 1:
            ((BetListDialog)this.obj).C0();
            break;
         case 2:
            dialog = (BetListDialog)this.obj;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
            // The 100 threshold keeps the result at least one whole unit. A total of 12345 rounds
            // down to 12300, which setBetAmount shows as 123, while a total of 99 gets the
            // insufficient-balance message instead.
            if(virtualBalance + bountyBalance < 100L) {
               context = dialog.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               s.K2(context, "您的余额不足", 0, 0, 6);
            } else {
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
               BetListDialog.setBetAmount(dialog, (virtualBalance + bountyBalance) / (long)100 * (long)100);
            }
            break;
         case 3:
            dialog = (BetListDialog)this.obj;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
            // Half the total, rounded down to a multiple of 100: 12345 / 2 = 6172, then 6100,
            // shown as 61. A total of 200 is the smallest whose half still reaches 100.
            if(virtualBalance + bountyBalance < 200L) {
               context = dialog.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               s.K2(context, "您的余额不足", 0, 0, 6);
            } else {
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
               BetListDialog.setBetAmount(dialog, (virtualBalance + bountyBalance) / (long)2 / (long)100 * (long)100);
            }
            break;
         case 4:
            dialog = (BetListDialog)this.obj;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
            fundInfo = dialog.getAccountViewModel().fundInfo.d();
            bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
            // A third of the total, rounded down to a multiple of 100: 12345 / 3 = 4115, then
            // 4100, shown as 41. Below 300, a third would round down to zero.
            if(virtualBalance + bountyBalance < 300L) {
               context = dialog.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               s.K2(context, "您的余额不足", 0, 0, 6);
            } else {
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               virtualBalance = fundInfo != null ? fundInfo.getVirtualBalance() : 0L;
               fundInfo = dialog.getAccountViewModel().fundInfo.d();
               bountyBalance = fundInfo != null ? fundInfo.getBountyBalance() : 0L;
               BetListDialog.setBetAmount(dialog, (virtualBalance + bountyBalance) / (long)3 / (long)100 * (long)100);
            }
            break;
         default:
            throw null;
      }

   }
}
