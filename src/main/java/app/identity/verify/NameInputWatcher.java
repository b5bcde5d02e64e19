/*
 * Text watcher that acts only after an edit. It shows or hides one companion view based on the
 * edited text, then recomputes whether the owner fragment's btn_complete row is enabled. The
 * enable check reads input_name and input_cardid from the owner on every call, so it gives the
 * same result whichever of those fields the watcher is attached to.
 */
package app.identity.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;

public final class NameInputWatcher implements TextWatcher {
    public final VerificationFragment owner;
    public final View view;

    @Override
    public void afterTextChanged(Editable editable) {
        View view = this.view;
        boolean z = false;
        // the view is hidden while the field is empty
        view.setVisibility(editable != null && editable.length() != 0 ? 0 : 4);
        VerificationFragment verificationFragment = this.owner;
        int i = VerificationFragment.RESULT_NONE;
        LinearLayout linearLayout = (LinearLayout) verificationFragment.findCachedView(R.id.btn_complete);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "btn_complete");
        EditText editText = (EditText) this.owner.findCachedView(R.id.input_name);
        Intrinsics.checkNotNullExpressionValue(editText, "input_name");
        Editable text = editText.getText();
        // The button is enabled only when the name has at least 2 characters and the card id has
        // exactly 18, and a null text counts as length 0. For example, a 2-character name with a
        // 17-character id leaves the button disabled.
        if ((text != null ? text.length() : 0) >= 2) {
            EditText editText2 = (EditText) this.owner.findCachedView(R.id.input_cardid);
            Intrinsics.checkNotNullExpressionValue(editText2, "input_cardid");
            Editable text2 = editText2.getText();
            if ((text2 != null ? text2.length() : 0) == 18) {
                z = true;
            }
        }
        linearLayout.setEnabled(z);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public NameInputWatcher(VerificationFragment verificationFragment, View view2) {
        this.owner = verificationFragment;
        this.view = view2;
    }
}
