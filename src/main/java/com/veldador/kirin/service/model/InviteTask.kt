/*
 * Immutable title and reword pair, Serializable and kept from shrinker removal by @Keep.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class InviteTask(
    val title: String,
    val reword: String
) : Serializable
