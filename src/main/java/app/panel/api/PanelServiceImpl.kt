/*
 * Implements PanelService by putting each call's arguments into a string query map and sending a
 * GET through one HttpRequester. The caller's Callback2 is wrapped in a class that forwards both
 * outcomes unchanged.
 */
package app.panel.api

import app.network.api.Callback2
import http.HttpMethod
import app.network.api.HttpRequester
import app.token.ApiServiceFactory

class PanelServiceImpl : PanelService {
    /**
     * Obtained from ApiServiceFactory once, when this instance is constructed.
     */
    private val serviceManager: HttpRequester = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)

    override fun fetchPanelWhitelist(appId: String, appVersion: String, platform: Int, whitelist: String, callback: Callback2) {
        // platform is stringified so the map holds only Strings, e.g. 2 becomes "2".
        val params = mapOf(
            "appId" to appId,
            "appVersion" to appVersion,
            "platform" to platform.toString(),
            "whitelist" to whitelist
        )

        serviceManager.request(ApiPaths.getGroupPanelInfoUrl, HttpMethod.GET, params, WhitelistCallback(callback))
    }

    override fun fetchPanelI18n(panelId: String, callback: Callback2) {
        val params = mapOf("panelId" to panelId)

        serviceManager.request(ApiPaths.appPanelI18nUrl, HttpMethod.GET, params, I18nCallback(callback))
    }

    /**
     * Passes failure and success straight through to the wrapped callback, and I18nCallback below
     * does the same.
     */
    class WhitelistCallback(private val callback: Callback2) : Callback2 {
        override fun onFailure(e: Throwable) {
            callback.onFailure(e)
        }

        override fun onSuccess(temp: String) {
            callback.onSuccess(temp)
        }
    }

    class I18nCallback(private val callback: Callback2) : Callback2 {
        override fun onFailure(e: Throwable) {
            callback.onFailure(e)
        }

        override fun onSuccess(temp: String) {
            callback.onSuccess(temp)
        }
    }
}
