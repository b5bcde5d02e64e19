package app.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone field of the sign-up form and rechecks Next after every change.
 */
public final class PhoneNumberWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public PhoneNumberWatcher(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RegisterFragment.access$updateSubmitButton(this.fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
