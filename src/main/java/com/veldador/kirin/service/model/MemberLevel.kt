/*
 * Immutable data for one member level, holding its point range, four separate limit values, an
 * icon and a description; @Keep stops shrinking tools from removing or renaming it.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class MemberLevel(
    val id: Int,
    val name: String,
    val minPoints: Int,
    val maxPoints: Int,
    val timesLimit: Int,
    val singleLimit: Int,
    val dailyLimit: Int,
    val monthLimit: Int,
    val icon: String,
    val desc: String
)
