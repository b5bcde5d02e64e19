/*
 * Holds one event's overview: per-team info, head-to-head history, rosters, recent and upcoming
 * matches and league standings, all as immutable data classes nested in EventOverview. Event is
 * shared by History, Recent and Future, so a change to it reaches all three. Only gameType and
 * info are required, and every other section may be null.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class EventOverview(
    val gameType: Int,
    val info: List<Info>,
    val history: History?,
    val player: List<Fabric>?,
    val recent: List<Recent>?,
    val future: List<Future>?,
    val leaueScore : List<LeaueScore>?
) {
    /**
     * Both natural and restrain are optional, and each gives just a team name and icon.
     */
    @Keep
    data class Info(
        val id: String,
        val name: String,
        val icon: String,
        val position: Int,
        val continueWinStatus: Int,
        val continueWinNum: Int,
        val natural: Relationship?,
        val restrain: Relationship?
    ) {
        @Keep
        data class Relationship(
            val team: String,
            val icon: String
        )
    }

    @Keep
    data class History(
        val teams: List<Team>,
        val events: List<Event>?
    )

    /**
     * The bo field gives the best-of count of the series, and the three time fields are raw Long
     * values.
     */
    @Keep
    data class Event(
        val id: String,
        val gameId: String,
        val continent: String,
        val country: String,
        val place: String,
        val beginTime: Long,
        val createTime: Long,
        val period: Int,
        val endTime: Long,
        val eventStatus: Int,
        val bo: Int,//Best Of
        val isHot: Int,
        val dimension: Int,//维度
        val isInplay: Int,
        val riskLevel: Int,
        val league: League,
        val teams: List<Team>
    )

    @Keep
    data class Fabric(
        val id: String,
        val name: String,
        val icon: String,
        val position: Int,
        val players: List<Player>?
    ) {
        @Keep
        data class Player(
            val id: String,
            val name: String,
            val sn: String,
            val position : String,
            val icon : String
        )
    }

    /**
     * The win, lost and draw counts are separate fields and are not taken from events, which may
     * be null.
     */
    @Keep
    data class Recent(
        val id: String,
        val name: String,
        val icon: String,
        val position: Int,
        val events: List<Event>?,
        val winNum: Int,
        val lostNum: Int,
        val drawNum: Int
    )

    @Keep
    data class Future(
        val id: String,
        val name: String,
        val icon: String,
        val position: Int,
        val events: List<Event>
    )

    /**
     * Every standing figure is stored as a String, so sorting or arithmetic on rank, pts or diff
     * needs parsing first.
     */
    @Keep
    data class LeaueScore(
        val teamName : String,//球队名字
        val matchName : String,//联赛名
        val rank : String,//排名
        val league : String,//所在赛区名
        val win : String,//胜利次数
        val lost : String,//失败次数
        val drawn : String,//平局数
        val pts : String,//积分
        val goals : String,//进球数
        val against : String,//失球数
        val played : String, //比赛场次
        val diff : String //净胜球数
    )


    /**
     * These are the two gameType values defined here, one for games and one for sport.
     */
    companion object {
        const val GAME_TYPE_GAME = 1
        const val GAME_TYPE_SPORT = 2
    }

}
