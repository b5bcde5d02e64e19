package app.image

import android.content.Context

/** The same rounded-corner transformation, under the name the avatars use (a radius of 360 is a circle). */
class RoundTransformation(context: Context, radiusDp: Int) : RoundedCornersTransform(context, radiusDp)
