/*
 * Keeps the btn_login button of a RegisterFragment enabled only while the input_code field holds
 * at least six characters, rechecking after every edit to that field.
 */
package app.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.veldador.kirin.R;
import com.jkb.vcedittext.VerificationCodeEditText;

public final class CodeTextWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public CodeTextWatcher(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean z;
        Button button = (Button) this.fragment.findViewByIdCached(R.id.btn_login);
        VerificationCodeEditText verificationCodeEditText = (VerificationCodeEditText) this.fragment.findViewByIdCached(R.id.input_code);
        // The length is read from the input_code view itself, not from the editable passed in, and
        // a null text counts as 0. With 5 characters the button stays disabled; with 6 or more it
        // is enabled.
        Editable text = verificationCodeEditText.getText();
        if ((text != null ? text.length() : 0) >= 6) {
            z = true;
        } else {
            z = false;
        }
        button.setEnabled(z);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
