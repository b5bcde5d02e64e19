/*
 * Serializable id, title and url triple of non-null Strings, kept by @Keep.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LiveUrl(
    val id: String,
    val title: String,
    val url: String
) : Serializable
