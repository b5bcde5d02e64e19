package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops an image to the view's size and rounds its corners by radiusDp (dp of context).
 */
open class RoundedCornersTransform(context: Context, private val radiusDp: Int) : BitmapTransformation() {
    private val radiusPx = (radiusDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radiusPx".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radiusPx == radiusPx

    override fun hashCode() = ID.hashCode() * 31 + radiusPx

    private companion object {
        const val ID = "app.image.RoundedCornersTransform"
    }
}
