/*
 * Observes AppModel's fund info for CreditFragment and writes the balance into the amount text
 * view; onViewCreated registers it with the view lifecycle owner.
 */
package app.credit;

import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;

import java.util.Objects;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class CreditFundObserver<T> implements s {
    public final CreditFragment fragment;

    @Override
    public void a(Object obj) {
        FundInfo fundInfo = (FundInfo) obj;
        CreditFragment creditFragment = this.fragment;
        Objects.requireNonNull(creditFragment);
        // A null value leaves the previous text as it was.
        if (fundInfo != null) {
            // The balance is divided by 100.0 and formatted with "%.2f", so 12345 shows as 123.45
            // and 5 shows as 0.05.
            TextView textView = (TextView) creditFragment.findCachedView(R.id.amount);
            Intrinsics.checkNotNullExpressionValue(textView, "amount");
            // Balance is kept in hundredths
            e.c.a.a.a.J(new Object[]{fundInfo.getBountyBalance() / 100.0}, 1, "%.2f", "java.lang.String.format(format, *args)", textView);
        }
    }

    public CreditFundObserver(CreditFragment creditFragment) {
        this.fragment = creditFragment;
    }
}
