/*
 * Describes one event as a tree of Serializable data classes: EventInfo holds teams, league, game
 * and timing fields plus an optional list of Sp groups, each Sp holds its Op entries, and
 * LiveUrlInfo entries hold stream names, urls and types. Serializable lets the whole tree travel
 * as one object, and @Keep keeps these classes through code shrinking.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EventInfo(
    val id: String,
    val assort: Int,
    val beginTime: Long,
    val eventStatus: Int,
    val bo: Int,
    val league: League,
    val homeTeam: Team,
    val awayTeam: Team,
    val game: Game,
    val eventStatusStr: String,
    val supportStatus: Int,
    val supportStatusStr: String,
    val isLive: Int,
    val isRoll: Int,
    val beginTimeStr: String,
    val period: Long,
    val limitCustomer: Long,
    val minBet: Long,
    val refreshTime: Long,
    val sp: List<Sp>?,
    val appointStatus: Int,
    val liveUrlInfo: List<LiveUrlInfo>,
    val leagueInfo: String
) : Serializable {
    /**
     * The sp list holding these is nullable in EventInfo, so readers must handle null as well as
     * an empty list.
     */
    @Keep
    data class Sp(
        val id: String,
        val name: String,
        val groupId: String,
        val groupName: String,
        val desc: String,
        val op: List<Op>,
        val canBet: Int,
        val drawStatus: Int,
    ): Serializable

    /**
     * odds and needArrow are the only var fields in the tree, so an Op can be updated in place; as
     * a data class, such a change also alters its equals and hashCode.
     */
    @Keep
    data class Op(
        val id: String,
        val name: String,
        var odds: String,
        var needArrow: Int,
        val result: String,
        val betStatus: String,
        val oddsType: Int,
        val status: String,
        val betRollStatus: String,
        val betAmount: Int,
    ): Serializable {
        /**
         * status, betStatus and result are Strings, so they are compared against these String
         * constants rather than numbers.
         */
        companion object {
            const val STATUS_NO = "0"
            const val STATUS_YES = "1"

            const val BET_STATUS_OPEN = "1"
            const val BET_STATUS_CLOSE = "0"
            const val BET_STATUS_SUSPEND = "3"

            // 是否达成
            const val RESULT_NONE = "-1"
            const val RESULT_REACH = "1"
            const val RESULT_NOT_REACH = "0"
        }
    }

    @Keep
    data class LiveUrlInfo(
        val name: String,
        val url: String,
        val type: String
    ):Serializable
}
