/*
 * Immutable detailed view of one bet order, adding league, both teams, result and order mode.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class BettingOrderInfo(
    val orderId: String,
    val matchId: Int,
    val matchName: String,
    val createTime: Long,
    val beginTime: Long,
    val lotteryResult: Int,
    val spName: String,
    val oddsName: String,
    val prizeOddsName: String,
    val odds: String,
    val bo: Int,
    val amount: Long,
    val leagueName: String,
    val result: String,
    val returnAmount: Long,
    val orderAssort: String,
    val orderMode: String,
    val homeTeam: Team,
    val awayTeam: Team,
    val game: Game
)
