/*
 * Immutable full article record adding body content and a nested author to the summary fields,
 * with @Keep preserving names under code shrinking.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class ArticleInfo(
    val id: String,
    val author: Author,
    val categoryId: String,
    val source: String,
    val intro: String,
    val content: String,
    val createTime: Long,
    val image: String?,
    val images: List<String>,
    val title: String,
    val isLink: Int,
    val isTop: Int,
    val url: String,
    val updateTime: Long,
    val views: Int
) {

    @Keep
    data class Author(
        val id: String,
        val avatar: String?,
        val name: String
    )

}
