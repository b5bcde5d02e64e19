/*
 * Holds one event's data as an immutable record, except appointStatus, which is a var so the
 * appointment flag can change in place. It nests League, Game, two Team values and a PlayInfo.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class SupportEvent(
    val id: String,
    val sourceid: Int,
    val assort: Int,
    val beginTime: Long,
    val period: Int,
    val beginTimeStr: String,
    val eventStatus: Int,
    val eventStatusStr: String,
    val supportStatus: Int,
    val supportStatusStr: String,
    val playCount: String,
    val bo: Int,
    val isFollow: Int,
    val isLive: Int,
    val isRoll: Int,
    val supportMode: Int,
    val isInplay: Int,
    val isInplaySupport: Int,
    val isFinish: Int,
    val league: League,
    val game: Game,
    val homeTeam: Team,
    val awayTeam: Team,
    var appointStatus: Int,
    val limitCustomer: Long,
    val minBet: Long,
    val playsInfo: PlayInfo
) {
    /**
     * These constants name the values 1 and 0 for appointStatus, the only mutable field.
     */
    companion object {
        const val ALREADY_APPOINT = 1
        const val UN_APPOINT = 0
    }
}
