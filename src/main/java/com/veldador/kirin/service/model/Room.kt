/*
 * Immutable room record that implements Serializable, with @Keep marking it to be kept when the
 * code is shrunk.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Room (
    val id: String,
    val title: String,
    val roomId: String,
    val coverImage: String,
    val anchorId: String,
    val anchorAvatar: String,
    val anchorNickname: String,
    val categoryName: String,
    val fansCount: Int,
    val isFansShow: Int,
    val isPush: Int,
    val tpl: Int,
    val tplText: String,
    val city: String,
    val viewsNum: String,
    val startTime: Long,
    val eventId: String,
    val matchId: Int,
) : Serializable {
    /**
     * Int values 1 and 0, which match the Int type of the tpl field.
     */
    companion object {
        const val TPL_ACTIVE = 1
        const val TPL_UNACTIVE = 0
    }
}
