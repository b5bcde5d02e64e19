package com.veldador.kirin.service.model

import androidx.annotation.Keep

// 资金信息
@Keep
data class FundInfo (
    val bountyBalance: Long,           //赏金余额
    val bountyFrozen: Long,            //赏金冻结金额
    val capitalBalance: Long,          //本金余额
    val capitalFrozen: Long,           //本金冻结金额
    val totalInviteReward: Long,       //累计推广奖励
    val virtualBalance: Long,          //虚拟账户余额
    val virtualFrozen: Long            //虚拟账号冻结金额
)
