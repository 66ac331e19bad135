/*
 * Loads the app's OEM configuration from YAML, either from a plain stream or from an asset file
 * whose text may be encrypted, and publishes the result into QuecOemAppConfig. Each parse entry
 * point reads YAML, converts the parsed tree to JSON and then into OriginalConfigData, stores it
 * in configData and calls applyConfig. applyConfig copies each section with a fallback to
 * DefaultConfig, then builds the tab bar through getAppTab and the user-centre menu through
 * getUserCenterConfig. A later parse replaces configData and rewrites every published field.
 */
package com.galrenex.oem.config

import android.text.TextUtils
import com.esotericsoftware.yamlbeans.YamlReader
import com.galrenex.basic.common.utils.BytesCodec
import com.galrenex.basic.common.utils.ByteTextUtils
import com.galrenex.basic.common.utils.FileStreamWriter
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.KeyEncoder
import com.galrenex.oem.config.common.AppTab
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel
import com.galrenex.oem.config.common.QuecUserCenterConfigModel
import com.galrenex.oem.config.common.QuecUserCenterMainModel
import com.galrenex.oem.config.common.QuecUserCenterSubModel
import com.galrenex.oem.config.common.Tab
import com.galrenex.oem.config.utils.QuecUserCenterConfigUtil
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import app.log.Logger2

object QuecOemConfigManager {
    private const val TAG = "QuecOemConfigManager"

    /**
     * Indexes into tabNameArr, tabModuleNameArr and tabIcons, so the three arrays must stay the
     * same length and in the same order.
     */
    const val TAB1 = 0
    const val TAB2 = 1
    const val TAB3 = 2

    /**
     * Indexes into each two-element icon pair: position 0 is the unselected icon and position 1 is
     * the selected one.
     */
    const val TAB_NORMAL = 0
    const val TAB_SELECTED = 1

    /**
     * Holds the most recently parsed config and stays null until a parse succeeds. applyConfig and
     * getAppTab read it, so they must run after it is assigned.
     */
    private var configData: OriginalConfigData? = null
    val tabModuleNameArr = arrayOf("QuecHomePageModule", "QuecDeviceGroupModule", "QuecHomePageModule")
    val tabNameArr =
        arrayOf("quec_tab1_title", "quec_tab2_title_scene", "quec_tab3_title")
    private val tabIcon1 = arrayOf("quec_icon_tab1_normal", "quec_icon_tab1_selected")
    private val tabIcon2 = arrayOf("quec_icon_tab2_normal", "quec_icon_tab2_selected")
    private val tabIcon3 = arrayOf("quec_icon_tab3_normal", "quec_icon_tab3_selected")
    /**
     * Row i is the icon pair for tab i, looked up with TAB1..TAB3 and TAB_NORMAL/TAB_SELECTED.
     */
    private val tabIcons by lazy {
        arrayOf(tabIcon1, tabIcon2, tabIcon3)
    }

    const val OLD_GROUP_NAME = "quec_tab2_title"

    private val TRANSFORMATION = "AES/ECB/PKCS7Padding"
    private val CHARSETNAME = "UTF-8"
    private val ENCRYPTKEY = "PLACEHOLDER"
    var isHaveSmart = false

    @SuppressWarnings("LongMethod", "ComplexMethod")
    private fun applyConfig() {
        with(QuecOemAppConfig) {
            configId = getValue(configData?.configId, DefaultConfig.configId)
            version = getValue(configData?.version, DefaultConfig.version)
            platform = getValue(configData?.platform, DefaultConfig.platform)

            basic = getValue(configData?.basic, DefaultConfig.oemBaseConfig)
            network = getValue(configData?.network, DefaultConfig.network)
            business = getValue(configData?.business, DefaultConfig.business)
            thirdPlatform = getValue(configData?.thirdPlatform, DefaultConfig.thirdPlatform)

            appTab = getAppTab(configData?.business?.appTab)
            userCenter = getUserCenterConfig(configData?.business, DefaultConfig.userCenter)
            // Reset before scanning so that a reload without a smart_scene tab clears a flag set
            // by an earlier config.
            isHaveSmart = false
            for (tab in appTab.tabs) {
                if (tab.tabKey == "smart_scene") {
                    isHaveSmart = true
                    break
                }
            }
            Logger2.info(TAG, "isHaveSmart: $isHaveSmart")
        }
    }

