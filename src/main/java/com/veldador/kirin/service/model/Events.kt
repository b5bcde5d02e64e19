/*
 * Holds an event list together with the rule text shown alongside it.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Events(
    val tips: String,                // 规则说明
    val rows: List<Event>                 // 赛事列表
)
