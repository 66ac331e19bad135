/*
 * Implements PanelBridge by passing each call straight to one PanelServiceImpl created with the
 * bridge. downloadPanel maps to the whitelist fetch and fetchPanel to the i18n fetch, and results
 * reach the caller's Callback2 unchanged.
 */
package app.group.api

import app.network.api.Callback2
import app.panel.api.PanelService
import app.panel.api.PanelServiceImpl
import bridge.PanelBridge

/**
 * panel桥实现
 */
class PanelBridgeImpl : PanelBridge {
    private val repository: PanelService = PanelServiceImpl()

    override fun downloadPanel(
        appId: String,
        appVersion: String,
        moduleType: Int,
        whitelist: String,
        callback: Callback2,
    ) {
        repository.fetchPanelWhitelist(appId, appVersion, moduleType, whitelist, callback)
    }

    override fun fetchPanel(panelId: String, callback: Callback2) {
        repository.fetchPanelI18n(panelId, callback)
    }
}