    /**
     * Picks the tab source in priority order: a non-empty appTabBarConfig is used as is, a blank
     * appTabStr gives the three built-in tabs, and otherwise the JSON string is parsed.
     */
    private fun getAppTab(appTabStr: String?): AppTab {
        var result = AppTab()
        val tabs = configData?.appTabBarConfig
        if (tabs != null && tabs.isNotEmpty()) {
            return AppTab(tabs)
        }
        if (appTabStr.isNullOrBlank()) {
            val tabArray = arrayListOf<Tab>()
            // Builds one Tab per title, taking the module name and icon pair at the same index.
            // For example, index 1 pairs quec_tab2_title_scene with the tab2 icons.
            tabNameArr.forEachIndexed { index, s ->
                tabArray.add(
                    Tab(
                        tabModuleNameArr[index],
                        s,
                        normalUrl = tabIcons[index][0],
                        selectUrl = tabIcons[index][1]
                    )
                )
            }
            result = AppTab(tabArray)
        } else {
            // Icons come only from local resources: a parsed tab whose title matches a built-in
            // title gets that slot's icon pair, and any other tab keeps the URLs from the JSON.
            val gson = GsonUtil.fromJsonObject(appTabStr, AppTab::class.java)
            gson?.tabs?.forEach {
                when (it.title) {
                    tabNameArr[TAB1] -> {
                        it.normalUrl = tabIcons[TAB1][QuecOemConfigManager.TAB_NORMAL]
                        it.selectUrl = tabIcons[TAB1][QuecOemConfigManager.TAB_SELECTED]
                    }

                    tabNameArr[TAB2] -> {
                        it.normalUrl = tabIcons[TAB2][QuecOemConfigManager.TAB_NORMAL]
                        it.selectUrl = tabIcons[TAB2][QuecOemConfigManager.TAB_SELECTED]
                    }

                    tabNameArr[TAB3] -> {
                        it.normalUrl = tabIcons[TAB3][QuecOemConfigManager.TAB_NORMAL]
                        it.selectUrl = tabIcons[TAB3][QuecOemConfigManager.TAB_SELECTED]
                    }

                    else -> {
                    }
                }
            }
            // If the JSON does not parse, the empty AppTab() created at the start is returned,
            // giving an app with no tabs.
            if (gson != null) {
                result = gson
            }
        }
        return result
    }

    /**
     * Right-pads with '0' up to 16 characters, so "abc" becomes "abc" followed by thirteen zeros.
     * Input that is already 16 characters or longer is returned unchanged.
     */
    private fun getEntryKey(str: String): String {
        var result = str
        while (result.length < 16) {
            result += "0"
        }
        return result
    }

    //解析用户中心配置
    private fun getUserCenterConfig(
        business: QuecOemBusinessConfigModel?,
        defaultValue: QuecUserCenterConfigModel
    ): QuecUserCenterConfigModel {
        with(defaultValue) {
            val userCenterConfig = business?.userCenterConfig
            // TextUtils.isEmpty is true for null as well as for an empty string, so a null
            // business also returns the defaults. Every later `business != null` check therefore
            // always passes.
            if (TextUtils.isEmpty(userCenterConfig)) {
                return defaultValue
            }

            var newConfig: QuecUserCenterConfigModel

            var serviceModel: QuecUserCenterMainModel? = null
            var headModel: QuecUserCenterMainModel? = null
            var functionModel: QuecUserCenterMainModel? = null
            var otherModel: QuecUserCenterMainModel? = null

            var phoneModel: QuecUserCenterSubModel? = null
            var smsModel: QuecUserCenterSubModel? = null
            var deviceMgrModel: QuecUserCenterSubModel? = null
            var msgCenterModel: QuecUserCenterSubModel? = null
            var settingModel: QuecUserCenterSubModel? = null
            var aboutModel: QuecUserCenterSubModel? = null
            var helpModel: QuecUserCenterSubModel? = null
            var feedbackModel: QuecUserCenterSubModel? = null


            //1.区分配置
            for (mainModel in GsonUtil.fromJsonArray(
                userCenterConfig?.removeSurrounding("\""),
                QuecUserCenterMainModel::class.java
            )) {
                // If an identifier repeats, the later entry replaces the earlier one. A null entry
                // or a null identifier also falls into the else branch.
                when (mainModel?.identifier) {
                    QuecUserCenterConfigUtil.CONFIG_ID_MAIN_SERVICE -> serviceModel = mainModel
                    QuecUserCenterConfigUtil.CONFIG_ID_MAIN_HEADER -> headModel = mainModel
                    QuecUserCenterConfigUtil.CONFIG_ID_MAIN_FUNCTION -> functionModel = mainModel
                    QuecUserCenterConfigUtil.CONFIG_ID_MAIN_OTHER -> otherModel = mainModel
                    // an unknown identifier ends the scan
                    else -> break
                }
            }

            //2.服务配置
            serviceModel?.configs?.forEach {
                when (it.identifier) {
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_CALL -> {
                        if (business != null && business.isShowPhonePush) {
                            if (business.addValuesPushPanel > 0) {
                                it.panelId = business.addValuesPushPanel
                            }
                            phoneModel = it
                        }
                    }
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_SMS -> {
                        if (business != null && business.isShowSmsPush) {
                            if (business.addValuesPushPanel > 0) {
                                it.panelId = business.addValuesPushPanel
                            }
                            smsModel = it
                        }
                    }
                }
            }
            // The service group is dropped when neither of its sub-entries was allowed, so no
            // empty section is shown. The function and other groups are kept even when none of
            // their entries match.
            if (phoneModel == null && smsModel == null) {
                serviceModel = null
            }
            //3.功能配置
            functionModel?.configs?.forEach {
                when (it.identifier) {
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_DEVICE -> {
                        // Device management is hidden whenever isHomeList is true, whatever
                        // isShowDeviceManager says.
                        if (business != null && !business.isHomeList && business.isShowDeviceManager) {
                            deviceMgrModel = it
                        }
                    }
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_MESSAGE -> {
                        if (business != null && business.isShowMessageCenter) {
                            msgCenterModel = it
                        }
                    }

                }
            }
            //4.其他配置
            otherModel?.configs?.forEach {
                when (it.identifier) {
                    // Setting, about and help are always taken when present. Only feedback is
                    // gated by a business flag, and its panelId is overridden by a positive
                    // quecFeedbackPanel.
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_SETTING -> settingModel = it
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_ABOUT_ME -> aboutModel = it
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_HELP -> helpModel = it
                    QuecUserCenterConfigUtil.CONFIG_ID_SUB_FEEDBACK -> {
                        if (business != null && business.isShowFeedback) {
                            if (business.quecFeedbackPanel > 0) {
                                it.panelId = business.quecFeedbackPanel
                            }
                            feedbackModel = it
                        }
                    }
                }
            }

            // Each group model is passed on with its configs list unfiltered. The gating above
            // affects only the separate sub-model arguments.
            newConfig = QuecUserCenterConfigModel(
                headModel, serviceModel, functionModel, otherModel, phoneModel, smsModel,
                deviceMgrModel, msgCenterModel, settingModel, aboutModel, helpModel, feedbackModel
            )
            return newConfig
        }
    }


