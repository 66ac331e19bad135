/*
 * Acts as the Android Application and the React Native host provider, and starts each process
 * differently. The main process initialises logging and then runs the rest of its startup:
 * region-based server configuration, the lifecycle manager, crash handling, dark mode, a default
 * error text and the React Native host listener. Any other process only initialises logging, once
 * per process name. It records that in a JSON object of flags in CacheConfigManager, which the
 * main process deletes on each start. Locale handling forces a US locale for right-to-left
 * configurations, and it restarts the app when the language tag differs from the one recorded in
 * onCreate.
 */
package com.galrenex.ioe

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import appconfig.AppConfig
import cache.CacheConfigManager
import app.config.UserSession
import cloud.CloudServiceType
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.galrenex.ioe.R
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.ProcessUtils
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.oem.config.QuecOemConfigManager
import com.galrenex.oem.config.common.QuecOemNetworkConfigModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import app.crash.CrashHandlerLoader
import dokit.DokitConfig
import app.token.ApiServiceFactory
import app.init.IotSdk
import java.util.Locale
import loginit.XLogInit
import oem.appconfig.OemConfigHelper
import org.json.JSONObject
import app.log.LogManager
import app.log.XLogger
import reactnative.AppReactNativeHost
import app.toast.ToastUtils2
import xlogconfig.XLogConfigBuilder

class GalrenexApplication : MultiDexApplication(), ReactApplication {
    /**
     * Set once in onCreate and only read in onConfigurationChanged to detect a language change.
     */
    private var currentLanguage: String? = null
    /**
     * Starts as this app's own host and is replaced when QuecBaseApp's listener delivers an
     * AppReactNativeHost.
     */
    private var reactNativeHost: AppReactNativeHost = AppReactNativeHost(this)

    companion object {
        private const val TAG = "GalrenexApplication"
        // Numeric region codes stored as UserSession's service type; initNetConfig compares the
        // stored value against them.
        private const val REGION_CHINA = 0
        private const val REGION_EUROPE = 1
        private const val REGION_NORTH_AMERICA = 2
        // Cache key of one JSON object that holds an init flag per process-name key.
        private val INIT_FLAG_KEY = TAG + "_app_init"
    }

    /**
     * Called from applyNetworkConfig, after the appId header and configId may have been replaced.
     */
    private fun initLogging() {
        XLogConfigBuilder(this)
            .setDebugEnabled(false)
            .build()
    }

    // 初始化二级进程
    private fun initSecondaryProcess() {
        CacheConfigManager.getInstance().init(this)
        // The empty default means no flags have been stored yet, so the JSON object below stays
        // empty.
        val initJson = CacheConfigManager.getInstance().get(INIT_FLAG_KEY, "")
        // The key is the flag key plus the short process name. For example, short name "x" gives
        // "GalrenexApplication_app_initx".
        val key = INIT_FLAG_KEY + ProcessUtils.getShortProcessName(ProcessUtils.getProcessName(this))
        var json = JSONObject()
        if (!TextUtils.isEmpty(initJson)) {
            json = JSONObject(initJson)
        }
        // This process name is already flagged, so logging is not initialised again until the main
        // process clears the key.
        if (json.optBoolean(key, false)) {
            return
        }
        json.put(key, true)
        XLogInit.initialize(this)
        XLogInit.setDebugEnabled(false)
        // The whole object is written back, so flags of other process names stay alongside the new
        // one.
        CacheConfigManager.getInstance().put(INIT_FLAG_KEY, json)
        XLogger.debug(TAG, "multiInit:$key")
    }

