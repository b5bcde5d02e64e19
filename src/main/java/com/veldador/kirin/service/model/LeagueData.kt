/*
 * Plain leagueId and leagueName pair with an Int id, not Serializable, unlike League.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class LeagueData(
        val leagueId: Int,
        val leagueName: String
)
