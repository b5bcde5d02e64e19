/*
 * Adds a SlideBackView to the activity's decor view and places it at the left or right edge,
 * centred on a touch height, alongside public fields for drag state and where the touch started.
 */
package app.ui.swipeback

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.veldador.kirin.widget.swipeback.SlideBackView

class SwipeBackHelper(val activity: Activity) {

    var enabled = true
    private var dragDistance = 0f
    var isDragging = false
    var isAnimating = false
    /** Where the current touch went down, and which edge it started at. */
    var downX = 0f
    var fromLeft = false
    var fromRight = false
    /**
     * The view is created and attached once, full height and wrap width, and the cast requires the
     * decor view to be a FrameLayout.
     */
    val slideBackView = SlideBackView(activity).also {
        (activity.window.decorView as FrameLayout).addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
    val screenWidth = activity.resources.displayMetrics.widthPixels


    fun showSlideBack(isLeft: Boolean, y: Float) {
        with(slideBackView) {
            visibility = View.VISIBLE
            rotation = if (isLeft) 0f else 180f
            // This centres the view on y, so y 800 with height 200 gives 700. Before the first
            // layout pass height is 0, so the top then sits at y.
            translationY = y - height / 2
            layoutParams = ((layoutParams as FrameLayout.LayoutParams).apply {
                gravity = if (isLeft) Gravity.START else Gravity.END
            })
        }
    }

}
