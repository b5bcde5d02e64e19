package app.network.media

import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media types of the files the app uploads. */
object MediaTypes {

    /** The media type written as text, e.g. "image/jpeg". */
    @JvmStatic
    fun parse(type: String): MediaType = type.toMediaType()

    /** The media type of a file extension (without the dot); unknown ones are sent as bytes. */
    @JvmStatic
    fun forExtension(extension: String): MediaType =
        parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "application/octet-stream")
}
