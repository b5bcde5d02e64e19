/*
 * Immutable advert record holding link, image size and rotation time fields, with @Keep preserving
 * its class and member names under code shrinking.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Advert(
    val id: String,
    val title: String,
    val linkType: Int,
    val imageUrl: String,
    val isLogin: Int,
    val linkUrl: String,
    val rotationTime: Int,
    val width: Int,
    val height: Int,
    val articleId: String
) {
    companion object {
        /**
         * Named values for linkType; any other integer in that field has no constant here.
         */
        const val LINK_TYPE_NEWS = 1
        const val LINK_TYPE_WEB = 2 // 外链
    }


}
