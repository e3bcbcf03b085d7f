package com.elrivex.wrapper.x.core.common

/**
 * 游戏运行环境
 */
object GameEnv {
    /*游戏地址*/
    @JvmField
    var url: String = ""
}
