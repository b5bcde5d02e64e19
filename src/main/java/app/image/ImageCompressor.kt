/*
 * Decodes with a power-of-two sample, then scales down exactly to maxSide on the longer side and
 * writes a JPEG into cache/compressed; smaller images are never enlarged.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Makes an upload-sized JPEG copy of an image: at most maxSide px on its longer side, in the cache. */
class ImageCompressor(private val context: Context, private val maxSide: Int = 1280, private val quality: Int = 80) {

    fun compress(path: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // E.g. a 5000 px long side with maxSide 1280: 2500 ≥ 1280 makes sample 2, then 1250 stops
        // the loop; about 2500 px decodes, and a scale of 0.512 brings it to 1280.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        // An undecodable file leaves the bounds at -1, skips the loop and throws here.
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not an image: $path")
        val scale = maxSide.toFloat() / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) Bitmap.createScaledBitmap(
            decoded, maxOf(1, (decoded.width * scale).toInt()), maxOf(1, (decoded.height * scale).toInt()), true
        ) else decoded
        val dir = File(context.cacheDir, "compressed").apply { mkdirs() }
        val out = File(dir, "${File(path).nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }
}
