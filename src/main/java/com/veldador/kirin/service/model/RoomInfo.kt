/*
 * Holds one room's fields as an immutable value type, and Serializable lets whole instances pass
 * through Java object serialization.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RoomInfo(
    val id: String,
    val roomId: String,
    val roomCode: String,
    val anchorId: String,
    val coverImage: String,
    val viewsNum: String,
    val eventId: String,
    val matchesName: String,
    val fansStatus: Int,
    val liveUrl: String,
    val sqId: String,
    val anchorName: String,
    val title: String,
    val isPush: Int,
    val anchorAvatar: String,
    val notice: String,
    val startTime: Long,
    val type: Int,
    val shareViewNum: Int,
    val refreshTime: Int
) : Serializable
