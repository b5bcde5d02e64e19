/*
 * Handles reset-password results for PasswordResetFragment. It hides the loading state, then, if
 * a_4 is an f.a, passes it to s.L2 and leaves the screen open. Otherwise it casts the value to
 * Entity, passes a non-empty msg to s.K2 and navigates back.
 */
package app.home.reset;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;

import app.ui.status.StatusViewsKt;
import v.u.s;
import x.f;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;

public final class ResultHandler extends k implements x.r.b.l<f<? extends Entity>, x.l> {
   public final PasswordResetFragment fragment;

   public ResultHandler(PasswordResetFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public x.l e(f<? extends Entity> result) {
      Object value = result.a_4;
      View status = this.fragment.requireView().findViewById(R.id.status);
      Intrinsics.checkNotNullExpressionValue(status, "requireView().findViewById(R.id.status)");
      // Hidden before branching, so neither outcome leaves the overlay showing.
      StatusViewsKt.hideLoading((FrameLayout) status);
      boolean failed = value instanceof f.a;
      if (failed) {
         Context context = this.fragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         s.L2(context, value, 0, 0, 6);
      } else {
         // A value other than f.a must be non-null; a null throws before the message or
         // navigation.
         Intrinsics.checkNotNull(value);
         Entity entity = (Entity) value;
         String msg = entity.getMsg();
         if (msg != null && msg.length() != 0) {
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            s.K2(context, entity.getMsg(), 0, 0, 6);
         }

         // Navigation happens even when msg is null or empty.
         this.fragment.requireActivity().onBackPressed();
      }

      return x.l.a;
   }
}