    /**
     * Reads the whole file as UTF-8. Decryption happens only when the text starts with the
     * Base-style encoding of the key bytes (karnak). That prefix is stripped, the rest is decoded
     * to bytes and decrypted with the 16-character padded key under TRANSFORMATION. Text without
     * the prefix is returned exactly as read.
     */
    fun getDecryStr(path: String): String{
        var result = ""
        val keyBytes: ByteArray = ENCRYPTKEY.toByteArray(Charsets.UTF_8)
        val karnak = BytesCodec.encode(keyBytes)
        val key = getEntryKey(karnak)
        result = FileStreamWriter.readText(path, CHARSETNAME)

        if (result.startsWith(karnak)) {
            result = result.substring(karnak.length, result.length)

            val origin = BytesCodec.decode(result)

            val decryptedData = KeyEncoder.decrypt(origin, ByteTextUtils.encodeString(key, CHARSETNAME),  TRANSFORMATION, null)

            result = ByteTextUtils.decodeString(decryptedData, CHARSETNAME)
        }

        return result
    }

    fun parseAssetConfigFile(path: String?) {
        Logger2.debug(TAG, "parseAssetConfigFile,path =" + path)
        Logger2.debug(TAG, "parseAssetConfigFile Start")
        // A null path only writes the start and end log lines and changes no config.
        if (null != path) {
            // This call is outside the try block, so a failure to read or decrypt the file is
            // thrown to the caller instead of being logged here.
            val configFileStr = getDecryStr(path)
            val yamlReader = YamlReader(configFileStr)
            // Number guessing makes unquoted numeric scalars come back as numbers instead of
            // strings, so they map onto numeric fields after the JSON round trip.
            yamlReader.config.readConfig.setGuessNumberTypes(true)
            try {
                val result = yamlReader.read()
                // The untyped YAML tree is serialised to JSON and then deserialised, letting Gson
                // map it onto OriginalConfigData.
                configData =
                    GsonUtil.fromJsonObject(
                        GsonUtil.toJson2(result),
                        OriginalConfigData::class.java
                    )
                applyConfig()
            } catch (e: Exception) {
                Logger2.error(TAG, e.toString())
            } finally {
                yamlReader.close()
            }
        }
        Logger2.debug(TAG, "parseAssetConfigFile End")
    }

    fun parseConfigFile(filePath: String) {
        // The stream opened here is closed in the finally block of the InputStream overload.
        parseConfigFile(FileInputStream(filePath))
    }

    fun parseConfigFile(inputStream: InputStream) {
        // The reader uses the platform default charset, unlike getDecryStr, which reads UTF-8
        // explicitly.
        val inputStreamReader = InputStreamReader(inputStream)
        val yamlReader = YamlReader(inputStreamReader)
        yamlReader.config.readConfig.setGuessNumberTypes(true)
        try {
            val result = yamlReader.read()
            configData =
                GsonUtil.fromJsonObject(
                    GsonUtil.toJson2(result),
                    OriginalConfigData::class.java
                )
            Logger2.debug(TAG, "parseConfigFile result: ${configData}")
            applyConfig()
        } catch (e: Exception) {
            Logger2.error(TAG, e.toString())
        } finally {
            yamlReader.close()
            // The caller's stream is closed here even when parsing fails, so it cannot be reused
            // after this call.
            inputStream.close()
        }
    }

    /**
     * Uses the default only when target is null. An empty but non-null value from the config is
     * kept.
     */
    private fun <T> getValue(target: T?, defaultValue:T): T {
        return target ?: defaultValue
    }
}
