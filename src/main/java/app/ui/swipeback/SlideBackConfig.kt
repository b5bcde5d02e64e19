package app.ui.swipeback

import android.graphics.drawable.Drawable

/** How the swipe-back indicator (SlideBackView) looks; sizes in px. */
object SlideBackConfig {
    @JvmField var shadowColor = 0x99000000.toInt()
    /** Radius of the circle at the tip. */
    @JvmField var edgeWidth = 40f
    /** Width of the fully opened path. */
    @JvmField var shadowBlurRadius = 120f
    /** Height of the fully opened path. */
    @JvmField var swipeDuration = 400f
    /** x of the path's control points. */
    @JvmField var swipeSpeed = 60f
    /** Angle in degrees that the tip turns by when fully opened. */
    @JvmField var swipeAngle = 30f
    /** Inset of the arrow drawable inside the circle. */
    @JvmField var shadowOffset = 8f
    @JvmField var shadowDrawable: Drawable? = null
}
