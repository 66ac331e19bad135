/*
 * Implements the main-screen service: it opens the main activity, switches device panels, shows
 * messages and changes the tab bar, mostly by delegating to the MainTabUtil singleton and
 * RouteManager. openDevicePanel is the central path. When called from a foreground activity with
 * DeviceModel JSON in the bundle, it selects the tab and, if a device panel for a different device
 * is showing, looks that device up in MainTabUtil's list (filled from the home cache for the
 * current uid when empty) and hands the bundle to changeBusinessPanel, which forwards the JSON to
 * DeviceRouter. Otherwise it navigates to the main activity with the tab position and the bundle
 * as extras. A panelVisible flag in the companion object is shared by all instances.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cache.CacheConfigManager
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.HomeDataCache
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.oem.config.utils.QuecOemConfigUtil
import router.DeviceRouter
import app.log.Logger2
import app.maintab.MainTabUtil
import app.router.RouteManager
import ErrorToaster.ActivityHelper
import service.MainServiceBase

class MainServiceImpl : MainServiceBase() {
    private val TAG = "QuecMainServiceImpl"
    companion object {
        /**
         * Kept in the companion, so every instance shares one flag; setPanelVisible on any
         * instance writes it and getPanelVisible reads it without an instance.
         */
        private var panelVisible = false
        fun getPanelVisible(): Boolean {
            return panelVisible
        }
    }

    override fun setPanelVisible(visible: Boolean) {
        panelVisible = visible
    }

    override fun openDevicePanel(
        context: Context,
        tabPosition: Int,
        bundle: Bundle
    ) {
        val intent = Intent()
        // The tab position travels as an extra so the main activity can select the tab when
        // reached by navigation; the bundle is merged in after it, so a bundle key with the same
        // name replaces this value.
        intent.putExtra("quec_main_specified_tab_position", tabPosition)
        intent.putExtras(bundle)
        if (context is Activity) {
            val activity = context as Activity
            // 当前页面在前台时，直接切换面板，不重新跳转主页
            if (ActivityHelper.getInstance().isForegroundActivity(activity)) {
                // The device arrives as DeviceModel JSON under this key; the empty default sends a
                // missing key to the branch that logs and then navigates.
                val deviceInfo = bundle.getString("quec_main_panel_device_MODEL", "")
                Logger2.debug(TAG, "deviceInfo = $deviceInfo")
                if (!TextUtils.isEmpty(deviceInfo)) {
                    // The tab is selected before parsing, so it changes even when the JSON gives
                    // no model or no panel is switched.
                    MainTabUtil.getInstance().onTabSelected(tabPosition)
                    val panelDeviceModel = GsonUtil.fromJsonObject(deviceInfo, DeviceModel::class.java)
                    if (panelDeviceModel != null) {
                        // Three panel states: missing switches nothing, ready compares devices,
                        // and any other state is logged as an error.
                        if (MainTabUtil.getInstance().isDevicePanelMissing()) {
                            Logger2.debug(TAG,  "业务面板不切换")
                        } else if (MainTabUtil.getInstance().isDevicePanelReady()) {
                            val currentDeviceModel = MainTabUtil.getInstance().currentDeviceModel
                            // A device is identified by the pair productKey plus deviceKey;
                            // TextUtils.equals also counts two nulls as equal.
                            if (TextUtils.equals(currentDeviceModel.productKey, panelDeviceModel.productKey)
                                && TextUtils.equals(currentDeviceModel.deviceKey, panelDeviceModel.deviceKey)
                            ) {
                                // 当前展示的是已展示的面板，不用切换面板
                                Logger2.debug(TAG,  "当前设备正在显示,不切换")
                            } else {
                                var deviceList = MainTabUtil.getInstance().deviceModels
                                // With no list in MainTabUtil, the list is parsed from the home
                                // cache stored under the current uid and written back, so later
                                // calls skip this parse.
                                if (deviceList.isNullOrEmpty()) {
                                    val cacheJson = HomeDataCache.getHomeValue2(
                                        CacheConfigManager.getInstance().getString(
                                            "uid","")
                                    )
                                    if (!TextUtils.isEmpty(cacheJson)) {
                                        deviceList = GsonUtil.fromJsonArray(cacheJson, DeviceModel::class.java)
                                        MainTabUtil.getInstance().setDeviceModels(deviceList)
                                    }
                                }
                                var isDeviceHit = false
                                if (deviceList != null  && !deviceList.isEmpty()) {
                                    // Stops at the first device matching both keys; the original
                                    // bundle, not the parsed model, is passed on, so
                                    // changeBusinessPanel reads the JSON from the bundle again.
                                    for (deviceModel in deviceList) {
                                        if (TextUtils.equals(
                                                deviceModel.productKey,
                                                panelDeviceModel.productKey
                                            ) && TextUtils.equals(
                                                deviceModel.deviceKey,
                                                panelDeviceModel.deviceKey
                                            )
                                        ) {
                                            isDeviceHit = true
                                            changeBusinessPanel(context, bundle)
                                            break
                                        }
                                    }
                                    // On a miss the whole list is logged as JSON and nothing is
                                    // switched or opened.
                                    if (!isDeviceHit) {
                                        Logger2.debug(TAG, "list = ${GsonUtil.toJson2(deviceList)}")
                                        Logger2.error(TAG, "错误::设备列表未发现该设备!!")
                                    }
                                }else{
                                    Logger2.debug(TAG, "错误::当前设备列表为空!!")
                                }
                            }
                        } else {
                            Logger2.error(TAG, "错误::当前非业务非设备面板显示!!")
                        }
                    } else {
                        Logger2.error(TAG, "错误::设备信息为空!!")
                    }
                } else {
                    Logger2.error(TAG, "错误::设备信息为空!!")
                    // Foreground but no device JSON: falls back to opening the main activity with
                    // the tab position.
                    RouteManager.getInstance().navigateWithIntent(
                        context,
                        "QUEC_MAIN_MAIN_ACTIVITY",
                        intent
                    )
                }
            } else {
                RouteManager.getInstance().navigateWithIntent(context, "QUEC_MAIN_MAIN_ACTIVITY", intent)
            }
        } else {
            // Non-activity contexts always navigate, leaving tab selection to the main activity.
            RouteManager.getInstance().navigateWithIntent(context, "QUEC_MAIN_MAIN_ACTIVITY", intent)
        }
    }

    override fun refreshDeviceList(context: Context) {
        MainTabUtil.getInstance().hideTabView()
    }

    override fun restartMainActivity(context: Context) {
        val intent = Intent()
        // NEW_TASK with CLEAR_TASK clears the existing task and starts the main activity as the
        // root of a new one, which also allows starting from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            RouteManager.getInstance().navigateWithIntent(context, "QUEC_MAIN_MAIN_ACTIVITY", intent)
    }
    override fun pauseDeviceService(context: Context) {
        MainTabUtil.getInstance().expandMainBar()
    }

    override fun showTabBar(context: Context) {
        MainTabUtil.getInstance().showTabView()
    }

    override fun clearDeviceCache(context: Context) {
        MainTabUtil.getInstance().collapseMainBar()
    }

    override fun switchDevicePanel(context: Context?, deviceInfo: String?) {
        // Null or blank JSON is only logged; otherwise the parsed model goes to
        // MainTabUtil.updateDeviceModel.
        if (!deviceInfo.isNullOrBlank()) {
            val panelDeviceModel = GsonUtil.fromJsonObject(deviceInfo, DeviceModel::class.java)
            MainTabUtil.getInstance().updateDeviceModel(panelDeviceModel)
        } else {
            Logger2.error(TAG,"switchDevicePanel::deviceInfo is empty!")
        }
    }

    override fun openDevicePanelAt(context: Context, tabPosition: Int) {
        // An empty bundle holds no device JSON, so openDevicePanel always ends in navigation to
        // the main activity with only the tab position, whether or not the context is a foreground
        // activity.
        openDevicePanel(context, tabPosition, Bundle())
    }

    override fun openCurrentPanel(context: Context) {
        openDevicePanelAt(context, MainTabUtil.getInstance().tab3Index)
    }

    override fun releaseDeviceService(context: Context) {
        MainTabUtil.getInstance().refreshCurrentTab()
    }

    /**
     * 改变业务面板
     */
    override fun changeBusinessPanel(context: Context, bundle: Bundle?) {
        Logger2.debug(TAG, "changeBusinessPanel")
        // A null bundle is ignored without logging, a blank model string is logged; the !! cannot
        // throw because isNullOrBlank has already ruled out null.
        if (bundle != null) {
            val deviceModelStr = bundle.getString("quec_main_panel_device_MODEL", "")
            if (!deviceModelStr.isNullOrBlank()) {
                DeviceRouter.getInstance().switchBusinessPanel(context, deviceModelStr!!)
            } else {
                Logger2.error(TAG, "deviceModelStr is empty!")
            }
        }
    }

    override fun getMainActivityClass(context: Context): Class<out Activity> {
        // Resolves the activity class registered under this route key without starting it.
        return RouteManager.getInstance().getActivityClass("QUEC_MAIN_MAIN_ACTIVITY")
    }

    override fun getWelcomeActivityClass(context: Context): Class<out Activity> {
        return RouteManager.getInstance().getActivityClass("QUEC_MAIN_WELCOME_ACTIVITY")
    }

    override fun openMainActivity(context: Context) {
        RouteManager.getInstance().navigateWithIntent(context, "QUEC_MAIN_MAIN_ACTIVITY", Intent())
    }

    // 携带message跳转到主页
    override fun openMessagePanel(context: Context, message: String?) {
        // In the energy app a foreground activity shows the message in place through MainTabUtil
        // instead of rebuilding the main activity.
        if (context is Activity && QuecOemConfigUtil.isEnergyApp() && ActivityHelper.getInstance().isForegroundActivity(context)){
            MainTabUtil.getInstance().showActivityMessage(message)
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        // The message extra is added only when non-empty, while the key extra is always set.
        if (!TextUtils.isEmpty(message))
            bundle.putString("msg_key", message)
        bundle.putString("key", "TURE")
        // Same flags as restartMainActivity, so the main activity starts fresh in a cleared task
        // carrying the bundle.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtras(bundle)
        RouteManager.getInstance().navigateWithIntent(
            context,
            "QUEC_MAIN_MAIN_ACTIVITY",
            intent
        )
    }
}
