/*
 * Handles clicks on the bet dialog's controls. There is one instance per control, and kind picks
 * the action: EventBetDialog.f0 wires kind 0 to the bet button, 1 to the close icon, and 2, 3 and
 * 4 to the all, half and third quick-fill buttons. Kind 0 either places the bet at once or routes
 * it through an AssistDialog, whose BetCallback calls placeBet later. Kinds 2 to 4 read the
 * combined virtual and bounty balance from the dialog's AppModel and write a rounded share of it
 * through EventBetDialog.setBetAmount.
 */
package app.event.bet.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.service.model.FundInfo;

import app.event.bet.AssistDialog;
import ui.base.BaseActivity;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class BetClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a value outside 0 to 4 reaches the default branch, which
     * throws a NullPointerException.
     */
    public final int kind;

    /**
     * Every branch casts this to EventBetDialog, so any other object gives a ClassCastException on
     * click.
     */
    public final Object owner;

    public BetClickListener(int i, Object vVar) {
        this.kind = i;
        this.owner = vVar;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                Context appContext = App.instance;
                Intrinsics.checkNotNull(appContext);
                // A stored is_hint flag of true skips the AssistDialog and bets straight away; a
                // missing preference reads as false and goes through the AssistDialog.
                if (appContext.getSharedPreferences("kirin", 0).getBoolean("is_hint", false)) {
                    EventBetDialog.placeBet((EventBetDialog) this.owner);
                    return;
                }

                EventBetDialog dialog = (EventBetDialog) this.owner;
                // The AssistDialog is made once per EventBetDialog and kept in betSheet, so later
                // clicks reuse it with the same callback into placeBet.
                if (dialog.betSheet == null) {
                    dialog.betSheet = new AssistDialog();
                    AssistDialog assistDialog = dialog.betSheet;
                    Intrinsics.checkNotNull(assistDialog);
                    BetCallback betCallback = new BetCallback(dialog);
                    Intrinsics.checkNotNullParameter(betCallback, "callback");
                    assistDialog.callback = betCallback;
                }
                AssistDialog assistDialog2 = dialog.betSheet;
                Intrinsics.checkNotNull(assistDialog2);
                // When B() on the sheet returns true, the click stops here and the sheet's fields
                // keep their earlier values.
                if (assistDialog2.B()) {
                    return;
                }

                AssistDialog assistDialog3 = dialog.betSheet;
                Intrinsics.checkNotNull(assistDialog3);
                BaseActivity activity = (BaseActivity) dialog.k0();
                String name = dialog.sp.getName();
                EventInfo eventInfo = dialog.info;
                EventInfo.Op op = dialog.op;
                EditText statements = (EditText) dialog.findCachedView(R.id.statements);
                Intrinsics.checkNotNullExpressionValue(statements, "statements");
                // The price passed on is the raw text of the amount field in whole displayed
                // units, not the hundredths that placeBet sends.
                String price = statements.getText().toString();
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(name, "infoName");
                Intrinsics.checkNotNullParameter(eventInfo, "info");
                Intrinsics.checkNotNullParameter(op, "op");
                Intrinsics.checkNotNullParameter(price, "price");
                // The sheet receives the name, event, option and price only after B0 is called on
                // it, all read from the dialog at click time.
                assistDialog3.B0(activity.m(), AssistDialog.class.getSimpleName());
                assistDialog3.infoName =name;
                assistDialog3.eventInfo =eventInfo;
                assistDialog3.eventOp =op;
                assistDialog3.price =price;
                return;
            case 1:
                ((EventBetDialog) this.owner).C0();
                return;
            case 2:
                FundInfo fundInfo = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance = (fundInfo != null ? fundInfo.getVirtualBalance() : 0L);
                FundInfo fundInfo2 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                // A total below 100 hundredths has no whole unit to fill in; a missing FundInfo
                // counts as 0 and also ends up here.
                if (virtualBalance + (fundInfo2 != null ? fundInfo2.getBountyBalance() : 0L) < 100) {
                    Context context = ((EventBetDialog) this.owner).m0();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    s.K2(context, "您的余额不足", 0, 0, 6);
                    return;
                }
                EventBetDialog dialog2 = (EventBetDialog) this.owner;
                FundInfo fundInfo3 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance4 = (fundInfo3 != null ? fundInfo3.getVirtualBalance() : 0L);
                FundInfo fundInfo4 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long total = virtualBalance4 + (fundInfo4 != null ? fundInfo4.getBountyBalance() : 0L);
                long step = 100;
                // Rounds the total down to a multiple of 100 so the field gets a whole number: a
                // total of 12345 gives 12300, shown as 123. setBetAmount still refuses it if it
                // exceeds the customer limit.
                EventBetDialog.setBetAmount(dialog2, (total / step) * step);
                return;
            case 3:
                FundInfo fundInfo5 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance2 = (fundInfo5 != null ? fundInfo5.getVirtualBalance() : 0L);
                FundInfo fundInfo6 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                // The threshold of 200 keeps half the total at 100 or more, so at least one whole
                // unit is filled in.
                if (virtualBalance2 + (fundInfo6 != null ? fundInfo6.getBountyBalance() : 0L) < 200) {
                    Context context6 = ((EventBetDialog) this.owner).m0();
                    Intrinsics.checkNotNullExpressionValue(context6, "requireContext()");
                    s.K2(context6, "您的余额不足", 0, 0, 6);
                    return;
                }
                EventBetDialog dialog3 = (EventBetDialog) this.owner;
                FundInfo fundInfo7 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance5 = (fundInfo7 != null ? fundInfo7.getVirtualBalance() : 0L);
                FundInfo fundInfo8 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long total2 = virtualBalance5 + (fundInfo8 != null ? fundInfo8.getBountyBalance() : 0L);
                long step2 = 100;
                // Halves, then rounds down to a multiple of 100: 12345 gives 6172, then 6100,
                // shown as 61.
                EventBetDialog.setBetAmount(dialog3, ((total2 / 2) / step2) * step2);
                return;
            case 4:
                FundInfo fundInfo9 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance3 = (fundInfo9 != null ? fundInfo9.getVirtualBalance() : 0L);
                FundInfo fundInfo10 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                // Likewise, 300 keeps a third at 100 or more.
                if (virtualBalance3 + (fundInfo10 != null ? fundInfo10.getBountyBalance() : 0L) < 300) {
                    Context context4 = ((EventBetDialog) this.owner).m0();
                    Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                    s.K2(context4, "您的余额不足", 0, 0, 6);
                    return;
                }
                EventBetDialog dialog4 = (EventBetDialog) this.owner;
                FundInfo fundInfo11 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long virtualBalance6 = (fundInfo11 != null ? fundInfo11.getVirtualBalance() : 0L);
                FundInfo fundInfo12 = (FundInfo) ((EventBetDialog) this.owner).getFundViewModel().fundInfo.d();
                long total3 = virtualBalance6 + (fundInfo12 != null ? fundInfo12.getBountyBalance() : 0L);
                long step3 = 100;
                // A total of 1000 gives 333, then 300, shown as 3.
                EventBetDialog.setBetAmount(dialog4, ((total3 / 3) / step3) * step3);
                return;
            default:
                throw null;
        }
    }
}
