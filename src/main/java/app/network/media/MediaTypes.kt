package app.network.media

import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media type of an upload part, from a MIME type or a file extension. */
object MediaTypes {
    @JvmStatic
    fun parse(mime: String): MediaType = mime.toMediaType()

    @JvmStatic
    fun forExtension(extension: String): MediaType =
        parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "application/octet-stream")
}
