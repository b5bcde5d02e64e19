/*
 * Holds one user's profile as an immutable data class, with a nested level record and named sex
 * and status codes. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

@Keep
data class Userinfo(
    val uid: Long,
    val realName: String?,
    val sex: Int,
    val birthday: String,
    val cardId:String?,
    val partnerId: Long,
    val groupId: Long,
    val nickname: String,
    val avatar: String,
    val phone: String,
    val email: String,
    val nowMoney: Double,
    val brokeragePrice: Double,
    val integral: Double,
    val signNum: Int,
    val level: Int,
    val spreadUid: Long,
    val spreadTime: Long,
    val userType: String,
    val isPromoter: Int,
    val payCount: Int,
    val status: Int,
    val spreadCount: Int,
    val addres: String,
    val adminid: Long,
    val loginType: String,
    val bankAccount: String,
    val bankType: Int,
    val levelInfo: LevelInfo,
    val isBindUserBank: Int,
    val isLivePerson: Int
) {
    @Keep
    data class LevelInfo(
        val id: Int,
        val points: Double,
        val title: String
    )


    /**
     * Named codes for the sex and status fields; any other integer in those fields has no name
     * here.
     */
    companion object {
        const val SEX_MALE = 1
        const val SEX_FEMALE = 2

        const val STATUS_FORBID = 0
        const val STATUS_USER = 1
        const val STATUS_VISITOR = 2//游客
    }
}
