/*
 * Payment channel data with normal and gray icons, limits and an active value; only isCheck is
 * mutable and can change in place.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class PayChannel(
    val id: Int,
    val channelName: String,
    val icon: String,
    val grayIcon: String,
    val singleLimit: Int,
    val totalRechargeLimit: Int,
    val shortName: String,
    val active: Int,
    var isCheck: Boolean
)
