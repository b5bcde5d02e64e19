package app.home.reset;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field of the reset screen and rechecks Next after every change.
 */
public final class CodeTextWatcher implements TextWatcher {
   public final PasswordResetFragment fragment;

   public CodeTextWatcher(PasswordResetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable s) {
      PasswordResetFragment.refreshNextButton(this.fragment);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
