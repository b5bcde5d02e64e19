/*
 * Holds one bet notice as immutable fields, with amount and status kept as text.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class BetNotice(
    val id: Int,
    val tricks: String,
    val status: String,
    val amount: String,
    val team_a: String,
    val team_b: String,
    val icon: String
)
