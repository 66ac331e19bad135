/*
 * Sets up the SDK's shared components on the first call and then writes one region's server
 * settings into the global configuration holders. init always runs initSdk first, whose flag lets
 * repeated init calls skip component setup while still rewriting the configuration. It then
 * records the service type in UserSession, picks one of three fixed parameter sets by
 * CloudServiceType and hands them to setConfigInfo. setConfigInfo copies the values into
 * ServerConfig, UserSession and ServerEndpoints, so those holders carry the region of the latest
 * init call. A delayed task registers a connectivity callback that keeps an online flag in the
 * key-value cache.
 */
package app.init

import android.app.Application
import cloud.CloudServiceType
import app.config.ServerConfig
import app.config.UserSession
import app.device.DeviceServiceManager
import app.endpoint.ServerEndpoints
import app.log.Logger2
import appconfig.AppConfig
import cache.CacheConfigManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.NetworkUtil2
import com.galrenex.basic.common.utils.ThreadUtils
import service.PreferenceHelper
import ttlv.util.BleClientHolder

/**
 * IoT SDK 统一初始化入口类
 *
 * 调用顺序：
 * 1. QuecBaseApp   - 设置全局 Context
 * 2. CacheConfigManager - KV 存储
 * 3. BleClientHolder - BLE 客户端初始化
 * 4. CacheConfigManager - 统一存储 (the same store as step 2)
 * 5. AppConfig     - App 级别配置存储
 * 6. PreferenceHelper - 工具类初始化
 * 7. DeviceServiceManager - 设备服务初始化
 * 8. 网络状态监听
 */
object IotSdk {

    /**
     * Set on the first initSdk call and never cleared in this object, so component setup runs at
     * most once.
     */
    private var initialized = false

    private var cloudServiceType = CloudServiceType.QuecCloudServiceTypeChina

    /**
     * 内部 SDK 初始化（只执行一次）
     * 设置所有基础组件的 context 和初始化
     */
    private fun initSdk(context: Application) {
        // The flag is raised before any step runs, so if a step throws, a later init call will not
        // retry the setup.
        if (initialized) return
        initialized = true

        // 1. 设置全局 Context
        QuecBaseApp.setContext(context)

        // 2. KV 存储
        CacheConfigManager.getInstance().init(context)

        // 3. 图片处理
        BleClientHolder.getInstance().init(context)

        // 4. 统一存储
        CacheConfigManager.getInstance().init(context)

        // 5. App 级别配置存储
        AppConfig.getInstance().init(context)

        // 6. 工具类初始化
        PreferenceHelper.init(context)

        // 7. 设备服务初始化
        DeviceServiceManager.getInstance().init(context)

        // 8. 网络状态监听（延迟 2 秒）
        ThreadUtils.postDelayed(2000) {
            // Runs 2000 ms after setup; until the first callback arrives, nothing in this object
            // writes the isOnline key.
            registerNetworkListener(context)
        }
    }

    /**
     * 注册网络状态监听器，并保存在线状态
     */
    private fun registerNetworkListener(context: Application) {
        // Registered once because initSdk runs once; each result overwrites the isOnline entry,
        // which relies on CacheConfigManager having been initialized earlier in initSdk.
        NetworkUtil2.addConnectivityCallback(object : NetworkUtil2.ConnectivityCallback {
            override fun onResult(isOnline: Boolean) {
                CacheConfigManager.getInstance().putBoolean("isOnline", isOnline)
            }
        }, context)
    }

