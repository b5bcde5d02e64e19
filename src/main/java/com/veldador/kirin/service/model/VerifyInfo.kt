/*
 * Immutable record of a name, identity document number and live-person flag.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class VerifyInfo(
    val name: String,
    val idCard: String, //证件号码
    val isLivePerson: Int//是否活体
)
