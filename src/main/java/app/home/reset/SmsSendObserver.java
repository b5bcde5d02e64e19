/*
 * Observes SMS-send results for PasswordResetFragment. On an f.a it re-enables the send button and
 * passes the value to s.L2. Otherwise it passes the server msg, or a default text saying the code
 * was sent, to s.K2. It adds a second message when the number is not registered, then starts the
 * fragment's countdown timer.
 */
package app.home.reset;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.SmsSend;

import androidx.fragment.app.FragmentActivity;
import v.n.s;
import x.f;
import kotlin.jvm.internal.Intrinsics;

public final class SmsSendObserver<T> implements s {
   public final PasswordResetFragment fragment;

   public SmsSendObserver(PasswordResetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(Object value) {
      f result = (f) value;
      if (result.a_4 instanceof f.a) {
         TextView send = (TextView) this.fragment._$_findCachedViewById(R.id.send);
         Intrinsics.checkNotNullExpressionValue(send, "send");
         // Re-enabled on this branch only; the success branch leaves send's enabled state
         // unchanged.
         send.setEnabled(true);
         FragmentActivity activity = this.fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         v.u.s.L2(activity, result.a_4, 0, 0, 6);
      } else {
         FragmentActivity activity = this.fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         Object ret = result.a_4;
         if (ret instanceof f.a) {
            // ret equals a_4 here, because the outer branch has already excluded f.a.
            ret = null;
         }

         Intrinsics.checkNotNull(ret);
         String msg = ((Entity) ret).getMsg();
         v.u.s.K2(activity, msg == null ? "验证码发送成功" : msg, 0, 0, 6);
         ret = result.a_4;
         if (ret instanceof f.a) {
            ret = null;
         }

         Intrinsics.checkNotNull(ret);
         SmsSend data = (SmsSend) ((Entity) ret).getData();
         // An isRegister() value of 0 adds a message saying the number is not registered. Null
         // data skips it, and the timer still starts in both cases.
         if (data != null && data.isRegister() == 0) {
            FragmentActivity currentActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity()");
            v.u.s.K2(currentActivity, "该手机号未注册", 0, 0, 6);
         }

         CountDownTimer timer = this.fragment.countDown.timer;
         // countDown.timer must be set before a success arrives, or checkNotNull throws and the
         // timer never starts.
         Intrinsics.checkNotNull(timer);
         timer.start();
      }

   }
}
