/*
 * Holds app-wide settings as strings, including contact numbers, display names for currency units
 * and invite options.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Configs(
  val phone: String,
  val qq: String,
  val coinName: String,
  val integral: String,
  val betName: String,
  val rollName: String,
  val shopReferer: String,
  val inviteImage: String,
  val inviteEnable: String
)
