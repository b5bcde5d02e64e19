/*
 * Copies each animator frame's value into the indicator.
 */
package app.ui.swipeback

import android.animation.ValueAnimator
import com.veldador.kirin.widget.swipeback.SlideBackView

/** Drives the indicator's progress from its animator. */
class SlideBackListener(private val view: SlideBackView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator such as ValueAnimator.ofFloat; any other value type
        // throws.
        view.setProgress(animation.animatedValue as Float)
    }
}
