/*
 * Drives the wifi setup screen for one BLE-connected device. initDevice must run first: it stores
 * the keys and channel, watches BLE state and starts loadWifiList, which reads the device's
 * current ssid, then the networks the device reports, merges cached passwords, sorts them and
 * publishes them through LiveData. startWifiConfig hands ssid and password to the config service.
 * configListener receives the outcome and calls stopConfig, which detaches the listener and clears
 * the loading flags. The callbacks write the shared fields wifiList, deviceCurrentSsid and
 * bleReady, and updateCurrentWifi reads them.
 */
package com.galrenex.business.smart.config.device.netConfig

import permissionstate.WifiSignalHelper

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cache.CacheConfigManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecDisposable
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.business.smart.config.device.bean.SsidBean
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import com.galrenex.sdk.mvvm.QuecBaseViewModel
import com.galrenex.sdk.smart.config.bean.ConfigException
import com.galrenex.sdk.smart.config.service.QuecDeviceNetConfigService
import listener.ConfigListener
import device.client.IotChannel
import app.log.Logger2
import app.smartconfig.DeviceHelper
import wifi.WifiItem

class QuecDeviceNetConfigViewModel : QuecBaseViewModel() {
    private lateinit var deviceClient: IotChannel
    /**
     * Filled from the device status reply in loadWifiList and stays empty until then, or when the
     * reply carries no ssid.
     */
    private var deviceCurrentSsid = ""
    private var currentPhoneSsid = ""
    private var configSsidBean: SsidBean? = null
    /**
     * Holds the sorted device scan plus a trailing default item, and updateCurrentWifi splits it
     * into the current entry and the rest.
     */
    private val wifiList = mutableListOf<WifiItem>()
    private val smartConfigService = QuecDeviceNetConfigService
    private var productKey = ""
    private var deviceKey = ""
    private var disposable: QuecDisposable? = null
    // Cleared once the device's BLE connection state changes
    private var bleReady = true
    val wifiListData = MutableLiveData<List<WifiItem>>()
    val wifiListLoadingData = MutableLiveData<Boolean>()
    val wifiConfigLoadingData = MutableLiveData<Boolean>()
    val currentWifiData = MutableLiveData<WifiItem?>()
    val deviceConfigResult = MutableLiveData<ConfigException?>()
    val deviceConfigFinishedData = MutableLiveData<Boolean>()

    /**
     * Reads true only while wifiConfigLoadingData holds true, so a null value counts as not
     * configuring.
     */
    private val isWifiConfiguring: Boolean
        get() {
            val isInConfig = wifiConfigLoadingData.value == true
            logMessage("isInConfig: $isInConfig")
            return isInConfig
        }

    private val configListener = object : ConfigListener {
        override fun onResult(
            device: QuecDeviceModel,
            success: Boolean,
            exception: ConfigException?,
        ) {
            // On success the entered ssid and password are saved, and posting null tells observers
            // the result carries no error.
            if (success) {
                configSsidBean?.let {
                    DeviceHelper.saveWifi(it)
                }
                deviceConfigResult.postValue(null)
            } else {
                // While BLE is still up, the error is shown and the current wifi refreshed after
                // 200 ms; after any BLE state change the screen is told to finish instead.
                if (bleReady) {
                    deviceConfigResult.postValue(exception)
                    ThreadUtils.postDelayed(200) {
                        updateCurrentWifi()
                    }
                } else {
                    deviceConfigFinishedData.postValue(true)
                }
            }
            // Runs in both branches, so every result detaches the listener and resets the loading
            // state.
            stopConfig()
        }

        override fun onStart(device: QuecDeviceModel) {}
    }

    private fun logMessage(message: String) {
        Logger2.info(TAG, message)
    }

    private fun updateCurrentWifi() {
        logMessage("checkCurrentDeviceWifi")
        // find yields null when no scanned network matches, so currentWifiData can be posted null.
        val currentWifi = wifiList.find { it.wifiInfo.ssid == deviceCurrentSsid }
        // While configuring, the entry chosen by setCurrentWifi is kept rather than replaced by
        // the device's reported ssid.
        if (!isWifiConfiguring) {
            currentWifiData.postValue(currentWifi)
        }
        wifiListData.postValue(wifiList.filter { it.wifiInfo.ssid != deviceCurrentSsid })
    }

    private fun setCurrentWifi(ssid: String) {
        val currentWifi = wifiList.find { it.wifiInfo.ssid == ssid }
        // An ssid missing from the scan gets a placeholder entry with rssi 100, and wifiListData
        // is then left as it was.
        val currentData = if (currentWifi != null) {
            wifiListData.postValue(wifiList.filter { it.wifiInfo.ssid != ssid })
            currentWifi
        } else {
            val wifiApInfo = WifiApInfo().apply {
                this.ssid = ssid
                this.rssi = 100
            }
            WifiItem(wifiApInfo)
        }
        currentWifiData.postValue(currentData)
    }

    // Lower weight sorts first: the phone's current wifi, then saved ones; manual input goes last
    private fun sortWeight(item: WifiItem): Long {
        // Example: rssi -60 gives 60; as the phone's current wifi it drops to -9940, and with a
        // saved password to -10940; an input item gets 20000 added.
        var weight = -item.wifiInfo.rssi
        if (item.isCurrentPhoneWifi) {
            weight -= 10000
        }
        if (item.password.isNotEmpty()) {
            weight -= 1000
        }
        return if (item.wifiInfo.isInput) weight + 20000 else weight
    }

