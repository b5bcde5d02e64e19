/*
 * Describes one match between home and away teams in a game, with league, hot flag, start time and
 * a status code.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Event(
  val id: String,
  val assort: Int,
  val eventStatus: Int,
  val eventStatusStr: String,
  val leagueName: String?,
  val isHot: Int,
  val game: Game,
  val homeTeam: Team,
  val awayTeam: Team,
  val startTime: Long
) {
  /**
   * Known values for eventStatus, from waiting through active and finished to cancelled.
   */
  companion object {
    const val STATUS_WAITING = 0
    const val STATUS_ACTIVE = 1
    const val STATUS_FINISH = 2
    const val STATUS_CANCEL = 3
  }
}
