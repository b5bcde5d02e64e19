/*
 * Invited-user list holding a total, kept as a string, and one nested Serializable entry per user.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

// 被邀用户列表
@Keep
data class InviteList(
    val total: String,          // 被邀请用户总数量
    val list: List<Detail>    // 被邀请用户列表
):Serializable{
    @Keep
    data class Detail (
        val id: Int,               // 用户id
        val msg: String           // 用户展示信息
    ) : Serializable
}
