/*
 * Two asynchronous panel requests; each answers through its Callback2, not a return value.
 */
package bridge

import app.network.api.Callback2

/**
 * 面板桥：按白名单取群组面板信息、取面板国际化文案
 */
interface PanelBridge {
    fun downloadPanel(appId: String, appVersion: String, moduleType: Int, whitelist: String, callback: Callback2)

    fun fetchPanel(panelId: String, callback: Callback2)
}
