/*
 * Standings payload: rankData holds one row per team, rankColor holds colored bands bounded by
 * from and to, and rankDesc is one description string.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class LeagueRank(
        val rankData: List<Rank>,
        val rankColor: List<Color>,
        val rankDesc: String
) {
    /**
     * Property names mix camelCase and snake_case as written, and every field is non-null.
     */
    @Keep
    data class Rank(
            val flat: Int,
            val fumble: Int,
            val goal: Int,
            val group: String,
            val gwin: Int,
            val integral: Int,
            val league_id: Int,
            val logo: String,
            val lose: Int,
            val mnum: Int,
            val rank: Int,
            val team_id: Int,
            val team_name: String,
            val win: Int,
            val year: Int
    )

    @Keep
    data class Color(
            val color: String,
            val desc: String,
            val from: Int,
            val to: Int
    )
}
