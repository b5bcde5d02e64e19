package com.veldador.kirin.service.model

import androidx.annotation.Keep
import java.io.Serializable

// 游戏数据
@Keep
data class Game(
    val id: String,         // 游戏唯一标识
    val name: String,       // 游戏名称
    val icon: String,       // 图标
    val img: String,        // 游戏logo
    val blackImg: String,   // 黑色logo
    val eventNum: Int       // 赛事数量
):Serializable
