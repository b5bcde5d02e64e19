/*
 * Holds a team's identity, display and score fields, and is Serializable for Java serialization.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Team(
    val id: String,
    val name: String,
    val icon: String,
    val result: String,
    val position: Int,
    val winNum: Int,
    val score: Int
) : Serializable
