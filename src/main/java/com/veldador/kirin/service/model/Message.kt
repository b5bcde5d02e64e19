/*
 * Serializable message record whose only mutable property is status, which markAsRead overwrites
 * in place; as a data class, its equals and hashCode change along with that status.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Message(
    val id: Int,
    val assort: Int,
    val title: String,
    val content: String,
    /**
     * 是否弹窗：0:否;1:是
     */
    val isPopup: Int,
    /**
     * 是否置顶 0:否;1:是
     */
    val isTop: Int,
    /**
     * 是否已读：0: 未读 1: 已读
     */
    var status: Int,
    val createTime: Long,
    val additional: String
) : Serializable {

    fun markAsRead() {
        status = STATUS_READ
    }

    companion object {
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        /**
         * A third status value beyond unread and read; markAsRead also replaces a hidden status
         * with read.
         */
        const val STATUS_HIDE = 2
    }
}
