/*
 * Submit handler for PasswordResetFragment. When the new password matches its confirmation, it
 * shows the loading state and passes the phone number, new password and the text of input_code to
 * the fragment's SmsViewModel, wrapped in a ResetPasswordFetchLambda given to s.L1. On a mismatch
 * it passes a message saying the two entries differ to s.K2 and sends nothing. ResultHandler hides
 * the loading state once a result arrives.
 */
package app.home.reset;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.veldador.kirin.R;

import java.util.Objects;

import app.ui.status.StatusViewsKt;
import v.u.s;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterClickListener implements View.OnClickListener {
   public final PasswordResetFragment fragment;

   public RegisterClickListener(PasswordResetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      PasswordResetFragment host = this.fragment;
      int inputPassword1 = R.id.input_password_1;
      EditText passwordInput = (EditText) host._$_findCachedViewById(inputPassword1);
      Intrinsics.checkNotNullExpressionValue(passwordInput, "input_password_1");
      String password = passwordInput.getText().toString();
      EditText confirmInput = (EditText) this.fragment._$_findCachedViewById(R.id.input_password_2);
      Intrinsics.checkNotNullExpressionValue(confirmInput, "input_password_2");
      // The comparison is exact, with no trimming, so trailing spaces make the two entries differ.
      if (Intrinsics.areEqual(password, confirmInput.getText().toString())) {
         View status = this.fragment.requireView().findViewById(R.id.status);
         Intrinsics.checkNotNullExpressionValue(status, "requireView().findViewById(R.id.status)");
         StatusViewsKt.showLoading$default((FrameLayout) status, false, 0, 0, true, 6);
         SmsViewModel viewModel = this.fragment.getViewModel();
         EditText input = (EditText) this.fragment._$_findCachedViewById(R.id.input_phone);
         Intrinsics.checkNotNullExpressionValue(input, "input_phone");
         // The phone and code are read as typed. No length or format check is made on them in this
         // method.
         String account = String.valueOf(input.getText());
         input = (EditText) this.fragment._$_findCachedViewById(inputPassword1);
         Intrinsics.checkNotNullExpressionValue(input, "input_password_1");
         // The password is read again from input_password_1, the same field used in the
         // comparison.
         password = String.valueOf(input.getText());
         input = (EditText) this.fragment._$_findCachedViewById(R.id.input_code);
         Intrinsics.checkNotNullExpressionValue(input, "input_code");
         String code = String.valueOf(input.getText());
         Objects.requireNonNull(viewModel);
         Intrinsics.checkNotNullParameter(account, "account");
         Intrinsics.checkNotNullParameter(password, "password");
         Intrinsics.checkNotNullParameter(code, "code");
         // Arguments go in the order account, password, code, matching ResetPasswordFetchLambda's
         // constructor.
         s.L1(viewModel, null, null, new ResetPasswordFetchLambda(viewModel, account, password, code, null), 3);
      } else {
         Context context = this.fragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         s.K2(context, "两次输入的密码不一致", 0, 0, 6);
      }

   }
}
