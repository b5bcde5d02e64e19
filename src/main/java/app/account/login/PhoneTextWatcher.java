/*
 * Runs after each edit of the field it is attached to; RegisterFragment attaches it to
 * input_password. It first rechecks the submit button, then shows the clear icon while the field
 * has text and makes it INVISIBLE when the field is empty or null.
 */
package app.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.veldador.kirin.R;

public final class PhoneTextWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public PhoneTextWatcher(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean z;
        RegisterFragment.access$updateSubmitButton(this.fragment);
        ImageView imageView = (ImageView) this.fragment.findViewByIdCached(R.id.clear);
        if (editable != null) {
            z = editable.length() == 0;
        } else {
            z = true;
        }
        imageView.setVisibility(z ^ true ? 0 : 4);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
