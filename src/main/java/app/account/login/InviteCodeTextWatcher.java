/*
 * After each edit of the invite code field, shows the clear_invite_code icon only while the field
 * has text, then reruns the fragment's submit-button check.
 */
package app.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.veldador.kirin.R;

public final class InviteCodeTextWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public InviteCodeTextWatcher(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean z;
        ImageView imageView = (ImageView) this.fragment.findViewByIdCached(R.id.clear_invite_code);
        if (editable != null) {
            z = editable.length() == 0;
        } else {
            z = true;
        }
        // z ^ true is !z: a non-empty field gives 0 (VISIBLE), and an empty or null one gives 4
        // (INVISIBLE), which keeps the icon's space in the layout.
        imageView.setVisibility(z ^ true ? 0 : 4);
        RegisterFragment.access$updateSubmitButton(this.fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
