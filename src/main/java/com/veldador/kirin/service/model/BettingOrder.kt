/*
 * Immutable record of one placed bet order, holding match, stake, return and odds values plus a
 * nested Game.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if Game is also Serializable.
 */
@Keep
data class BettingOrder(
    val id: String,
    val orderId: String,
    val matchId: Int,
    val matchName: String,
    val createTime: Long,
    val amount: Long,
    val returnAmount: Long,
    val spName: String,
    val odds: String,
    val oddsName: String,
    val prizeOddsName: String,
    val lotteryResult: Int,
    val game: Game
) : Serializable
