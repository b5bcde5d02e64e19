/*
 * Reacts to the sendCode result for RegisterFragment, hiding the loading view first. A failure is
 * toasted. A success switches the screen from step_0 to step_1, shows the phone number masked,
 * hides the keyboard and launches a SendCodeRequest on the RegisterViewModel with the phone text.
 */
package app.account.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;

import app.ui.status.StatusViewsKt;
import app.util.ResultUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendCodeResultHandler extends Lambda<Unit> implements Function1<Result<? extends Entity>, Unit> {
    public final RegisterFragment fragment;

    public SendCodeResultHandler(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }

    @Override
    public Unit invoke(Result<? extends Entity> result) {
        Object value = ResultUtils.resultValue(result);
        StatusViewsKt.hideLoading(RegisterFragment.access$getStatusView(this.fragment));
        boolean z = value instanceof Result.Failure;
        if (!z) {
            LinearLayout linearLayout = (LinearLayout) this.fragment.findViewByIdCached(R.id.step_0);
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) this.fragment.findViewByIdCached(R.id.step_1);
            linearLayout2.setVisibility(0);
            TextView textView = (TextView) this.fragment.findViewByIdCached(R.id.phone);
            RegisterFragment registerFragment = this.fragment;
            EditText editText = (EditText) registerFragment.findViewByIdCached(R.id.input_phone);
            CharSequence text = editText.getText();
            // Show the phone number with its middle digits masked
            StringBuilder builder = new StringBuilder();
            // Keeps the first 3 characters and those from index 9 on, and puts six asterisks in
            // place of indices 3 to 8: 12345678901 becomes 123******01. The text must have at
            // least 9 characters or append throws; updateSubmitButton enables btn_next only at
            // exactly 11.
            builder.append(text, 0, 3);
            builder.append((CharSequence) "******");
            builder.append(text, 9, text.length());
            textView.setText(builder);
            FragmentActivity activity = registerFragment.requireActivity();
            ResultUtils.hideSoftKeyboard(activity);
            RegisterViewModel viewModel = this.fragment.getRegisterViewModel();
            EditText editText2 = (EditText) this.fragment.findViewByIdCached(R.id.input_phone);
            String phone = String.valueOf(editText2.getText());
            ResultUtils.launch(viewModel, null, null, new SendCodeRequest(viewModel, phone, null), 3);
        } else if (z) {
            Context context = this.fragment.requireContext();
            ResultUtils.showFailureToast(context, value, 0, 0, 6);
        }
        return Unit.INSTANCE;
    }
}
