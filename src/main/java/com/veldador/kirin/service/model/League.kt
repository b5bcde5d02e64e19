/*
 * Serializable league record where name, nameEn and alias may be null but id and eventNum may not.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class League(
    val id: String,
    val name: String?,
    val nameEn: String?,
    val alias: String?,
    val eventNum: Int
) : Serializable