    // 初始化主进程
    private fun initMainProcess() {
        // Logging comes first so that the following steps, including initNetConfig, can log.
        XLogInit.initialize(this)
        XLogInit.setDebugEnabled(false)
        initNetConfig()
        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.onCreate(this)
        XLogger.debug(TAG, "mainInit: ${ProcessUtils.getProcessName(this)}")
        // Deleting the flags lets every secondary process initialise its logging again after the
        // main process has started.
        CacheConfigManager.getInstance().remove(INIT_FLAG_KEY)
        CrashHandlerLoader.getInstance().attach(this)
        applyDarkMode()
        // 接口返回异常码默认错误提示文案
        AppConfig.getInstance().setDefaultErrorMessage(getString(R.string.quec_error_code_default))
        // Only AppReactNativeHost instances replace the host; any other type is ignored.
        QuecBaseApp.getInstance().setReactNativeHostListener {
            if (it is AppReactNativeHost) {
                reactNativeHost = it
            }
        }
    }

    /**
     * 根据区域应用对应的服务器配置
     *
     * @param networkConfig 网络配置模型
     */
    private fun applyNetworkConfig(networkConfig: QuecOemNetworkConfigModel, type: CloudServiceType) {
        // The SDK gets the selected region's domain and secret first, before any dokit override of
        // the session below.
        IotSdk.init(this, networkConfig.userDomain, networkConfig.userDomainSecret, type)
        OemConfigHelper.applyNetworkConfig(networkConfig)

        // The factory's shared header map is changed in place, so later requests built through it
        // carry these values.
        val headers: MutableMap<String, String> = ApiServiceFactory.getInstance().headers
        headers["appVersion"] = QuecOemAppConfig.basic.appVersion
        headers["appSystemType"] = "android"

        DokitConfig.setAppId(QuecOemAppConfig.configId.toString())
        // With the dokit switch off, appId comes from configId. With it on, a non-empty cached
        // dokit id replaces both the header and configId. toLong throws on non-numeric text, and
        // initNetConfig's catch then logs it. An empty id leaves no appId header set here.
        val dokitEnv = CacheConfigManager.getInstance().get("dokit_env_switch", false)
        if (!dokitEnv) {
            headers["appId"] = QuecOemAppConfig.configId.toString()
        } else {
            val dokitAppId = CacheConfigManager.getInstance().get("quec_dokit_app_id", "")
            if (!TextUtils.isEmpty(dokitAppId)) {
                headers["appId"] = dokitAppId
                QuecOemAppConfig.configId = dokitAppId.toLong()
            }
        }
        initLogging()

        if (dokitEnv) {
            val userDomain = CacheConfigManager.getInstance()
                .get("dokit_env_switch_user_domain", "")
            val domainSecret = CacheConfigManager.getInstance()
                .get("dokit_env_switch_domain_secret", "")
            // Both values must be non-empty; otherwise the session keeps the domain and secret
            // from the config.
            if (userDomain.isNotEmpty() && domainSecret.isNotEmpty()) {
                XLogger.info(TAG, "use custom user domain: $userDomain")
                UserSession.getInstance().setUserDomain(userDomain)
                UserSession.getInstance().setDomainSecret(domainSecret)
            }
        }
    }

