/*
 * Handles the two taps of the credit screen, chosen by the action code given at construction.
 * Action 0 fills the amount field with the whole-unit part of the current balance. Action 1 reads
 * the field: when the amount is not positive it opens the link argument or shows a message;
 * otherwise it shows a loading overlay and starts a credit request on the fund view model.
 */
package app.credit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;

import app.home.AppModel;
import app.ui.status.StatusViewsKt;

import java.util.Objects;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class CreditClickListener implements View.OnClickListener {
    /**
     * CreditFragment passes 0 for the credit_all text and 1 for the btn_credit button.
     */
    public final int action;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        long amount;
        Object amountText;
        int i = this.action;
        boolean hasLinkUrl = true;
        if (i == 0) {
            FundInfo value = ((AppModel) ((CreditFragment) this.fragment).creditViewModel.getValue()).fundInfo.getValue();
            // The balance is in hundredths, and missing fund info counts as zero, so 12345 becomes
            // floor(123.45) = 123.
            double wholeUnits = Math.floor((double) (value != null ? value.getBountyBalance() : 0L) / 100);
            // Whole number, so that the amount can be parsed again
            ((EditText) ((CreditFragment) this.fragment).findCachedView(R.id.credit_amount)).setText(String.valueOf((long) wholeUnits));
            EditText editText = (EditText) ((CreditFragment) this.fragment).findCachedView(R.id.credit_amount);
            EditText editText2 = (EditText) ((CreditFragment) this.fragment).findCachedView(R.id.credit_amount);
            Intrinsics.checkNotNullExpressionValue(editText2, "credit_amount");
            // Moves the cursor to the end of the inserted digits.
            editText.setSelection(editText2.getText().length());
        } else if (i == 1) {
            EditText editText3 = (EditText) ((CreditFragment) this.fragment).findCachedView(R.id.credit_amount);
            Intrinsics.checkNotNullExpressionValue(editText3, "credit_amount");
            CharSequence text = editText3.getText();
            if (!(text == null || text.length() == 0)) {
                EditText editText4 = (EditText) ((CreditFragment) this.fragment).findCachedView(R.id.credit_amount);
                Intrinsics.checkNotNullExpressionValue(editText4, "credit_amount");
                amountText = editText4.getText();
            } else {
                // An empty field counts as zero, which leads into the not-positive branch below.
                amountText = 0;
            }
            amount = Long.parseLong(String.valueOf(amountText));
            if (amount <= 0) {
                String linkUrl = ((CreditFragment) this.fragment).getLinkUrl();
                if (linkUrl == null || linkUrl.length() == 0) {
                    hasLinkUrl = false;
                }
                // With a link argument, a zero amount just opens that link; passing null makes
                // openShopUrl fall back to the argument.
                if (hasLinkUrl) {
                    ((CreditFragment) this.fragment).openShopUrl(null);
                    return;
                }
                CreditFragment creditFragment = (CreditFragment) this.fragment;
                Context requireContext = creditFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                s.K2(requireContext, "兑换积分必须大于0", 0, 0, 6);
                return;
            }
            View statusView = ((CreditFragment) this.fragment).requireView().findViewById(R.id.status);
            Intrinsics.checkNotNullExpressionValue(statusView, "requireView().findViewById(R.id.status)");
            // CreditResultHandler hides this overlay when it handles a result.
            StatusViewsKt.showLoading((FrameLayout) statusView, false, 0, 0, true, 6);
            FundInfoViewModel fundInfoViewModel = (FundInfoViewModel) ((CreditFragment) this.fragment).fundViewModel.getValue();
            Objects.requireNonNull(fundInfoViewModel);
            // The entered whole units are turned back into hundredths for the request, so 5 is
            // sent as 500.
            s.L1(fundInfoViewModel, null, null, new FetchCreditToFund(fundInfoViewModel, amount * 100, null), 3);
            return;
        } else {
            throw null;
        }
    }

    public CreditClickListener(int i, Object obj) {
        this.action = i;
        this.fragment = obj;
    }
}