    fun loadWifiList() {
        logMessage("loadWifiList")
        wifiListLoadingData.postValue(true)
        val params = QuecIotDataPointsModel.DataModel().apply {
            this.id = 8
            this.dataType = "2"
        }
        // The reply is cast to DeviceStatus for its ssid; a null reply or ssid leaves
        // deviceCurrentSsid empty.
        deviceClient.requestDataPoints(DataSendMode.QuecIotDataSendModeBLE, listOf(params)) {
            if (it.isSuccess) {
                deviceCurrentSsid = (it.data as DeviceStatus?)?.ssid ?: ""
                logMessage("deviceCurrentSsid: $deviceCurrentSsid")
                // Queried only after the status read succeeds, so deviceCurrentSsid is set before
                // updateCurrentWifi splits the list.
                deviceClient.queryChildDevices(DataSendMode.QuecIotDataSendModeBLE) { ret ->
                    wifiListLoadingData.postValue(false)
                    setLoading(false)
                    if (ret.isSuccess) {
                        val savedText = CacheConfigManager.instance.getString(WIFI_DATA, "")
                        // Gson returns null for empty text, so with nothing cached the saved list
                        // falls back to empty.
                        val savedList = Gson().fromJson<List<SsidBean>?>(
                            savedText, object : TypeToken<List<SsidBean>>() {}.type
                        ) ?: emptyList()
                        // Blank ssids are dropped and duplicate ssids keep their first entry
                        // before each is matched to a saved password.
                        val finalList = ret.data.filter { s -> !s.ssid.isNullOrEmpty() }
                            .distinctBy { s -> s.ssid }
                            .map { info ->
                                WifiItem(
                                    info, currentPhoneSsid == info.ssid, savedList.find { s ->
                                        s.ssid == info.ssid
                                    }?.pwd ?: ""
                                )
                            }
                            .sortedBy { s -> sortWeight(s) }
                        logMessage("device ret wifi list count: ${ret.data.size} ,final count: ${finalList.size}")
                        // Clearing first keeps repeated loads from duplicating entries, and the
                        // default item is added after sorting so it always ends the list.
                        wifiList.clear()
                        wifiList.addAll(finalList)
                        wifiList.add(WifiItem(WifiSignalHelper.createDefaultWifiItem()))
                        updateCurrentWifi()
                    } else {
                        handleResult(ret)
                    }
                }
            } else {
                wifiListLoadingData.postValue(false)
                setLoading(false)
                handleResult(it)
            }
        }
    }

    fun startWifiConfig(ssid: String, pwd: String) {
        logMessage("configWifi ssid: $ssid")
        wifiConfigLoadingData.postValue(true)
        this.setCurrentWifi(ssid)
        this.configSsidBean = SsidBean(ssid, pwd)
        smartConfigService.addListener(configListener)
        smartConfigService.startConfig(
            listOf(QuecDeviceModel(productKey, deviceKey)), ssid, pwd
        )
    }

    fun releaseDisposable() {
        disposable?.remove()
    }

    fun initDevice(pk: String, dk: String, deviceClient: IotChannel) {
        this.deviceClient = deviceClient
        this.productKey = pk
        this.deviceKey = dk
        // Only events for this productKey and deviceKey count, and both connect and disconnect
        // clear bleReady; outside configuration the screen finishes at once. The handle is kept
        // for releaseDisposable.
        this.disposable = BleManagerImpl.addStatusListener { _pk, _dk, aBoolean ->
            if (this.productKey == _pk && this.deviceKey == _dk) {
                logMessage("ble connect state change: $aBoolean")
                logMessage("wifiConfigLoadingData.value: ${wifiConfigLoadingData.value}")
                bleReady = false
                if (wifiConfigLoadingData.value != true) {
                    deviceConfigFinishedData.postValue(true)
                }
            }
        }
        // The load is asynchronous, so the default item is published now and replaced when the
        // load rebuilds wifiList.
        loadWifiList()
        wifiList.add(WifiItem(WifiSignalHelper.createDefaultWifiItem()))
        updateCurrentWifi()
    }

    fun stopConfig() {
        smartConfigService.removeListener(configListener)
        // cancelAll and clearing the flags are run on the main thread.
        ThreadUtils.postToMain {
            smartConfigService.cancelAll()
            wifiConfigLoadingData.postValue(false)
            setLoading(false)
        }
    }

    fun updateCurrentPhoneWifi(context: Context) {
        val info = DeviceHelper.currentWifi(context)
        logMessage("checkCurrentWifi, current phone ssid: ${info.ssid}")
        // An unchanged phone ssid returns early without re-sorting.
        if (currentPhoneSsid == info.ssid) {
            logMessage("currentPhoneWifiData: $currentPhoneSsid not change")
            return
        }
        currentPhoneSsid = info.ssid
        // During configuration the new ssid is recorded but the shown list is left untouched.
        if (isWifiConfiguring) {
            return
        }
        // Flags are changed in place on the currently posted items, then a re-sorted copy is
        // posted; with no list yet nothing happens.
        wifiListData.value?.let { list ->
            list.forEach { wifiItem ->
                wifiItem.isCurrentPhoneWifi = wifiItem.wifiInfo.ssid == info.ssid
            }
            wifiListData.postValue(list.sortedBy { sortWeight(it) })
        }
    }

    companion object {
        private const val TAG = "QuecDeviceNetConfigViewModel"
        /**
         * Cache key for the JSON list of saved ssid and password pairs read in loadWifiList.
         */
        private const val WIFI_DATA = "wifi_data"
    }
}
