/*
 * Immutable record of one account transaction: signed or unsigned amount, resulting balance,
 * creation time, and trade type codes paired with display titles.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Capital(
    val orderId: String,
    val amount: Long,
    val balance: Long,
    val createTime: Long,
    val desc: String,
    val tradeType: Int,
    val tradeTypeTitle: String,
    val tradeSubType: Int,
    val tradeSubTypeTitle: String,
    val inOutType: Int,
    val id: Int
)
