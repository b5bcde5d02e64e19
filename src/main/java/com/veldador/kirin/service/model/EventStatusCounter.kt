/*
 * Serializable record pairing an event type's id and name with how many events it has.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EventStatusCounter(
    val id: Int,    // 赛事类型id
    val name: String,  // 赛事类型名称
    val count: Int, // 赛事类型在该日期的赛事个数
) : Serializable
