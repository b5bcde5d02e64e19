package com.veldador.kirin.service.model

import androidx.annotation.Keep

/**
 * 版本信息
 */
@Keep
data class Version(
    val openStatus: Int,//是否开启
    val isForceUpdate: Int,//更新类型
    val downloadUrl: String?,//下载地址
    val isNeedUpdate: Int,//是否需要更新
    val title: String?,
    val content: String//描述
)
