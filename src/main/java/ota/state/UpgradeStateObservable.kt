/*
 * Declares the over-the-air upgrade contract: callers register OtaStateListener objects, start or
 * stop upgrades for a QuecOtaInfo, and query plans and component versions by callback or, for
 * paged lookup, by suspending. Devices are addressed by a product key and device key pair.
 */
package ota.state

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener

interface UpgradeStateObservable {

    /**添加软件升级状态监听*/
    fun addStateListener(listener: OtaStateListener)

    /**移除软件升级状态监听*/
    fun removeStateListener(listener: OtaStateListener)

    /**开始升级（用户确认）*/
    fun startUpgrade(info: QuecOtaInfo)

    /**停止升级*/
    fun stopOta(info: QuecOtaInfo)

    /**查询设备当前组件版本*/
    fun getComVersionList(pk: String, dk: String, callback: QuecCallback<List<QuecOtaInfo.ComVer>>)

    /**分页查询有升级计划的设备*/
    suspend fun checkAllVersion(page: Int, pageSize: Int): QuecPageResponse<QuecOtaInfo>

    /**查询单个设备的升级计划*/
    fun checkUpgradeInfo(pk: String, dk: String, callback: QuecCallback<QuecOtaInfo>)

    /**批量查询设备的升级计划*/
    fun checkList(list: List<KeyInfo>, callback: QuecCallback<List<QuecOtaInfo>>)

    /**
     * Returns null when nothing is held for the pair, whereas the non-null type of
     * getDeviceUpgradeChannel requires a ChannelMode for every pair.
     */
    fun getOtaState(pk: String, dk: String): OtaStateModel?

    fun getDeviceUpgradeChannel(pk: String, dk: String): OtaStateModel.ChannelMode

    fun getOtaInfo(pk: String, dk: String): QuecOtaInfo?

    fun setAutoConfirm(pk: String, dk: String, value: Boolean)

    /**释放升级客户端与缓存的计划*/
    fun release()

    /**
     * Failure categories carry no fields, so the constant alone identifies the cause.
     */
    enum class UpgradeErrorType() {
        /**常规错误信息*/
        COMMON,

        /**升级包文件下载失败*/
        FILE_DOWNLOAD_FAIL,

        /**设备没有连接*/
        NOT_CONNECT,

        /**没有找到升级文件用于升级*/
        NO_FILE_PATH,

        /**升级文件校验失败*/
        FILE_CHECK_FAIL,

        /**设备端拒绝升级*/
        DEVICE_REFUSE,

        /**软件升级被取消*/
        DEVICE_CANCELLED,

        /**设备端升级失败*/
        DEVICE_FAIL,

        /**软件升级超时*/
        TIMEOUT
    }

    /**
     * Equality and hashing use both keys, so repeated pairs passed to checkList compare equal.
     */
    data class KeyInfo(val productKey: String, val deviceKey: String) {
        /**
         * Prints pk and dk in full, so any log of a KeyInfo shows both values.
         */
        override fun toString(): String {
            return "KeyInfo(pk=$productKey, dk=$deviceKey)"
        }
    }
}
