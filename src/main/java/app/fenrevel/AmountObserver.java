/*
 * Shows the virtual balance from a FundInfo in the fragment's amount TextView with two decimals.
 * FenreVelFragment registers this observer on the shared AppModel's fundInfo LiveData, bound to
 * its view lifecycle owner.
 */
package app.fenrevel;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AmountObserver<T> implements Observer {

	public final FenreVelFragment fragment;

	@Override
	public void onChanged(Object o) {
		FundInfo fundInfo2 = (FundInfo) o;
		FenreVelFragment fenreVelFragment = this.fragment;
		int i = FenreVelFragment.INITIAL_VALUE;
		Objects.requireNonNull(fenreVelFragment);
		// A null FundInfo leaves the text unchanged, which is the dash set in onViewCreated until
		// a value arrives.
		if (fundInfo2 != null) {
			TextView textView = (TextView) fenreVelFragment.findCachedViewById(R.id.amount);
			Intrinsics.checkNotNullExpressionValue(textView, "amount");
			// getVirtualBalance is divided by 100 and formatted to two places in the default
			// locale, so 12345 is shown as 123.45 and 5 as 0.05.
			String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((double) fundInfo2.getVirtualBalance()) / 100.0d)}, 1));
			Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
			textView.setText(format);
		}
	}

	public AmountObserver(FenreVelFragment fenreVelFragment) {
		this.fragment = fenreVelFragment;
	}
}
