/*
 * Key listener for WebFragment that handles the back key. It goes back in the web view history
 * when possible and otherwise calls onBackPressed on the object k0 returns.
 */
package app.web;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class KeyListener implements View.OnKeyListener {

    public final WebFragment owner;

    public KeyListener(WebFragment webFragment) {
        this.owner = webFragment;
    }

    // Back goes through the page history before leaving the screen
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
        boolean z = true;
        // Only ACTION_DOWN (0) is examined. Every other action returns true and is consumed, while
        // key-downs other than back return false.
        if (keyEvent.getAction() == 0) {
            boolean z2 = true;
            // Key code 4 is KEYCODE_BACK.
            if (i == 4) {
                if (this.owner.getWebView().canGoBack()) {
                    this.owner.getWebView().goBack();
                } else {
                    this.owner.k0().onBackPressed();
                }
            } else {
                z2 = false;
            }
            z = z2;
        }
        return z;
    }
}