    /**
     * SDK 初始化 - 根据服务类型配置所有 URL
     *
     * 内部自动初始化 SDK 基础组件，并配置：
     * - 服务域名（baseUrl, wsUrl, wsSouthUrl）
     * - ServerConfig / ServerEndpoints URL 配置
     * - UserSession 用户域配置
     *
     * @param application Application Context
     * @param userDomain 用户所属域ID
     * @param userDomainSecret 用户所属域密钥
     * @param cloudServiceType 云服务类型
     */
    fun init(
        application: Application,
        userDomain: String,
        userDomainSecret: String,
        cloudServiceType: CloudServiceType
    ) {
        // 先初始化 SDK 基础组件
        initSdk(application)

        // The raw value of the chosen type is stored before the region switch below writes the
        // URLs.
        UserSession.getInstance().serviceType = cloudServiceType.value
        // The branches differ only in hosts and short endpoint codes; bootstrapPath and the
        // bootstrapSecret string are identical in all three.
        when (cloudServiceType) {
            CloudServiceType.QuecCloudServiceTypeChina -> {
                setConfigInfo(
                    baseUrl = "https://iot-api.quectelcn.com",
                    webSocketUrl = "wss://iot-ws.galrenex.com/ws/v1",
                    webSocketV2Url = "wss://iot-south.quectelcn.com:8443/ws/v2",
                    saasUrl = "https://one-api.iotomp.com/",
                    bootstrapPath = "/v1/bootstrap/mcc/addr",
                    bootstrapSecret = "BOOTSTRAP_SECRET",
                    bootstrapUrl = "https://aiot-bootstrap.galrenex.com",
                    userDomain = userDomain,
                    userDomainSecret = userDomainSecret,
                    i18nUrl = "C1", dataStorageUrl = "C1", mobilePushUrl = "C2",
                    msgUrl = "C3", bindingUrl = "C7",
                    deviceGroupUrl = "C1", familyUrl = "C2",
                    cepUrl = "C1", contentAgreementUrl = "C5"
                )
            }
            // Europe shares the China bootstrap host but uses its own endpoint codes, for example
            // deviceGroupUrl E2 where China passes C1.
            CloudServiceType.QuecCloudServiceTypeEurope -> {
                setConfigInfo(
                    baseUrl = "https://iot-api.quecteleu.com",
                    webSocketUrl = "wss://iot-ws.quecteleu.com/ws/v1",
                    webSocketV2Url = "wss://iot-south.quecteleu.com:8443/ws/v2",
                    saasUrl = "https://euone-api.iotomp.com/",
                    bootstrapPath = "/v1/bootstrap/mcc/addr",
                    bootstrapSecret = "BOOTSTRAP_SECRET",
                    bootstrapUrl = "https://aiot-bootstrap.galrenex.com",
                    userDomain = userDomain,
                    userDomainSecret = userDomainSecret,
                    i18nUrl = "C1", dataStorageUrl = "C4", mobilePushUrl = "C5",
                    msgUrl = "C6", bindingUrl = "C8",
                    deviceGroupUrl = "E2", familyUrl = "E1",
                    cepUrl = "E1", contentAgreementUrl = "E5"
                )
            }
            // North America is the only branch with its own bootstrap host; i18nUrl is C1 in every
            // region.
            CloudServiceType.QuecCloudServiceTypeNorthAmerica -> {
                setConfigInfo(
                    baseUrl = "https://iot-api.quectelus.com",
                    webSocketUrl = "wss://ws.quectelus.com/ws/v1",
                    webSocketV2Url = "wss://iot-south.landecia.com:8443/ws/v2",
                    saasUrl = "https://one-api.landecia.com/",
                    bootstrapPath = "/v1/bootstrap/mcc/addr",
                    bootstrapSecret = "BOOTSTRAP_SECRET",
                    bootstrapUrl = "https://iot-bootstrap.landecia.com",
                    userDomain = userDomain,
                    userDomainSecret = userDomainSecret,
                    i18nUrl = "C1", dataStorageUrl = "U6", mobilePushUrl = "U5",
                    msgUrl = "U4", bindingUrl = "U8",
                    deviceGroupUrl = "U2", familyUrl = "U1",
                    cepUrl = "U1", contentAgreementUrl = "U5"
                )
            }
        }
    }

    /**
     * Callers pass named arguments, which matters because cepUrl, familyUrl and deviceGroupUrl are
     * declared here in the reverse of the order the callers list them; positional calls would swap
     * those values.
     */
    private fun setConfigInfo(
        baseUrl: String, webSocketUrl: String, webSocketV2Url: String, saasUrl: String,
        bootstrapPath: String, bootstrapSecret: String, bootstrapUrl: String, userDomain: String,
        userDomainSecret: String, i18nUrl: String, dataStorageUrl: String,
        mobilePushUrl: String, msgUrl: String, bindingUrl: String,
        cepUrl: String, familyUrl: String, deviceGroupUrl: String,
        contentAgreementUrl: String
    ) {
        // The message carries hosts, bootstrap path and user domain; neither secret parameter is
        // included.
        Logger2.i("QuecIotSdk", "setConfigInfo baseUrl:$baseUrl , webSocketUrl:$webSocketUrl , webSocketV2Url:$webSocketV2Url , saasUrl:$saasUrl , bootstrapPath:$bootstrapPath , bootstrapUrl:$bootstrapUrl , userDomain:$userDomain")

        // ServerConfig 配置
        ServerConfig.baseUrl = baseUrl
        ServerConfig.wsUrl = webSocketUrl
        ServerConfig.wsSouthUrl = webSocketV2Url
        ServerConfig.saasUrl = saasUrl
        ServerConfig.bootstrapPath = bootstrapPath
        // The bootstrap secret parameter is stored under the field name bootstrapToken.
        ServerConfig.bootstrapToken = bootstrapSecret
        ServerConfig.bootstrapUrl = bootstrapUrl

        // UserSession 配置
        UserSession.getInstance().domainSecret = userDomainSecret
        // The domain and its secret are written to UserSession here and to ServerEndpoints below
        // with the same values.
        UserSession.getInstance().userDomain = userDomain

        // ServerEndpoints 配置
        ServerEndpoints.getInstance().baseUrl = baseUrl
        ServerEndpoints.getInstance().wsUrl = webSocketUrl
        ServerEndpoints.getInstance().webSocketV2Url = webSocketV2Url
        ServerEndpoints.getInstance().saasUrl = saasUrl
        ServerEndpoints.getInstance().userDomain = userDomain
        ServerEndpoints.getInstance().userDomainSecret = userDomainSecret
        // From here on the fields receive the short codes chosen in init rather than full
        // addresses; baseUrl and saasUrl above repeat what ServerConfig got.
        ServerEndpoints.getInstance().i18nUrl = i18nUrl
        ServerEndpoints.getInstance().dataStorageUrl = dataStorageUrl
        ServerEndpoints.getInstance().mobilePushUrl = mobilePushUrl
        ServerEndpoints.getInstance().msgUrl = msgUrl
        ServerEndpoints.getInstance().bindingUrl = bindingUrl
        ServerEndpoints.getInstance().cepUrl = cepUrl
        ServerEndpoints.getInstance().familyUrl = familyUrl
        ServerEndpoints.getInstance().deviceGroupUrl = deviceGroupUrl
        ServerEndpoints.getInstance().contentAgreementUrl = contentAgreementUrl
    }
}
