/*
 * Carries an order id, a data string and an integer type as one immutable record.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class UnifiedOrder(
    val orderId: String,
    val data: String,
    val type: Int
)
