/*
 * Handles clicks on the password-update screen for one PasswordUpdateFragment. Action 0 triggers
 * the activity's back navigation. Action 1 compares the new password with its confirmation. On a
 * match it puts the status frame into loading and passes the old and new passwords to the
 * fragment's PasswordViewModel, wrapped in an UpdatePasswordFetchLambda given to s.L1. The
 * fragment's UpdateResultHandler hides the loading state once a result arrives.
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

public final class PasswordUpdateClickListener implements View.OnClickListener {
   // 0: navigate back, 1: submit the password change
   public final int action;
   public final Object target;

   public PasswordUpdateClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      switch(this.action) {
      case 0:
         ((PasswordUpdateFragment) this.target).requireActivity().onBackPressed();
         break;
      case 1:
         int inputPassword1 = R.id.input_password_1;
         EditText newInput = (EditText) ((PasswordUpdateFragment) this.target)._$_findCachedViewById(inputPassword1);
         Intrinsics.checkNotNullExpressionValue(newInput, "input_password_1");
         String newPassword = newInput.getText().toString();
         EditText confirmInput = (EditText) ((PasswordUpdateFragment) this.target)._$_findCachedViewById(R.id.input_password_2);
         Intrinsics.checkNotNullExpressionValue(confirmInput, "input_password_2");
         // The comparison is exact, with no trimming, so "abc123" and "abc123 " count as
         // different. Minimum length is not checked here; the fragment only enables the button
         // once all three fields hold six or more characters.
         if (Intrinsics.areEqual(newPassword, confirmInput.getText().toString())) {
            View status = ((PasswordUpdateFragment) this.target).requireView().findViewById(R.id.status);
            Intrinsics.checkNotNullExpressionValue(status, "requireView().findViewById(R.id.status)");
            // Loading is shown only after the match succeeds, so a mismatch never leaves the
            // overlay up.
            StatusViewsKt.showLoading$default((FrameLayout) status, false, 0, 0, true, 6);
            PasswordViewModel viewModel = (PasswordViewModel) ((PasswordUpdateFragment) this.target).viewModel$delegate.getValue();
            EditText oldInput = (EditText) ((PasswordUpdateFragment) this.target)._$_findCachedViewById(R.id.input_password_0);
            Intrinsics.checkNotNullExpressionValue(oldInput, "input_password_0");
            String password = String.valueOf(oldInput.getText());
            EditText updatedInput = (EditText) ((PasswordUpdateFragment) this.target)._$_findCachedViewById(inputPassword1);
            Intrinsics.checkNotNullExpressionValue(updatedInput, "input_password_1");
            // The new password is read again from input_password_1 instead of reusing the compared
            // string. Both reads come from the same field.
            newPassword = String.valueOf(updatedInput.getText());
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(newPassword, "newPassword");
            // The lambda receives the view model, the old password and the new password in that
            // order, matching UpdatePasswordFetchLambda's constructor.
            s.L1(viewModel, null, null, new UpdatePasswordFetchLambda(viewModel, password, newPassword, null), 3);
         } else {
            Context context = ((PasswordUpdateFragment) this.target).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // On a mismatch no request is made. Only the message saying the two entries differ
            // goes to s.K2.
            s.K2(context, "两次输入的密码不一致", 0, 0, 6);
         }
         break;
      default:
         throw null;
      }

   }
}
