package ota.state2

import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener

interface UpgradeStateObservable {

    /**添加软件升级状态监听*/
    fun addStateListener(listener: OtaStateListener)

    /**移除软件升级状态监听*/
    fun removeStateListener(listener: OtaStateListener)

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

    data class Info(val pk: String, val dk: String) {
        /**
         * Prints pk and dk in full, so any log of an Info shows both values.
         */
        override fun toString(): String {
            return "Info(pk=$pk, dk=$dk)"
        }
    }
}
