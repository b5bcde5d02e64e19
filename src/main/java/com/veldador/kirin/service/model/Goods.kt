package com.veldador.kirin.service.model

import androidx.annotation.Keep

// 兑换商品
@Keep
data class Goods (
    val id: Int,                   //ID
    val name: String,             //商品名称
    val cover: String,            //商品封面
    val price: Int,                //商品价格
    val gift: Int,                 //商品赠送
    val couponNum: Int             //券包数量
)
