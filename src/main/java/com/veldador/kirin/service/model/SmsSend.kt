/*
 * Carries one integer flag, isRegister; @Keep preserves it through code shrinking.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class SmsSend(val isRegister: Int)
