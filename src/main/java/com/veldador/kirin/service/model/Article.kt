/*
 * Immutable article summary record with an optional single image, an image list, a video URL and
 * view count, kept under code shrinking by @Keep.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Article(
    val id: String,
    val assort: Int,
    val categoryId: String,
    val source: String,
    val createTime: Long,
    val image: String?,
    val images: List<String>,
    val title: String,
    val isLink: Int,
    val isTop: Int,
    val url: String,
    val updateTime: Long,
    val videoUrl: String,
    val views: Int,
    val intro: String) {

        /**
         * Named values for assort: 1 marks a text entry and 2 a video entry; no other value has a
         * constant here.
         */
        companion object {
            const val ASSORT_TYPE_TEXT = 1
            const val ASSORT_TYPE_VIDEO = 2
        }

}
