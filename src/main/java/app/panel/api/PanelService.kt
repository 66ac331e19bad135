/*
 * Declares panel lookups that deliver their results through a Callback2 instead of returning them.
 */
package app.panel.api

import app.network.api.Callback2

interface PanelService {
    /**
     * 根据白名单获取面板信息
     */
    fun fetchPanelWhitelist(appId: String, appVersion: String, platform: Int, whitelist: String, callback: Callback2)

    /**
     * 获取面板国际化信息
     */
    fun fetchPanelI18n(panelId: String, callback: Callback2)
}
