package app.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Makes an upload-sized JPEG copy of a picture: at most MAX_SIDE pixels on its longer side, at
 * QUALITY, written under the cache directory. The picture itself is left as it is.
 */
class ImageCompressor(private val application: Application) {

    /** The copy of the picture at path, named after it with the extension .jpg. */
    fun compress(path: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not a picture: $path")

        // Halves the size while the longer side stays at least twice MAX_SIDE, then scales the rest.
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not a picture: $path")
        val longer = maxOf(decoded.width, decoded.height)
        val bitmap = if (longer > MAX_SIDE) {
            val scale = MAX_SIDE.toFloat() / longer
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1), true)
        } else decoded

        val dir = File(application.cacheDir, "compressed").apply { mkdirs() }
        val out = File(dir, File(path).nameWithoutExtension + "_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        if (bitmap !== decoded) bitmap.recycle()
        decoded.recycle()
        return out
    }

    companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}
