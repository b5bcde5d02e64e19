package app.ui.swipeback

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.veldador.kirin.widget.swipeback.SlideBackView

/**
 * Builds a SlideBackView and adds it to the activity's decor view, which must be a FrameLayout or
 * the cast throws.
 */
class SwipeBackHelper(val mActivity: Activity) {

    var isEnabled = true
    private var dragDistance = 0f
    var isDragging = false
    var isAnimating = false
    private val slideBackView = SlideBackView(mActivity).also {
        (mActivity.window.decorView as FrameLayout).addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
    private val screenWidth = mActivity.resources.displayMetrics.widthPixels


    fun updateSlideBackView(isLeft: Boolean, y: Float) {
        with(slideBackView) {
            visibility = View.VISIBLE
            // The right edge reuses the same view rotated 180 degrees.
            rotation = if (isLeft) 0f else 180f
            // Centres the view on y. For example, y 500 with height 100 gives translationY 450.
            translationY = y - height / 2
            layoutParams = ((layoutParams as FrameLayout.LayoutParams).apply {
                gravity = if (isLeft) Gravity.START else Gravity.END
            })
        }
    }

}
