/*
 * Starts the two network steps of sign-up from clicks on a RegisterFragment. Mode 0 reads only the
 * phone field and launches a FetchSmsSendTask to request a code. Mode 1 shows the loading state,
 * then launches a FetchQuickLoginTask with the phone, password, invite code and the entered code.
 * Both tasks are started through ResultUtils.launch on the fragment's RegisterViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import app.account.login.FetchQuickLoginTask;
import app.account.login.FetchSmsSendTask;
import app.account.login.RegisterFragment;
import app.account.login.RegisterViewModel;
import app.ui.status.StatusViewsKt;
import com.veldador.kirin.R;
import com.jkb.vcedittext.VerificationCodeEditText;

import app.util.ResultUtils;

/**
 * Click handlers of the register screen: send the code (0) or register with it (1).
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int i;
    public final Object instance;
    public RegisterClickListener(int nomalArraySupplier, Object registerFragment) {
        this.i = nomalArraySupplier;
        this.instance = registerFragment;

    }

    @Override
    public final void onClick(View it) {
        int i = this.i;
        if (i != 0) {

            if (i != 1) {
                // Only modes 0 and 1 are defined; any other value reaches throw null and raises a
                // NullPointerException.
                throw null;
            }
            // Only the register step switches the status view to loading; sending the code in mode
            // 0 leaves it unchanged.
            StatusViewsKt.showLoading(RegisterFragment.getStatusView((RegisterFragment) this.instance), false, 0, 0, true, 6);
            RegisterViewModel renderer = ((RegisterFragment) this.instance).getRegisterViewModel();
            EditText show = ((EditText) ((RegisterFragment) this.instance).findViewByIdCached(R.id.input_phone));
            String phone = String.valueOf(show.getText());
            EditText anjis = ((EditText) ((RegisterFragment) this.instance).findViewByIdCached(R.id.input_password));
            String password = String.valueOf(anjis.getText());
            // The code field is a VerificationCodeEditText held as an AppCompatEditText, and its
            // text is read the same way as the plain fields.
            AppCompatEditText code = ((VerificationCodeEditText) ((RegisterFragment) this.instance).findViewByIdCached(R.id.input_code));
            String verificationCode = String.valueOf(code.getText());
            EditText version = ((EditText) ((RegisterFragment) this.instance).findViewByIdCached(R.id.input_invite_code));
            String inviteCode = String.valueOf(version.getText());
            // The task takes phone, password, invite code and then the verification code, which
            // differs from the order the fields are read above. Keep this order when changing the
            // call.
            ResultUtils.launch(renderer, null, null, new FetchQuickLoginTask(renderer, phone, password, inviteCode, verificationCode, null), 3);
            return;
        }
        RegisterFragment fragment = (RegisterFragment) this.instance;
        int defaultIndex = RegisterFragment.DEFAULT_VALUE;
        RegisterViewModel renderer = fragment.getRegisterViewModel();
        EditText ARRAY_SCALAR = ((EditText) ((RegisterFragment) this.instance).findViewByIdCached(R.id.input_phone));
        String phone = String.valueOf(ARRAY_SCALAR.getText());
        // The phone text is sent as typed, with no local check. An empty field is passed on as an
        // empty string.
        ResultUtils.launch(renderer, null, null, new FetchSmsSendTask(renderer, phone, null), 3);
    }
}
