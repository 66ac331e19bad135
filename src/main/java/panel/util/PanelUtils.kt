/*
 * Builds the storage names and folders for downloaded device panels from a DevicePanelModel, saves
 * file MD5 digests to the cache config, and connects a device channel described by a JSON string.
 * Folder paths nest: getParentDir picks a folder under StoragePaths.panelDir, getPanelDir adds the
 * UI version and a name taken from the download URL, and getZipDir and getPanelPath each add one
 * more segment below that. The "list/" helpers return relative names keyed by panel ID for the
 * zip, language and info files.
 */
package panel.util

import android.text.TextUtils
import cache.CacheConfigManager
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.utils.ByteTextUtils
import com.galrenex.basic.common.utils.FileUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.panel.bean.DevicePanelModel
import device.client.DeviceClient
import device.client.IotChannel
import app.log.Logger2
import app.storage.StoragePaths
import java.io.File

object PanelUtils {
    private const val TAG = "QuecPanelUtils"
/**
 * 保存文件md5
 */
fun saveFileMd5(file: File?) {
    // A null file gives an empty digest, so nothing is saved; otherwise the digest is stored under
    // the file's path.
    val md5Value = getFileMd5(file)
    if (!TextUtils.isEmpty(md5Value) && file != null) {
        CacheConfigManager.config().saveMd5(file.path, md5Value)
    }
}

/**
 * 获取面板下载地址
 */
fun getPanelUrl(model: DevicePanelModel): String {
    return model.resultVersionInfo.url
}

/**
 * 语言包文件名
 *
 * @param panelId 面板ID
 * @return 语言包文件名
 */
fun getLanguageFileName(panelId: String): String {
    return "$panelId-language.json"
}

/**
 * 面板压缩包文件名
 *
 * @param panelId 面板ID
 * @return 面板压缩包文件名
 */
fun getPanelZipName(panelId: String): String {
    return "$panelId-panel.zip"
}

/**
 * 面板压缩包路径
 *
 * @param panelId 面板ID
 */
fun getPanelZipListPath(panelId: String): String {
    return "list/" + getPanelZipName(panelId)
}

/**
 * 语言包路径
 *
 * @param panelId 面板ID
 */
fun getLanguageListPath(panelId: String): String {
    return "list/" + getLanguageFileName(panelId)
}

/**
 * 查找目录内的bundle文件
 *
 * @param path 目录路径
 */
fun findBundleFile(path: String): File? {
    val directory = File(path)
    if (directory.isDirectory) {
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                // Returns the first ".bundle" entry in listFiles order, which is not sorted, so
                // with several bundles the pick is not fixed; returns null if none match or the
                // path is not a directory.
                if (file.name.endsWith(".bundle")) {
                    return file
                }
            }
        }
    } else {
        Logger2.error(
            TAG,
            "path $path not directory"
        )
    }
    return null
}

/**
 * 获取解压目录
 *
 * @param model 面板信息
 */
fun getZipDir(model: DevicePanelModel): String {
    val path = getPanelDir(model)
    // Adds a second URL-derived segment under getPanelDir, which already ends in one.
    return FileUtils.joinPath(
        path,
        FileUtils.getBaseName(getPanelUrl(model))
    )
}

/**
 * 获取面板设备信息json文件路径
 *
 * @param panelId 面板ID
 * @return 面板设备信息json文件
 */
fun getInfoListPath(panelId: String): String {
    return "list/" + getInfoFileName(panelId)
}

/**
 * 开启面板通道
 */
fun startPanelChannel(deviceInfo: String?) {
    Logger2.debug(TAG, "startPanelChannel")
    if (TextUtils.isEmpty(deviceInfo)) {
        Logger2.debug(
            TAG,
            "startPanelChannel::deviceInfo is empty!"
        )
        return
    }
    val deviceKey: QuecDeviceModel? =
        GsonUtil.fromJsonObject(deviceInfo, DeviceModel::class.java)
    val productKey: String? = deviceKey?.productKey
    val deviceKey1: String? = deviceKey?.deviceKey
    // Kotlin string templates print a null as "null", so productKey "p1" with no deviceKey gives
    // "p1_null".
    val channelId = "${productKey}_$deviceKey1" // 生成通道ID
    Logger2.debug(TAG, "channelId = $channelId")
    if (!channelId.isBlank()) {
        val channel: IotChannel? = DeviceClient.getOrLoadClient(channelId)
        // Connects only when getConnectionState() returns 0; any other state leaves the channel as
        // it is.
        if (channel != null && channel.getConnectionState() == 0) {
            channel.connect()
        }
    }
}

/**
 * 获取文件MD5
 */
fun getFileMd5(file: File?): String {
    // A null file maps to "" so that saveFileMd5 can test the result with isEmpty; the hex digest
    // is lowercased.
    return file?.let { ByteTextUtils.bytesToHex(FileUtils.computeMd5(it)).lowercase() }
        ?: ""
}

/**
 * 获取面板路径
 */
fun getPanelPath(model: DevicePanelModel): String {
    val name = FileUtils.getFileName(getPanelUrl(model))
    return FileUtils.joinPath(getPanelDir(model), name)
}

/**
 * 获取面板目录
 */
fun getPanelDir(model: DevicePanelModel): String {
    val path = getParentDir(model)
    return FileUtils.joinPath(
        FileUtils.joinPath(path, model.resultVersionInfo.uiver),
        FileUtils.getBaseName(getPanelUrl(model))
    )
}

/**
 * 获取面板子json文件名
 *
 * @param panelId 面板ID
 * @return 面板子json文件名
 */
fun getInfoFileName(panelId: String): String {
    return "$panelId-info.json"
}

/**
 * 获取父文件目录
 *
 * @param model 面板信息
 */
fun getParentDir(model: DevicePanelModel): String {
    // The default folder is pk_dk, so pk "A" and dk "B" give panelDir/A_B; a non-blank panelId
    // replaces it with panelDir/panelId.
    var path = FileUtils.joinPath(
        StoragePaths.panelDir,
        model.pk + "_" + model.dk
    )
    val panelId = model.panelId
    if (panelId != null && !panelId.isBlank()) {
        path = FileUtils.joinPath(
            StoragePaths.panelDir,
            model.panelId
        )
    }
    return path
}
}
