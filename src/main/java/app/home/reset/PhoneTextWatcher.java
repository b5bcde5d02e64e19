/*
 * Text watcher for the reset screen's phone field. After each change it enables the send button
 * only when the text has exactly 11 characters, then calls
 * PasswordResetFragment.refreshNextButton.
 */
package app.home.reset;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneTextWatcher implements TextWatcher {
   public final PasswordResetFragment fragment;

   public PhoneTextWatcher(PasswordResetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable s) {
      TextView send = (TextView) this.fragment._$_findCachedViewById(R.id.send);
      Intrinsics.checkNotNullExpressionValue(send, "send");
      EditText phone = (EditText) this.fragment._$_findCachedViewById(R.id.input_phone);
      Intrinsics.checkNotNullExpressionValue(phone, "input_phone");
      // For example, 10 characters disables send, the 11th enables it, and a 12th disables it
      // again. Null text counts as length 0.
      Editable text = phone.getText();
      // The code can only be requested for an 11-digit phone number
      send.setEnabled((text != null ? text.length() : 0) == 11);
      // Called after every edit, not only when the send state changes, so refreshNextButton sees
      // each phone update.
      PasswordResetFragment.refreshNextButton(this.fragment);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
