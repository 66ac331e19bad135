/*
 * Prepares a React Native device panel for display. It reads the panel mode and panel info from an
 * incoming Bundle and parses the device JSON into keys and ids. It then fetches the panel model
 * and its language strings, either as two parallel requests joined by a CountDownLatch or as one
 * combined request when a gdid exists. Mode 2 then finds, verifies, downloads or extracts the
 * bundle archive, mode 0 uses the remote URL, and mode 1 uses an archive shipped as an app asset.
 * A successful launch becomes a QuecBundleInfo on bundleInfoLiveData, and many failures post an
 * error result to panelDialogLiveData or set loading to false.
 */
package com.galrenex.business.panel.viewmodel

import app.config.UserSession
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import cache.CacheConfigManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ArchiveUtils
import com.galrenex.basic.common.utils.AssetUtils
import com.galrenex.basic.common.utils.FileDownloader
import com.galrenex.basic.common.utils.FileUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.ui.R
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo
import com.galrenex.business.device.panel.api.entity.QuecDeviceRemotePanelInfo
import com.galrenex.business.device.panel.api.entity.QuecLocalDevicePanelInfo
import com.galrenex.business.panel.bean.DevicePanelLanguageModel
import com.galrenex.business.panel.bean.DevicePanelModel
import com.galrenex.business.panel.bean.QuecBundleInfo
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.oem.config.utils.NetworkUtil
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.iot.channel.kit.ChannelManager
import com.galrenex.sdk.mvvm.QuecBaseViewModel
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import app.diagnostics.PerfTimer
import app.language.PanelLanguageInfo
import app.log.Logger2
import com.galrenex.basic.common.entity.QuecMatterCat
import download.DownloadCallback
import panel.util.PanelUtils
import registry.MatterCallback
import registry.ServiceLocator
import device.panel.repository.DevicePanelRepository
import router.DeviceRouter
import app.storage.StoragePaths
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

/**
 * Most state lives in mutable fields filled by initFromBundle and by repository callbacks; the
 * panel and language result fields are what the load decision and the launch Bundle read.
 */
class RNFragmentViewModel : QuecBaseViewModel() {
    private val logTag = "DevicePanelViewModel"
    private var panelType = 0  // 0 remote; 1 local; 2 device panel
    private var deviceInfo: String? = null
    private var token: String? = null
    private var planId: Long = 0
    private var gdid: String? = null
    private var productKey = ""
    private var deviceKey = ""

    /**
     * A non-blank panelId switches both the panel and language requests to the business-panel
     * calls instead of the product-key ones; it stays empty when the panel info carries none.
     */
    private var panelId = ""

    private var extraProps: Map<String, Any>? = null
    /**
     * Written from repository callbacks on whatever thread they run, and read later on the main
     * thread by evaluateLoadResults and buildBundle.
     */
    private var panelModelResult: QuecResult<DevicePanelModel>? = null
    private var languageModelResult: QuecResult<DevicePanelLanguageModel>? = null


    // Bundle keys
    private val panelModeKey = "device_panel_mode"
    private val panelInfoKey = "device_panel_info"
    private val deviceBundleKey = "device"
    private val tokenBundleKey = "token"
    private val userDomainKey = "userDomain"
    private val appNameKey = "appName"
    private val debugKey = "isdebug"
    private val areaKey = "area"
    private val panelSettingsKey = "panelSettings"
    private val displayModeKey = "displayMode"
    private val homeListKey = "isHomeList"


    // 发送bundle给上层
    private val bundleInfoLiveData = MutableLiveData<QuecBundleInfo>()

    private val panelRepository = DevicePanelRepository.getInstance()

    /**
     * Starts true; applyPanelInfo makes it false only when the device JSON carries a real gdid,
     * which routes loading through the combined panel-and-language request instead of two separate
     * ones.
     */
    private var noGdid = true
    private val codeLiveData = MutableLiveData<Int>()
    private val dialogLiveData2 = MutableLiveData<QuecResult<*>>()
    /**
     * Exposed through loadingLiveData2(); posted true at the start of initFromBundle and false on
     * the failure paths.
     */
    private val loadingLiveData6 = MutableLiveData<Boolean>()

    /**
     * Uses postValue, so it may be called from the worker threads that run the requests as well as
     * from the main thread.
     */
    private fun setLoadingState(isLoading: Boolean) {
        Logger2.debug(logTag, "setLoadingState::show=$isLoading")
        loadingLiveData6.postValue(isLoading)
    }

