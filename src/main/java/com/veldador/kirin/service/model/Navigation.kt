/*
 * Serializable navigation section with a title, key and description that holds a list of Item
 * rows; each Item carries an integer type, login and certification flags as 0/1 integers, and an
 * icon and link URL that may be null.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Navigation(
    val title: String,
    val key: String,
    val desc: String,
    val rows: List<Item>
) : Serializable {
    @Keep
    data class Item(
        val title: String,
        val key: String,
        val icon: String?,
        /**
         * 类型：1 原生（TYPE_NATIVE），2 web（TYPE_WEB）
         */
        val type: Int,
        val linkUrl: String?,
        val desc: String,
        /**
         * 0 不需要登录，1需要登录
         */
        val isLogin: Int,
        /**
         * 0 不需要认证 ，1 需要认证
         */
        val isCert: Int
    ) : Serializable {
        /**
         * Values meant for Item.type; because type is a plain Int, any other number is still
         * accepted when an Item is built.
         */
        companion object {
            const val TYPE_NATIVE = 1
            const val TYPE_WEB = 2
        }
    }
}
