/*
 * Holds one tab's settings; every field has a default, so the tab can be built with no arguments.
 */
package com.galrenex.oem.config.common

data class Tab(
    val module: String = "",
    var title: String = "",
    val tabKey: String = "",
    val i18nKey: String = "",
    val normalMetaDataField: String = "",
    val selectedMetaDataField: String = "",
    var normalUrl: String = "",
    var selectUrl: String = "",
    val tabOrder: Int = -1,
    val allowBizPanel: Boolean = false,
    val bizLabel: String = "",
    var bizPanelId: Long = -1,
    val bizPanelName: String=""
) {

}
