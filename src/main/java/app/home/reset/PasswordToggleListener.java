/*
 * Click listener for a password field's helper icons, bound to that field. Action 0 empties the
 * EditText. Action 1 flips the clicked view's selected state and then switches the field between
 * plain and masked text to match.
 */
package app.home.reset;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleListener implements View.OnClickListener {
   // 0: clear the input, 1: toggle password visibility
   public final int action;
   public final Object target;

   public PasswordToggleListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      switch(this.action) {
      case 0:
         ((EditText) this.target).setText((CharSequence) null);
         break;
      case 1:
         Intrinsics.checkNotNullExpressionValue(it, "it");
         it.setSelected(!it.isSelected());
         EditText input = (EditText) this.target;
         TransformationMethod method;
         // The check reads the state after the flip. A selected icon installs
         // HideReturnsTransformationMethod, which shows plain text, and an unselected icon
         // installs the password mask.
         if (it.isSelected()) {
            method = HideReturnsTransformationMethod.getInstance();
         } else {
            method = PasswordTransformationMethod.getInstance();
         }

         input.setTransformationMethod(method);
         CharSequence text = ((EditText) this.target).getText();
         // After the method is swapped, the cursor is placed after the last character; for
         // example, text "abc123" puts it at 6. Null or empty text skips this step.
         if (text != null && text.length() != 0) {
            ((EditText) this.target).setSelection(((EditText) this.target).getText().length());
         }
         break;
      default:
         // Any action other than 0 or 1 throws a NullPointerException.
         throw null;
      }

   }
}
