/*
 * Wraps any response payload with a status code and optional message.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Entity<D>(
  val status: Int,
  val data: D,
  val msg: String?
) {
  val isSuccessful get() = status == 200
  val isSignatureError get() = status == 50001

  /**
   * Renamed on the JVM because the isSuccessful property getter already compiles to
   * isSuccessful().
   */
  @JvmName("successful")
  fun isSuccessful() = status == 200
}
