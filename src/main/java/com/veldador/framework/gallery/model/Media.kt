/*
 * Media item metadata: type, identifier, optional timestamps, dimensions, orientation, duration
 * and MIME type.
 */
package com.veldador.framework.gallery.model

import androidx.annotation.Keep
import media.type.MediaType

@Keep
data class Media(
    val type: MediaType,
    val id: String,
    val createAt: Long?,
    val modifyAt: Long?,
    val width: Int?,
    val height: Int?,
    val orientation: Int?,
    val duration: Long?,
    val mimeType: String?
) {

}
