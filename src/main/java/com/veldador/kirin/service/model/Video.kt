/*
 * A video's id and view count, with title, cover, thumb and videoUrl each possibly null.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Video(
    val id: String,
    val title: String?,
    val cover: String?,
    val thumb: String?,
    val videoUrl: String?,
    val views: Int
) : Serializable
