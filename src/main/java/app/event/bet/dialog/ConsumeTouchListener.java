/*
 * Returns true for every touch, so a view using it swallows all events; placeBet attaches it to
 * the loading overlay.
 */
package app.event.bet.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