    /**
     * Picks the request by priority: a non-blank panelId wins over the product key s. Each branch
     * counts the latch down once, through onPanelModelResult or directly, which the waiting thread
     * needs to resume. Example: panelId "" and s null only logs an error and counts down, leaving
     * panelModelResult unchanged.
     */
    private fun requestPanelModel( s: String?, latch: CountDownLatch) {
        if (panelId.isNotBlank()) {
            panelRepository.getBusinessPanel(panelId) { result ->
                onPanelModelResult(latch, result)
            }

        } else if (!TextUtils.isEmpty(s)) {
            panelRepository.fetchProductPanel(s) { result ->
                onPanelModelResult(latch, result)
            }
        } else {
            Logger2.error(logTag, "pk and panelId empty")
            latch.countDown()
        }
    }

    /**
     * Unlike requestPanelModel, an empty s is still sent to the product language request; the
     * latch is counted down later in handleLanguageResult.
     */
    private fun requestLanguageModel(
        s: String?, latch: CountDownLatch
    ) {

        if (panelId.isNotBlank()) {
            panelRepository.getBusinessPanelLanguage(panelId) { result ->
                onLanguageResult(latch, result)
            }

        } else {
            panelRepository.getProductPanelLanguage(s) { result ->
                onLanguageResult(latch, result)
            }


        }

    }

    /**
     * One combined request, used whenever a gdid exists; finalPanelInfo is passed through
     * untouched so the callback can tell modes 0 and 1 (non-null) from mode 2 (null).
     */
    private fun requestPanelWithLanguage(
        s: String?, s1: String, s2: String?, finalPanelInfo: Serializable?
    ) {
        panelRepository.getPanelWithLanguage(s, s1, s2) { result ->
            onPanelWithLanguageResult(finalPanelInfo, result)
        }
    }

    private val otaInfoLiveData = MutableLiveData<QuecOtaInfo>()
    /**
     * Posts the OTA info and caches its planId for pk2 and dk2 only on a successful result with
     * data, and the family-mode role check can suppress both.
     */
    private fun requestOtaInfo(pk2: String, dk2: String) {
        panelRepository.checkOtaUpgrade(pk2, dk2) { result ->
            if (result.isSuccess && result.data != null) {
                var familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", false) as Boolean
                var familyRole = CacheConfigManager.getInstance().get("familyRole", 0) as Int?

                if (familyModeEnabled && (familyRole == 3)){
                    // 家庭模式下角色为3时不处理升级
                } else {
                    otaInfoLiveData.postValue(result.data!!)
                    panelRepository.cachePlanId(pk2, dk2, result.data!!.planId)

                }

            }
        }
    }


    init {
        Logger2.debug("DevicePanelViewModel", "init $this")
    }


    /**
     * Builds the launch properties handed to the panel from the router, CacheConfigManager, the
     * user session, app config and the latest panel model result; calling it before a panel model
     * result exists leaves out panelSettings.
     */
    private fun buildBundle(): Bundle {
        val bundle = Bundle()
        var profileStr: String? = DeviceRouter.getInstance().getDevice()
        if (!TextUtils.isEmpty(profileStr)) {
            var deviceModel = GsonUtil.fromJsonObject(
                profileStr!!,
                DeviceModel::class.java
            )
            // The device JSON is round-tripped through DeviceModel to set the shared flag: a
            // non-empty shareCode gives true, a null or empty one gives false.
            deviceModel?.setShared(!deviceModel.shareCode.isNullOrEmpty())

            profileStr = GsonUtil.toJson2(deviceModel)
        }
        bundle.putString(deviceBundleKey, profileStr)
        bundle.putString(tokenBundleKey, token)

        // 添加家庭信息
        val isFamilyMode = CacheConfigManager.getInstance().get("familyModeEnabled", false) as Boolean
        bundle.putBoolean("familyModeEnabled", isFamilyMode)

        val familyId: String? = CacheConfigManager.getInstance().get("familyId", "")
        bundle.putString("familyId", familyId)

        val familyName: String? = CacheConfigManager.getInstance().get("familyName", "")
        bundle.putString("familyName", familyName)


        bundle.putBoolean(debugKey, false)
        // familyRole is passed as a string, so a cached 3 becomes "3" and the default 0 becomes
        // "0".
        bundle.putString("familyRole", "" + (CacheConfigManager.getInstance().get("familyRole", 0) as Int))
        bundle.putString(areaKey, getArea2())
        bundle.putString(userDomainKey, UserSession.getInstance().getUserDomain())
        bundle.putString(appNameKey, QuecBaseApp.getInstance().getString(R.string.app_name))
        // 1 when the app is in dark mode, 0 otherwise.
        bundle.putInt(displayModeKey, if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) 1 else 0)

