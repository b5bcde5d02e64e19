/*
 * Click handler for a password field's icons that picks its action by kind: 0 empties the target
 * EditText, and 1 toggles between showing and masking its text. Any other kind throws.
 */
package app.home.reset;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordFieldClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public PasswordFieldClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View it) {
    switch (kind) {
      case 0:
        ((EditText) target).setText((CharSequence)null);
        break;

      case 1:
        // The clicked view's selected state records the mode: selected shows plain text, and
        // unselected masks it.
        it.setSelected(!it.isSelected());
        TransformationMethod method;
        if (it.isSelected()) {
          method = HideReturnsTransformationMethod.getInstance();
        } else {
          method = PasswordTransformationMethod.getInstance();
        }
        ((EditText) target).setTransformationMethod(method);

        CharSequence text = ((EditText) target).getText();
        // Moves the cursor after the last character, for example to 8 for an 8-character password;
        // an empty field is skipped.
        if (!(text == null || text.length() == 0)) {
          EditText $this$apply = (EditText) target;
          $this$apply.setSelection($this$apply.getText().length());
        }
        break;

      default:
        throw null;
    }

  }
}
