package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

// 邀请信息
@Keep
data class InviteInfo (
    val url: String,                    // 邀请链接
    val code: String,                   // 邀请码
    val user_invite_title: String,      // 邀请规则标题
    val user_invite_desc: String,       // 邀请规则说明
    val invite_user_auth: String,       // 引导用户认证文字
    val invite_user_recharge: String,   // 引导用户充值文字
    val invite_task_title: String,      // 任务标题
    val inviteRules: List<String>,      // 邀请规则列表
    val inviteTasks: List<InviteTask>,  // 任务信息列表
):Serializable
