/*
 * Handles clicks for the three controls of AssistDialog, with the action chosen by the index given
 * at construction. Index 0 flips the check box, index 1 calls the dialog's w0, and index 2 runs
 * the confirm path. The owner is cast to AssistDialog in every branch, so it must be one.
 */
package app.event.bet;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.veldador.kirin.App;
import com.veldador.kirin.R;

import livedata.consumer.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
   public final int index;
   public final Object owner;

   public ActionClickListener(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.index) {
      case 0:
         CheckedTextView checkView = (CheckedTextView)((AssistDialog)this.owner).findCachedView(R.id.assis_check);
         Intrinsics.checkNotNullExpressionValue(checkView, "assis_check");
         CheckedTextView currentView = (CheckedTextView)((AssistDialog)this.owner).findCachedView(R.id.assis_check);
         Intrinsics.checkNotNullExpressionValue(currentView, "assis_check");
         // XOR with true negates, so each click flips the check state. Both lookups return the
         // same cached view.
         checkView.setChecked(currentView.isChecked() ^ true);
         break;
      case 1:
         ((AssistDialog)this.owner).w0(false, false);
         break;
      case 2:
         Consumer callback = ((AssistDialog)this.owner).callback;
         // An unset callback throws UninitializedPropertyAccessException before the preference
         // write or w0 can run.
         if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
         }

         callback.accept(null);
         checkView = (CheckedTextView)((AssistDialog)this.owner).findCachedView(R.id.assis_check);
         Intrinsics.checkNotNullExpressionValue(checkView, "assis_check");
         // The is_hint flag is stored only when the box is checked at confirm time. Mode 0 is
         // MODE_PRIVATE, and apply writes in the background.
         if(checkView.isChecked()) {
            Context context = App.instance;
            Intrinsics.checkNotNull(context);
            context.getSharedPreferences("kirin", 0).edit().putBoolean("is_hint", true).apply();
         }

         ((AssistDialog)this.owner).w0(false, false);
         break;
      // Any index other than 0 to 2 throws NullPointerException.
      default:
         throw null;
      }

   }
}
