/*
 * Carries only an optional shop URL, which may be null.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Credit(
  val shopUrl: String?
)