    private fun applyDarkMode() {
        // DARK always forces dark. AUTO follows the user's saved choice: follow the system, dark if
        // the stored mode is DARK, otherwise light. Any other value forces light.
        when (QuecOemAppConfig.business.displayMode) {
            QuecDarkModeUtil.DARK_DISPLAY_MODE_DARK -> { // forced
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            QuecDarkModeUtil.DARK_DISPLAY_MODE_AUTO -> { // system
                val followSystem = CacheConfigManager.getInstance().get(QuecDarkModeUtil.KEY_DARK_FOLLOW_SYSTEM, false)
                if (followSystem) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    val displayMode = CacheConfigManager.getInstance()
                        .get(QuecDarkModeUtil.KEY_DARK_DISPLAY_MODE, QuecDarkModeUtil.DARK_DISPLAY_MODE_NORMAL)
                    when (displayMode) {
                        QuecDarkModeUtil.DARK_DISPLAY_MODE_DARK -> {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }
                        else -> {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    }
                }
            }
            else -> { // normal
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                AppCompatDelegate.getDefaultNightMode()
            }
        }

        // Decide if darkmode or not
        ToastUtils2.darkMode = QuecDarkModeUtil.isDarkMode(this)
    }

    /**
     * 初始化服务器配置
     */
    private fun initNetConfig() {
        // An area of "china" always selects China. For any other area, a stored service type of
        // North America (2) or Europe (1) wins. Otherwise the area decides: "europe" selects
        // Europe and everything else selects North America. For example, an area that is neither
        // "china" nor "europe" with a stored type of 0 ends on North America.
        XLogger.debug(TAG, "setNetConfig")
        try {
            AppConfig.getInstance().init(this)
            QuecOemConfigManager.parseAssetConfigFile("config/app_config.yml")
            val appConfig = QuecOemAppConfig
            val area = appConfig.basic.area
            if (area == "china") {
                UserSession.getInstance().setServiceType(REGION_CHINA)
                applyNetworkConfig(appConfig.network.china, CloudServiceType.QuecCloudServiceTypeChina)
            } else {
                val serviceType = UserSession.getInstance().serviceType
                if (serviceType == REGION_NORTH_AMERICA) {
                    UserSession.getInstance().setServiceType(REGION_NORTH_AMERICA)
                    applyNetworkConfig(appConfig.network.northAmerica, CloudServiceType.QuecCloudServiceTypeNorthAmerica)
                } else if (serviceType == REGION_EUROPE) {
                    UserSession.getInstance().setServiceType(REGION_EUROPE)
                    applyNetworkConfig(appConfig.network.europe, CloudServiceType.QuecCloudServiceTypeEurope)
                } else {
                    if (area == "europe") {
                        UserSession.getInstance().setServiceType(REGION_EUROPE)
                        applyNetworkConfig(appConfig.network.europe, CloudServiceType.QuecCloudServiceTypeEurope)
                    } else {
                        UserSession.getInstance().setServiceType(REGION_NORTH_AMERICA)
                        applyNetworkConfig(appConfig.network.northAmerica, CloudServiceType.QuecCloudServiceTypeNorthAmerica)
                    }
                }
            }
        } catch (e: Exception) {
            XLogger.error(TAG, e.message)
            XLogger.logThrowable(TAG, e)
        }
    }

    /**
     * For a right-to-left layout direction, the base context is replaced by one whose
     * configuration locale is US; if this throws, the stack trace is printed and the original base
     * is used.
     */
    override fun attachBaseContext(base: Context) {
        var base = base
        try {
            LocaleUtil.refreshLocale()
            if (base.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                base = base.createConfigurationContext(
                    Configuration(base.resources.configuration).apply {
                        setLocale(Locale.US)
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On API 24 and later the first locale of the list is used; older versions use the single
        // locale field.
        val newLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfig.locales[0].toLanguageTag()
        } else {
            newConfig.locale.toLanguageTag()
        }
        XLogger.log("currentLanguage: $currentLanguage ,newLanguage: $newLanguage")
        // Any language change restarts the app; currentLanguage is never updated here, so the
        // comparison is always against the value from onCreate.
        if (!TextUtils.equals(newLanguage, currentLanguage)) {
            ProcessUtils.restartApp(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the init steps, because initMainProcess calls QuecBaseApp.getInstance() to
        // register the host listener.
        QuecBaseApp.setContext(this)
        currentLanguage = Locale.getDefault().toLanguageTag()
        if (ProcessUtils.isMainProcess(this)) {
            initMainProcess()
        } else {
            initSecondaryProcess()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cleanup of the log writer and lifecycle manager happens only in the main process, the
        // only one that initialised them.
        if (ProcessUtils.isMainProcess(this)) {
            LogManager.closeWriter()
            ApplicationLifecycleManager.onTerminate()
        }
    }

    /**
     * Returns whichever host is current, which may have been swapped by the listener registered in
     * initMainProcess.
     */
    override fun getReactNativeHost(): ReactNativeHost {
        return reactNativeHost
    }
}
