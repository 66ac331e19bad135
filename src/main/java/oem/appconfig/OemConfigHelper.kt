/*
 * Reads the OEM app config and the device locale. It picks language-specific privacy strings and
 * reports the area and the app type. It also copies a network config model into ServerConfig,
 * UserSession and ConfigStore. getLanguage feeds both privacy getters. applyNetworkConfig only
 * writes fields one after another and returns nothing.
 */
package oem.appconfig

import android.content.Context
import android.text.TextUtils
import app.config.ServerConfig
import app.config.UserSession
import app.network.ConfigStore
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.oem.config.common.QuecOemNetworkConfigModel

/**
 * 企业配置工具类
 */
object OemConfigHelper {

    fun getLanguage(context: Context): String {
        // Reads the configuration's primary locale. An empty language code falls back to "zh", so
        // callers always get a non-empty code.
        val locale = context.resources.configuration.locale
        var language = locale.language
        if (TextUtils.isEmpty(language)) {
            language = "zh"
        }
        return language
    }

    fun isQuecApp2(): Boolean {
        return QuecOemAppConfig.business.isQuecApp
    }

    /**
     * Copies the model into three stores. ServerConfig gets the URLs and bootstrap values, and
     * UserSession gets the user domain and secret. ConfigStore gets the base and websocket URLs,
     * the domain values and the ssid, stid, eaid and etid ids. The saas and bootstrap fields go
     * only to ServerConfig.
     */
    fun applyNetworkConfig(networkConfig: QuecOemNetworkConfigModel) {
        ServerConfig.baseUrl = networkConfig.baseUrl
        ServerConfig.wsUrl = networkConfig.webSocketUrl
        ServerConfig.wsSouthUrl = networkConfig.webSocketV2Url
        ServerConfig.saasUrl = networkConfig.saasUrl
        ServerConfig.bootstrapPath = networkConfig.bootstrapPath
        ServerConfig.bootstrapToken = networkConfig.bootstrapToken
        ServerConfig.bootstrapUrl = networkConfig.bootstrapUrl

        UserSession.getInstance()
            .setDomainSecret(networkConfig.userDomainSecret)
        UserSession.getInstance().setUserDomain(networkConfig.userDomain)

        // 同步到 ConfigStore
        val cs = ConfigStore.get()
        cs.setBaseUrl(networkConfig.baseUrl)
        cs.setWsUrl(networkConfig.webSocketUrl)
        cs.setWsV2Url(networkConfig.webSocketV2Url)
        cs.setUserDomain(networkConfig.userDomain)
        cs.setUserDomainSecret(networkConfig.userDomainSecret)
        cs.setSsid(networkConfig.ssid)
        cs.setResetPswStid(networkConfig.resetPswStid)
        cs.setLoginStid(networkConfig.loginStid)
        cs.setRegisterStid(networkConfig.registerStid)
        cs.setCancelStid(networkConfig.cancelStid)
        cs.setEaid(networkConfig.eaid)
        cs.setResetPswEtid(networkConfig.resetPswEtid)
        cs.setRegisterEtid(networkConfig.registerEtid)
        cs.setCancelEtid(networkConfig.cancelEtid)
    }

    fun getUserPrivacy2(context: Context): String {
        var userPrivacy = QuecOemAppConfig.business.userPrivacy
        // The string changes only for non-"zh" locales, and then every "zh" substring is replaced.
        // Japanese becomes "ja" when isQuecApp2 is false. Every other case becomes "en": French
        // gives "en", and Japanese in the Quec app also gives "en".
        if ("zh" != getLanguage(context)) {
            if ("ja" == getLanguage(context) && !isQuecApp2()) {
                userPrivacy = userPrivacy.replace("zh", "ja")
            } else {
                userPrivacy = userPrivacy.replace("zh", "en")
            }
        }
        return userPrivacy
    }

    /**
     * True only when basic.area equals "china" exactly, including case. isChinaArea returns the
     * same value.
     */
    val isChinaArea2: Boolean
        get() = "china" == QuecOemAppConfig.basic.area

    fun isChinaArea(): Boolean = isChinaArea2

    fun getAppPrivacy2(context: Context): String {
        var appPrivacy = QuecOemAppConfig.business.appPrivacy
        // Applies the same language rule as getUserPrivacy2, but to business.appPrivacy.
        if ("zh" != getLanguage(context)) {
            if ("ja" == getLanguage(context) && !isQuecApp2()) {
                appPrivacy = appPrivacy.replace("zh", "ja")
            } else {
                appPrivacy = appPrivacy.replace("zh", "en")
            }
        }
        return appPrivacy
    }
}
