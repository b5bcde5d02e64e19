package app.image

import android.content.Context

/** The rounded-corner crop under the name the line-up rows use (a radius of 360 draws a circle). */
class RoundTransformation(context: Context, radiusDp: Int) : RoundedCornersTransform(context, radiusDp)
