/*
 * Touch listener that returns true for every event, marking each one as handled by the view it is
 * set on.
 */
package app.event.bet;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
   public static final TouchBlocker INSTANCE = new TouchBlocker();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
