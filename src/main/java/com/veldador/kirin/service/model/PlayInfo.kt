/*
 * Immutable play record that holds its options as a list of nested Op records; both classes
 * implement Serializable, and @Keep marks each class to be kept when the code is shrunk.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PlayInfo (
    val canBet: Int,
    val drawStatus: Int,
    val desc: String,
    val group_id: String,
    val group_name: String,
    val id: String,
    val is_roll: Int,
    val name: String,
    val op: List<Op>
) : Serializable {

    @Keep
    data class Op(
        val betRollStatus: String,
        val betStatus: String,
        val groupId: String,
        val id: String,
        val name: String,
        val odds: String,
        val status: String,
        val result: String
    ) : Serializable {
        /**
         * These flags are the Int values 1 and 0, while the status fields of Op itself are all
         * Strings.
         */
        companion object {
            const val LIST_CAN_BET_STATUS_TRUE = 1
            const val LIST_CAN_BET_STATUS_FALSE = 0
        }
    }

}
