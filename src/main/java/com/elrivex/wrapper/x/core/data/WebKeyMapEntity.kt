/*
 * Holds a key-mapping setup read with Gson: two flags say whether the rocker and control panels
 * show, and each panel has an optional list of named, labelled key groups. Only the top-level
 * fields set JSON names; the nested fields use their Kotlin names.
 */
package com.elrivex.wrapper.x.core.data

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     desc   : 按键映射
 * </pre>
 */
data class WebKeyMapEntity(
    /*是否显示摇杆面板*/
    @SerializedName("show_rocker_panel") val showRockerPanel: Boolean = false,
    /*是否显示控制面板*/
    @SerializedName("show_ctrl_panel") val showCtrlPanel: Boolean = false,
    @SerializedName("rocker_panel") val rockerPanel: List<WebPanelKeyEntity>? = null,
    @SerializedName("ctrl_panel") val ctrlPanel: List<WebPanelKeyEntity>? = null,
) {
    /**
     * 摇杆面板或控制面板中的一组按键
     */
    data class WebPanelKeyEntity(
        /*面板名称*/
        val name: String = "",
        /*面板标签*/
        val label: String = "",
        val keys: List<WebKeyEntity>
    )

    /**
     * One key in a group, given as a string code, a string key and an integer keyCode.
     */
    data class WebKeyEntity(
        /* 按键 Code */
        val code: String = "",
        /* 按键 Key */
        val key: String = "",
        /* 按键 KeyBoard Code*/
        val keyCode: Int = 0
    )
}
