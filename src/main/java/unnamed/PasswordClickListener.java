/*
 * A single click listener class that serves four controls of the registration form, chosen by i
 * and applied to the RegisterFragment in target. The form fields are looked up through
 * findViewByIdCached on every click. The submit path first checks that the password and its
 * confirmation match. It then switches the status view to loading and launches a
 * CheckQuickLoginTask with phone, password and invite code on the fragment's RegisterViewModel.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.account.login.CheckQuickLoginTask;
import app.account.login.RegisterFragment;
import app.account.login.RegisterViewModel;
import app.ui.status.StatusViewsKt;
import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;
import app.util.ResultUtils;

/**
 * Click handlers of the register form: clear the password (0), clear the
 * invite code (1), submit (2) and toggle a selectable view (3).
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final int i;
    public final Object target;
    public PasswordClickListener(int nomalArraySupplier, Object registerFragment) {
        this.i = nomalArraySupplier;
        this.target = registerFragment;

    }

    @Override
    public final void onClick(View INSTANCE)  {
        int i = this.i;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {

                    if (i != 3) {
                        // Only modes 0 to 3 are defined; any other value reaches throw null and
                        // raises a NullPointerException.
                        throw null;
                    }
                    // The toggle acts on the clicked view itself.
                    // RegisterFragment.updateSubmitButton is then called so the fragment can
                    // re-evaluate its button after the change.
                    INSTANCE.setSelected(!INSTANCE.isSelected());
                    RegisterFragment frag = (RegisterFragment) this.target;
                    RegisterFragment.updateSubmitButton(frag);
                    return;
                }
                RegisterFragment frag2 = (RegisterFragment) this.target;
                // SELECTOR keeps the password field id so the same field is read again when the
                // request is built below.
                int SELECTOR = R.id.input_password;
                EditText it = (EditText) frag2.findViewByIdCached(SELECTOR);
                String m = it.getText().toString();
                EditText input_passwordconfirm = (EditText) ((RegisterFragment) this.target).findViewByIdCached(R.id.input_passwordconfirm);
                // Intrinsics.areEqual compares the two strings by content. For example, "abc123"
                // against "abc124" shows a toast and returns before anything is sent.
                if (!Intrinsics.areEqual(m, input_passwordconfirm.getText().toString())) {
                    Context context = ((RegisterFragment) this.target).requireContext();
                    ResultUtils.showToast(context, "两次输入的密码不一致", 0, 0, 6);
                    return;
                }
                // Loading is shown only after the match check passes, so a mismatch never leaves
                // the status view in the loading state.
                StatusViewsKt.showLoading(RegisterFragment.getStatusView((RegisterFragment) this.target), false, 0, 0, true, 6);
                RegisterViewModel activity = ((RegisterFragment) this.target).getRegisterViewModel();
                EditText ms = ((EditText) ((RegisterFragment) this.target).findViewByIdCached(R.id.input_phone));
                // String.valueOf on a null getText result yields the text "null" rather than
                // throwing.
                String phone = String.valueOf(ms.getText());
                EditText password = ((EditText) ((RegisterFragment) this.target).findViewByIdCached(SELECTOR));
                String value = String.valueOf(password.getText());
                EditText version = ((EditText) ((RegisterFragment) this.target).findViewByIdCached(R.id.input_invite_code));
                String inviteCode = String.valueOf(version.getText());
                // The task receives the view model and the three strings read at click time, so
                // later edits to the fields do not change a request that has already launched.
                ResultUtils.launch(activity, null, null, new CheckQuickLoginTask(activity, phone, value, inviteCode, null), 3);
                return;
            }
            EditText text = (EditText) ((RegisterFragment) this.target).findViewByIdCached(R.id.input_invite_code);
            // Passing null to setText clears the field.
            text.setText(null);
            return;
        }
        EditText sales = (EditText) ((RegisterFragment) this.target).findViewByIdCached(R.id.input_password);
        sales.setText(null);
    }
}