        bundle.putBoolean(homeListKey, QuecOemAppConfig.business.isHomeList)
        // panelSettings is added only when the stored panel result has data and its version info
        // has settings, and it travels as a JSON string.
        if (panelModelResult != null) {
            val panelModelQuecResult = panelModelResult
            var model = panelModelQuecResult!!.data
            if (model != null) {
                val resultVersionInfo = model.resultVersionInfo
                val panelSettings = resultVersionInfo.panelSettings
                if (panelSettings != null) {
                    val json = GsonUtil.toJson2(panelSettings)
                    bundle.putString(panelSettingsKey, json)
                }
            }
        }
        // extraProps is nested as its own Bundle only when at least one value had a supported
        // type.
        val props = extraPropsToBundle(extraProps)
        if (!props.isEmpty) {
            bundle.putBundle("extraProps", props)
        }
        return bundle
    }

    /**
     * Stores the result, even a failed or null one, before counting down; countDown happens-before
     * the return of await, so the released thread sees the stored value.
     */
    private fun onPanelModelResult(latch: CountDownLatch, panelModelResult: QuecResult<DevicePanelModel>?) {
        this.panelModelResult = panelModelResult
        latch.countDown()
    }

    private fun onLanguageResult(latch: CountDownLatch, languageModelResult: QuecResult<DevicePanelLanguageModel>) {
        handleLanguageResult(languageModelResult, latch)
    }

    /**
     * On success, normalizes empty i18n and i18ntime to "" and hands DeviceRouter the language
     * info with the language-code debug flag and the current app language. The result is stored
     * whatever its outcome, so evaluateLoadResults can report a failure, and the latch is counted
     * down last.
     */
    private fun handleLanguageResult(languageModelResult: QuecResult<DevicePanelLanguageModel>, latch: CountDownLatch) {

        if (languageModelResult.successCode()) {
            var languageModel = languageModelResult.data
            if (languageModel != null) {
                val isShowLangCode = CacheConfigManager.getInstance()
                    .get("quec_device_panel_lang_show_code_debug", false) as Boolean
                if (TextUtils.isEmpty(languageModel.i18n)) {
                    languageModel.i18n = ""
                }
                // 如果时间也是空的，也保持一致，上层处理
                if (TextUtils.isEmpty(languageModel.i18ntime)) {
                    languageModel.i18ntime = ""
                }
                DeviceRouter.getInstance().setLanguageInfo(
                    QuecBaseApp.getInstance(),
                    PanelLanguageInfo(isShowLangCode, languageModel.i18ntime, LocaleUtil.getAppLanguage(), languageModel.i18n)
                )

            }
        }
        this.languageModelResult = languageModelResult
        latch.countDown()
    }

    /**
     * Applies a device model delivered after a bundle was posted. deviceInfo is replaced first
     * because updateMatterCats and startPanelChannel read it; then keys, planId and gdid are
     * refreshed, and OTA and the panel channel start again for a non-blank product key.
     */
    private fun refreshDeviceInfo(deviceModel: DeviceModel?) {
        Logger2.debug(logTag, "refreshDeviceInfo::deviceModel is null:" + (deviceModel == null))
        if (deviceModel != null) {
            setDevice(GsonUtil.toJson2(deviceModel))
            DeviceRouter.getInstance().setDevice(getDevice())
            Logger2.debug(logTag, "refreshDeviceInfo::" + getDevice())
            try {
                updateMatterCats()
                setProductKey(deviceModel.productKey)
                setDeviceKey(deviceModel.deviceKey)
                setPlanId(deviceModel.planId)
                setGdid(deviceModel.getGdid())
                // Same no-gdid rule as applyPanelInfo: empty or the literal text "null".
                setNoGdid(TextUtils.isEmpty(getGdid()) || "null" == getGdid())
                if (getProductKey().isNotBlank()) {
                    requestOtaInfo(getProductKey(), getDeviceKey())
                    PanelUtils.startPanelChannel(getDevice())
                }
            } catch (e: JSONException) {
                setLoadingState(false)
                Logger2.error(logTag, e.message)
            }
        }
    }

    /**
     * Stops before downloading when the cached "isOnline" is false or was never stored, posting an
     * error result instead. A successful download goes straight to extractBundle into extractDir;
     * a failed one ends loading and puts the exception message into the error result.
     */
    private fun downloadBundle(url: String, fileDir: String, extractDir: String) {
        val isOnline = CacheConfigManager.getInstance().get("isOnline",false) as Boolean
        if (!isOnline) {
            Logger2.debug(logTag, "downDevicePanel::dialogLiveData::isOnline=$isOnline")
            dialogLiveData2.postValue(
                QuecResult<Any?>(
                    false, -702, -300
                )
            )
            return
        }
        val fileName = FileUtils.getFileName(url)
        FileDownloader.getInstance().download(
            QuecBaseApp.getInstance(), url, fileDir, fileName, object : DownloadCallback {
                override fun onSuccess(downloadedFile: File) {
                    extractBundle(downloadedFile, extractDir)
                }

                override fun onFailure(e: Exception?) {
                    setLoadingState(false)
                    Logger2.debug(logTag, "downDevicePanel::dialogLiveData::downloadFile=" + e?.message)
                    dialogLiveData2.postValue(
                        QuecResult<Any?>(
                            false,
                            -701,
                            -300,
                            e?.message
                        )
                    )
                }
            })
    }

    /**
     * If an extracted bundle exists, it is loaded straight away. Otherwise an archive already on
     * disk is checked against filehash. A match without an extracted bundle is extracted again.
     * A mismatch deletes the archive, clears the extract dir and
     * downloads again. If no archive exists, it is downloaded.
     */
    private fun loadFromModel(model: DevicePanelModel) {
        // All four locations are derived from the model by PanelUtils; zipDir is where
        // findBundleFile looks for an already extracted bundle.
        val url = PanelUtils.getPanelUrl(model)
        val fileDir = PanelUtils.getParentDir(model)
        val zipDir = PanelUtils.getZipDir(model)
        val filePath = PanelUtils.getPanelPath(model)
        val file: File = File(filePath)
        val bundleFile = PanelUtils.findBundleFile(zipDir)
        if (bundleFile != null && bundleFile.exists()) {
            loadBundle(bundleFile)
        } else if (file.exists()) {
            PerfTimer.start("fileExitload")
            // The archive's MD5 is compared with filehash from the model's version info; only a
            // match lets the archive already on disk be reused.
            val md5 = PanelUtils.getFileMd5(file)
            if (TextUtils.equals(md5, model.resultVersionInfo.filehash)) {
                if (bundleFile != null && bundleFile.exists()) {
                    PerfTimer.stop("fileExitload")
                    loadBundle(bundleFile)
                } else {
                    Logger2.error(logTag, "bundleFile not exists")
                    extractBundle(file, zipDir)
                }
            } else {
                // The stale archive and the extract dir are both cleared before the new download,
                // so no old extracted content remains in zipDir for findBundleFile to find.
                FileUtils.delete(file)
                FileUtils.clearDirectoryPath(zipDir)
                downloadBundle(url, fileDir, zipDir)
            }
        } else {
            downloadBundle(url, fileDir, zipDir)
        }
    }

    /**
     * Reads the deviceInfo field rather than a parameter, so callers assign deviceInfo first. When
     * the device has matter info and a MatterCallback is registered in ServiceLocator, it copies
     * each cat's privilege and cat into new QuecMatterCat objects and reports the list; otherwise
     * it does nothing.
     */
    private fun updateMatterCats() {
        if (!TextUtils.isEmpty(deviceInfo)) {
            var deviceModel = GsonUtil.fromJsonObject(
                deviceInfo!!,
                DeviceModel::class.java
            )
            if (deviceModel != null && deviceModel.matterInfo != null) {
                val quecMatterCallback: MatterCallback? =
                    ServiceLocator.get(MatterCallback::class.java)
                if (quecMatterCallback != null) {
                    val catList = deviceModel.matterInfo.catList
                    val matterCatInfoList: MutableList<QuecMatterCat> = ArrayList()
                    for (quecMatterCat in catList) {
                        val matterCatInfo = QuecMatterCat()
                        matterCatInfo.privilege = quecMatterCat.privilege
                        matterCatInfo.cat = quecMatterCat.cat
                        matterCatInfoList.add(matterCatInfo)
                    }
                    quecMatterCallback.onDeviceListChanged(matterCatInfoList)
                }
            }
        }
    }

    /**
     * Maps the session's service type to an area name: 0 gives "china", 1 "europe", 2
     * "northAmerica"; any other value, for example 5, keeps the configured
     * QuecOemAppConfig.basic.area.
     */
    private fun getArea2(): String {
        var type = QuecOemAppConfig.basic.area

        val mode = UserSession.getInstance().getServiceType()
        if (mode == 0) {
            type = "china"
        } else if (mode == 1) {
            type = "europe"
        } else if (mode == 2) {
            type = "northAmerica"
        }
        return type
    }


    /**
     * Expects the mode under "device_panel_mode" as an Int and panel info of the matching type
     * under "device_panel_info". Without a mode it returns with loading already posted true.
     * Without a gdid, modes 0 and 1 go through loadPanelForDevice and mode 2 through
     * startPanelLoad; with a gdid every mode uses the combined request.
     */
    fun initFromBundle(bundle: Bundle) {
        // Requested first so that the "isOnline" value read by downloadBundle can reflect the
        // current network; NetworkStateCallback stores the result.
        NetworkUtil.getCurrentNetworkStatus(NetworkStateCallback(), QuecBaseApp.getInstance())

        setLoadingState(true)
        val panelInfo = bundle.getSerializable(panelInfoKey)
        val panelTypeValue = bundle.getSerializable(panelModeKey)
        if (panelTypeValue == null) return
        // A mode other than 0, 1 or 2, or a null panel info, loads nothing.
        panelType = panelTypeValue as Int
        if (panelType == 0) {
            if (panelInfo != null) {
                val quecDeviceRemotePanelInfo = panelInfo as QuecDeviceRemotePanelInfo
                applyPanelInfo(quecDeviceRemotePanelInfo)
                if (noGdid) {
                    loadPanelForDevice(quecDeviceRemotePanelInfo.device, panelInfo)
                } else {
                    requestPanelWithLanguage(gdid, productKey, deviceKey, panelInfo)
                }
            }
        } else if (panelType == 1) {
            // 本地api RN Bundle Info
            if (panelInfo != null) {
                val quecDeviceA1InfoLite = panelInfo as QuecLocalDevicePanelInfo
                applyPanelInfo(quecDeviceA1InfoLite)
                if (noGdid) {
                    loadPanelForDevice(quecDeviceA1InfoLite.device, panelInfo)
                } else {
                    requestPanelWithLanguage(gdid, productKey, deviceKey, panelInfo)
                }
            }
        } else if (panelType == 2) {
            if (panelInfo != null) {
                val quecDeviceA2Info = panelInfo as QuecDevicePanelInfo
                PerfTimer.start("loading")
                applyPanelInfo(quecDeviceA2Info)

                if (noGdid) {
                    startPanelLoad(productKey, deviceKey)
                } else {
                    // Passing null makes onPanelWithLanguageResult continue through
                    // checkLoadResults to the file and download path rather than launching a
                    // remote or local panel.
                    requestPanelWithLanguage(gdid, productKey, deviceKey, null)
                }
            }
        }
    }

    /**
     * Copies device JSON, token, panelId and extraProps into fields, then parses the device JSON.
     * A null panelId becomes "" so the isNotBlank checks treat it as absent. On malformed JSON,
     * loading ends and any fields set before the failure keep their new values.
     */
    private fun applyPanelInfo(quecDevicePanelInfo: QuecDevicePanelInfo) {
        this.deviceInfo = quecDevicePanelInfo.device
        DeviceRouter.getInstance().setDevice(deviceInfo)
        this.token = quecDevicePanelInfo.token
        val panelId = quecDevicePanelInfo.getPanelId()
        this.panelId = panelId ?: ""
        this.extraProps = quecDevicePanelInfo.getExtraProps()
        Logger2.debug(logTag, "initInfo::" + GsonUtil.toJson2(quecDevicePanelInfo))
        try {
            if (!TextUtils.isEmpty(quecDevicePanelInfo.device)) {
                updateMatterCats()
                val deviceObj = JSONObject(quecDevicePanelInfo.device)
                // optString returns "" for a missing key, so a device without productKey skips the
                // OTA check and panel channel below.
                productKey = deviceObj.optString("productKey")
                deviceKey = deviceObj.optString("deviceKey")
                planId = deviceObj.optLong("planId")

                // org.json's optString can return the text "null" for a JSON null value, which is
                // why that text also counts as no gdid.
                gdid = deviceObj.optString("gdid")
                noGdid = TextUtils.isEmpty(gdid) || "null" == gdid
                // The channel is bound for any parsed device, even with empty keys, while the OTA
                // check and the panel channel need a non-blank product key.
                ChannelManager.getInstance().bindDeviceChannel(productKey, deviceKey)
                if (productKey.isNotBlank()) {
                    requestOtaInfo(productKey, deviceKey)
                    PanelUtils.startPanelChannel(deviceInfo)
                }
            } else {
                Logger2.debug(logTag, "device is null or empty")
            }
        } catch (e: JSONException) {
            setLoadingState(false)
            Logger2.error(logTag, e.message)
        }
    }

    /**
     * Copies only Boolean, Int, Double, String and ArrayList values; others, such as a Long 5L or
     * a Float, are dropped, and null values are skipped.
     */
    private fun extraPropsToBundle(extra: Map<String, Any?>?): Bundle {
        val bundle = Bundle()
        if (extra != null && !extra.isEmpty()) {
            for (key in extra.keys) {
                val `val` = extra[key]
                if (`val` is Boolean) {
                    bundle.putBoolean(key, (`val`))
                } else if (`val` is Int) {
                    bundle.putInt(key, `val`)
                } else if (`val` is Double) {
                    bundle.putDouble(key, `val`)
                } else if (`val` is String) {
                    bundle.putString(key, `val`)
                } else if (`val` is ArrayList<*>) {
                    bundle.putStringArrayList(key, `val` as ArrayList<String?>)
                }
            }
        }
        return bundle
    }

    /**
     * Runs on the main thread once both requests have finished. Both results must exist and
     * succeed to go on to loadFromModel; otherwise a failed panel result is reported ahead of a
     * failed language result, each with its own code and message.
     */
    private fun evaluateLoadResults() {
        if (languageModelResult != null && languageModelResult!!.successCode() && panelModelResult != null && panelModelResult!!.successCode()) {
            loadFromModel(panelModelResult!!.data as DevicePanelModel)
        } else {
            if (panelModelResult != null && !panelModelResult!!.successCode()) {
                Logger2.debug(logTag, "countDownLatchNext::dialogLiveData::devicePanelModelResult false")
                dialogLiveData2.postValue(
                    QuecResult<Any?>(
                        false,
                        panelModelResult!!.code,
                        -100,
                        panelModelResult?.msg ?: ""
                    )
                )
            } else if (languageModelResult != null && !languageModelResult!!.successCode()) {
                Logger2.debug(logTag, "countDownLatchNext::dialogLiveData::languageModelResult false")

                dialogLiveData2.postValue(
                    QuecResult<Any?>(
                        false,
                        languageModelResult!!.code,
                        -200,
                        languageModelResult?.msg ?: ""
                    )
                )
            }
        }
    }

    /**
     * Used for mode 2 without a gdid. The outer task waits on the latch while the two requests run
     * as separate tasks; after both count down, checkLoadResults hands the decision to the main
     * thread.
     */
    private fun startPanelLoad(pk: String?, dk: String?) {
        ThreadUtils.execute {
            // 等待面板与语言两个请求都返回
            val countDownLatch = CountDownLatch(2)
            ThreadUtils.execute {
                requestPanelModel(
                    pk, countDownLatch
                )
            }
            ThreadUtils.execute {
                requestLanguageModel(
                    pk, countDownLatch
                )
            }
            try {
                countDownLatch.await()
                checkLoadResults()
            } catch (e: InterruptedException) {
                Logger2.error(logTag, e.message)
            }
        }
    }

    /**
     * Used for modes 0 and 1 without a gdid. After both requests finish, the stored results feed
     * buildBundle, and the panel is launched by mode from finalPanelInfo.
     */
    private fun loadPanelForDevice(deviceInfo: String?, finalPanelInfo: Serializable) {
        var jsonObject: JSONObject? = null
        try {
            if (deviceInfo != null) {
                jsonObject = JSONObject(deviceInfo)
            }
        } catch (e: JSONException) {

            Logger2.error(logTag, e.message)
        }

        // A missing productKey yields "0", which is non-empty and goes to the product request;
        // null or malformed device JSON leaves pk null, which with a blank panelId makes
        // requestPanelModel count down at once.
        val pk = jsonObject?.optString("productKey", "0")


        ThreadUtils.execute {
            // 等待面板与语言两个请求都返回
            val countDownLatch = CountDownLatch(2)
            ThreadUtils.execute {
                requestPanelModel(
                    pk, countDownLatch
                )
            }
            ThreadUtils.execute {
                requestLanguageModel(
                    pk, countDownLatch
                )
            }
            try {

                countDownLatch.await()
                if (panelType == 0) {
                    loadRemotePanel(finalPanelInfo as QuecDeviceRemotePanelInfo)
                } else if (panelType == 1) {
                    onLocalPanelLoad(finalPanelInfo as QuecLocalDevicePanelInfo)
                }
            } catch (e: InterruptedException) {

                Logger2.error(logTag, e.message)
            }
        }
    }


    /**
     * On success with both parts present, wraps them as successful results with code 200, so
     * evaluateLoadResults and buildBundle treat them like the separate requests. Missing i18n
     * becomes "" and missing i18ntime "0". A success with null data returns silently; a failure
     * posts the response code in both code positions.
     */
    private fun onPanelWithLanguageResult(
        finalPanelInfo: Serializable?, panelResult: QuecResult<Pair<DevicePanelModel, DevicePanelLanguageModel>>
    ) {
        if (panelResult.successCode()) {
            val pair = panelResult.getData() ?: return
            val devicePanelModel = pair.first

            val quecVersionLanguageModel = pair.second
            if (devicePanelModel != null && quecVersionLanguageModel != null) {
                panelModelResult = QuecResult(true, devicePanelModel, 200)
                languageModelResult = QuecResult(true, quecVersionLanguageModel, 200)
                val isShowLangCode = CacheConfigManager.getInstance()
                    .get("quec_device_panel_lang_show_code_debug", false) as Boolean
                val i18n = if (quecVersionLanguageModel.i18n != null) quecVersionLanguageModel.i18n else ""
                val i18ntime = if (quecVersionLanguageModel.i18ntime != null) quecVersionLanguageModel.i18ntime else "0"
                DeviceRouter.getInstance().setLanguageInfo(
                    QuecBaseApp.getInstance(),
                    PanelLanguageInfo(isShowLangCode, i18ntime, LocaleUtil.getAppLanguage(), i18n)
                )
                // Modes 0 and 1 launch directly from their panel info here, so the separate
                // evaluation step runs only for mode 2.
                if (finalPanelInfo != null) {
                    if (panelType == 0) {
                        loadRemotePanel(
                            finalPanelInfo as QuecDeviceRemotePanelInfo
                        )
                    } else if (panelType == 1) {
                        onLocalPanelLoad(
                            finalPanelInfo as QuecLocalDevicePanelInfo
                        )
                    }
                } else {
                    checkLoadResults()
                }
            }
        } else {
            Logger2.debug(
                logTag, "requestGroupPanel::dialogLiveData::request fail=" + GsonUtil.toJson2(panelResult)
            )

            dialogLiveData2.postValue(QuecResult(false, panelResult.getCode(), panelResult.getCode(), panelResult.getMsg()))
        }
    }

    /**
     * Remote panels skip all file handling: the URL and module name from the panel info are posted
     * directly with the last flag true, while loadBundle posts false for local files.
     */
    private fun loadRemotePanel(
        quecDeviceRemotePanelInfo: QuecDeviceRemotePanelInfo
    ) {
        postBundleInfo(
            QuecBundleInfo(
                quecDeviceRemotePanelInfo.url, quecDeviceRemotePanelInfo.moduleName, "index", buildBundle(), true
            )
        )
    }

    /**
     * Posting is followed by registering the device model callback, so device updates reach
     * refreshDeviceInfo only after a bundle has been posted.
     */
    private fun postBundleInfo(bundleInfo: QuecBundleInfo) {
        bundleInfoLiveData.postValue(bundleInfo)
        fetchDeviceModel()
    }

    /**
     * Needs either a panelId or device JSON to build the launch Bundle; with neither, loading ends
     * without posting. Local bundles always use module name "QuecRNAPP" and entry "index".
     */
    private fun loadBundle(bundleFile: File?) {
        if (bundleFile != null && bundleFile.exists()) {
            if (panelId.isBlank() && deviceInfo == null) {
                setLoadingState(false)
                Logger2.error(logTag, "device is empty!")
            } else {
                val quecBundleInfo = QuecBundleInfo(
                    bundleFile.path, "QuecRNAPP", "index", buildBundle(), false
                )
                PerfTimer.stop("loading")
                postBundleInfo(quecBundleInfo)
            }
        } else {
            setLoadingState(false)
            Logger2.error(logTag, "bundleFile is empty!")
        }
    }

    /**
     * The archive type is taken from the suffix: ".zip" is unzipped and ".tar" or ".tar.gz" goes through
     * untarGz. Any other suffix leaves the result null, so it also reaches the "unzip file empty"
     * branch.
     */
    private fun extractBundle(file: File?, fileSubDir: String) {
        PanelUtils.saveFileMd5(file)
        if (file != null && file.exists()) {
            try {
                var unzipResult: Collection<*>? = null
                if (file.name.endsWith(".zip")) {
                    unzipResult = ArchiveUtils.unzip(file, File(fileSubDir))
                } else if (file.name.endsWith(".tar") || file.name.endsWith(".tar.gz")) {
                    unzipResult = ArchiveUtils.untarGz(file, fileSubDir)
                } else {
                    setLoadingState(false)
                    Logger2.error(logTag, "file not zip or tar.gz")
                }
                // Extraction counts as successful only when it returned at least one entry; the
                // bundle file is then searched for in fileSubDir.
                if (unzipResult != null && unzipResult.isNotEmpty()) {
                    val bundleFile = PanelUtils.findBundleFile(fileSubDir)
                    loadBundle(bundleFile)
                } else {
                    setLoadingState(false)
                    Logger2.error(logTag, "unzip file empty")
                }
            } catch (e: IOException) {
                Logger2.error(logTag, e.toString())
                setLoadingState(false)
                // IO errors during extraction end loading and post an error result carrying the
                // exception message.
                dialogLiveData2.postValue(QuecResult<Any?>(false, -301, -300, e.message))
            }
        } else {
            setLoadingState(false)
            Logger2.error(logTag, "zip file not exists")
        }
    }


    /**
     * Registers refreshDeviceInfo as the repository's device model callback, casting the result
     * data to DeviceModel; onCleared sets it back to null.
     */
    private fun fetchDeviceModel() {
        panelRepository.setDeviceModelCallback { result -> refreshDeviceInfo(result.data as DeviceModel?) }
    }

    /**
     * Mode 1: the panel archive ships as an app asset. Search order is an extracted bundle under
     * unZipPath, then an already copied archive at newPath, then a fresh copy from assets; both
     * archive routes go through extractBundle.
     */
    private fun onLocalPanelLoad(quecDeviceA1Info: QuecLocalDevicePanelInfo) {


        val assetsFilePath = quecDeviceA1Info.getAssetsPath()
        val fileFile: String = FileUtils.joinPath(
            StoragePaths.filesRoot,
            FileUtils.getBaseName(assetsFilePath)
        )
        // The extract dir is a subfolder with the same base name inside fileFile, so the copied
        // archive and its extracted tree sit side by side.
        val unZipPath: String = FileUtils.joinPath(
                fileFile, FileUtils.getBaseName(
                assetsFilePath
            )
        )
        val bundleFile = PanelUtils.findBundleFile(unZipPath)

        if (bundleFile != null && bundleFile.exists()) {
            loadBundle(bundleFile)
        } else {
            val newPath: String = FileUtils.joinPath(
                    fileFile, FileUtils.getFileName(
                    assetsFilePath
                )
            )
            val newFile = File(newPath)
            if (newFile.exists()) {
                extractBundle(newFile, unZipPath)
            } else {
                var copyFileName =
                    FileUtils.removeTarGzSuffix(assetsFilePath)
                var isCopySuccess = AssetUtils.copy(
                    copyFileName, newPath
                )
                if (isCopySuccess) {
                    extractBundle(newFile, unZipPath)
                } else {
                    setLoadingState(false)
                    Logger2.error(logTag, "copy asset file error!")
                }
            }
        }
    }


    fun getProductKey(): String {
        return productKey
    }

    fun loadingLiveData2(): MutableLiveData<Boolean> {
        return loadingLiveData6
    }

    fun setProductKey(productKey: String) {
        this.productKey = productKey
    }

    fun getGdid(): String? {
        return gdid
    }

    fun getBundleInfoLiveData(): MutableLiveData<QuecBundleInfo> {
        return bundleInfoLiveData
    }

    fun getDeviceKey(): String {
        return deviceKey
    }

    fun setNoGdid(noGdid: Boolean) {
        this.noGdid = noGdid
    }

    fun getOtaInfoLiveData(): MutableLiveData<QuecOtaInfo> {
        return otaInfoLiveData
    }


    /**
     * Receives the error results from the network check, download, extraction and request failure
     * paths.
     */
    val panelDialogLiveData: MutableLiveData<QuecResult<*>>
        get() = dialogLiveData2

    fun setDeviceKey(deviceKey: String) {
        this.deviceKey = deviceKey
    }


    /**
     * Uses the current keys, which stay empty until a device has been parsed.
     */
    fun isChannelConnected(): Boolean {
        return ChannelManager.getInstance()
            .isDeviceOnline(productKey, deviceKey)
    }


    /**
     * Drops the device model callback registered by fetchDeviceModel and clears the channel record
     * for the last known product and device keys.
     */
    override fun onCleared() {
        super.onCleared()
        panelRepository.setDeviceModelCallback(null)

        ChannelManager.getInstance().clearDeviceRecord(productKey, deviceKey)
    }

    /**
     * Logs null for a missing result and otherwise its success flag, then moves the decision to
     * the main thread with ThreadUtils.postToMain, whichever thread it was called on.
     */
    private fun checkLoadResults() {
        Logger2.debug(
            logTag,
            "languageModelResult code = " + (if (this.languageModelResult == null) null else languageModelResult?.successCode()) + ",devicePanelModelResult code = " + (if (this.panelModelResult == null) null else panelModelResult?.successCode())
        )

        ThreadUtils.postToMain(Runnable { this.evaluateLoadResults() })
    }

    fun getCodeLiveData(): MutableLiveData<Int> {
        return codeLiveData
    }


    /**
     * Device JSON as last set by applyPanelInfo or refreshDeviceInfo.
     */
    fun getDevice(): String? {
        return deviceInfo
    }

    fun setDevice(device: String?) {
        this.deviceInfo = device
    }

    fun setPlanId(planId: Long) {
        this.planId = planId
    }

    fun setGdid(gdid: String?) {
        this.gdid = gdid
    }
}
