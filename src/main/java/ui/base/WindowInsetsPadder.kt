/*
 * Used as a view's window-insets listener, it replaces the padding on each chosen side with that
 * side's system-window inset and keeps the current padding on the other sides.
 */
package ui.base

import android.view.View
import android.view.WindowInsets

/** Pads the view by the system-window insets on the sides that are set. */
class WindowInsetsPadder(
    private val left: Boolean = false,
    private val top: Boolean = false,
    private val right: Boolean = false,
    private val bottom: Boolean = false
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(
            if (left) insets.systemWindowInsetLeft else view.paddingLeft,
            if (top) insets.systemWindowInsetTop else view.paddingTop,
            if (right) insets.systemWindowInsetRight else view.paddingRight,
            if (bottom) insets.systemWindowInsetBottom else view.paddingBottom
        )
        // The same insets go back unconsumed, so dispatch can carry on to child views.
        return insets
    }
}
