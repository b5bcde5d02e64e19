/*
 * Named category with an icon; Serializable so it can be passed through Bundles or Intents.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Category(
  val id: String,
  val icon: String,
  val name: String
) : Serializable
