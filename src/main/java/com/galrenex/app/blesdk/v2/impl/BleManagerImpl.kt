/*
 * Singleton Bluetooth front end: it initializes the multi-connection manager once and runs scans
 * whose results ScanCallbackImpl filters and turns into QuecBleDevice objects. It also builds one
 * QuecBleClient channel per device and fans incoming commands, transparent data and connection
 * status out to registered listeners. When a scan fails with a retry suggestion that is near,
 * startScan is rescheduled through ThreadUtils and the pending Runnable is kept in stopRunnable,
 * which stopScan and every new startScan cancel first. The listener lists are copy-on-write, so a
 * listener may be added or removed through its QuecDisposable while a dispatch loop is running.
 */
package com.galrenex.app.blesdk.v2.impl

import android.content.Context
import bleconfig.BleUuids
import ble.device.QuecBleDevice
import app.ble.BleMultiConnectionManager
import app.ble.BleScanListener
import com.galrenex.app.blesdk.ble.ScanDevice
import com.galrenex.basic.common.entity.QuecDisposable
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel
import app.device.DeviceChannel
import app.device.DeviceScanner
import com.polidea.rxandroidble2.exceptions.BleScanException
import java.util.concurrent.CopyOnWriteArrayList

object BleManagerImpl : DeviceScanner {
    // 指令数据监听
    private val scanListeners = CopyOnWriteArrayList<(productKey: String, deviceKey: String, data: QuecTtlvCommandModel) -> Unit>()

    // 发现透传数据监听
    private val transparentListeners = CopyOnWriteArrayList<(productKey: String, deviceKey: String, data: QuecTtlvTransparentModel) -> Unit>()

    // 连接状态变化监听
    private val statusListeners = CopyOnWriteArrayList<(productKey: String, deviceKey: String, isConnected: Boolean) -> Unit>()

    /**
     * Pending delayed scan retry posted by onScanFailed; null when no retry is waiting.
     */
    private var stopRunnable: Runnable? = null

    /**
     * Guards init so the connection manager is initialized at most once; later calls only log and
     * return.
     */
    private var initialized: Boolean = false

    /**
     * 初始化
     */
    fun init(context: Context) {
        BleManagerLogger.log("init")
        if (initialized) {
            return
        }
        initialized = true
        BleMultiConnectionManager.getInstance().init(context)
    }

    override fun scanDevice(
        callback: (device: QuecBleDevice) -> Unit,
        onError: ((error: Throwable) -> Unit)?,
        productKey: String?,
        name: String?,
    ) {
        // Public scans never use the BLE-name fallback, so only advertisements that parse with tag
        // QUEC are delivered.
        startScan(callback, onError, productKey, name, false)
    }

    /**
     * 停止扫描设备
     */
    fun stopScan() {
        BleManagerLogger.log("stopScanDevice")
        // Cancels a waiting retry first, otherwise the retry would restart the scan after it was
        // stopped.
        stopRunnable?.apply {
            ThreadUtils.removeCallbacks(this)
            stopRunnable = null
        }
        BleMultiConnectionManager.getInstance().stopScan()
    }

    fun startScan(
        callback: (device: QuecBleDevice) -> Unit,
        onError: ((error: Throwable) -> Unit)?,
        productKey: String?,
        name: String?,
        allowNonQuecName: Boolean,
    ) {
        BleManagerLogger.log("scanDevice")
        // A new scan replaces any pending retry, so a retry cannot start a second scan on top of
        // this one.
        stopRunnable?.apply {
            ThreadUtils.removeCallbacks(this)
            stopRunnable = null
        }
        // The filter name is uppercased for the manager, while the callback keeps the caller's
        // name as given, so a retry repeats the same request.
        BleMultiConnectionManager.getInstance()
            .scan(productKey, name?.uppercase(), ScanCallbackImpl(callback, allowNonQuecName, onError, productKey, name))
    }

    /**
     * Per-scan listener that holds the original scan arguments so onScanFailed can restart the
     * identical scan.
     */
    class ScanCallbackImpl(
        private val callback: (device: QuecBleDevice) -> Unit,
        private val allowNonQuecName: Boolean,
        private val onError: ((error: Throwable) -> Unit)?,
        private val productKey: String?,
        private val name: String?,
    ) : BleScanListener {

        override fun onDeviceFound(bluetoothDevice: ScanDevice?) {
            bluetoothDevice?.apply {
                // Results without a name are ignored.
                if (name != null) {
                    val device: QuecBleDevice? =
                        QuecBleDevice.fromData(
                            name,
                            mac,
                            manufacturer_specific_data,
                            customData
                        )
                    // A parsed device whose tag is not QUEC is dropped even when allowNonQuecName
                    // is set; the name-only fallback runs only when fromData returned null.
                    if (device != null && device.tag == "QUEC") {
                        callback(device)
                    } else if (allowNonQuecName && device == null) {
                        val device2: QuecBleDevice? =
                            QuecBleDevice.fromBleName(name, mac, manufacturer_specific_data)
                        if (device2 != null) {
                            callback(device2)
                        }
                    }
                }
            }
        }

        override fun onScanFailed(throwable: Throwable) {
            BleManagerLogger.log("scan fail: $throwable")
            if (throwable is BleScanException) {
                val nextDate = throwable.retryDateSuggestion?.time
                if (nextDate != null) {
                    // 最多等待一分钟
                    val waitTime = nextDate - System.currentTimeMillis() + 1000
                    // Only waits of 1 to 59999 ms are retried; a suggestion already in the past
                    // also reports the error.
                    if (waitTime in 1L until 60000L) {
                        BleManagerLogger.log("scan fail, wait time: $waitTime")
                        stopRunnable = ThreadUtils.postDelayed(waitTime) {
                            BleManagerLogger.log("retry scan")
                            startScan(callback, onError, productKey, name, allowNonQuecName)
                        }
                        return
                    }
                }
            }
            // Reached for errors other than BleScanException, for a missing retry suggestion and
            // for a wait outside the range.
            onError?.invoke(throwable)
        }

    }

    /**
     * 获取设备连接
     *
     * @param device 蓝牙广播
     * @return 设备连接
     */
    fun createDeviceConnection(device: QuecBleDevice): DeviceChannel {
        // Each call creates a new client bound to the device id and the fixed data characteristic
        // UUID.
        return QuecBleClient(device.id, BleUuids.dataCharacterUuid, device.productKey, device.deviceKey)
    }

    fun addScanListener(listener: (productKey: String, deviceKey: String, data: QuecTtlvCommandModel) -> Unit): QuecDisposable {
        scanListeners.add(listener)
        return QuecDisposable {
            scanListeners.remove(listener)
        }
    }

    fun dispatchCommand(productKey: String, deviceKey: String, data: QuecTtlvCommandModel) {
        // Commands with cmd 0x7038 are never passed to listeners.
        if (data.cmd == 0x7038) {
            return
        }
        for (listener in scanListeners) {
            listener(productKey, deviceKey, data)
        }
    }

    fun addTransparentListener(listener: (productKey: String, deviceKey: String, data: QuecTtlvTransparentModel) -> Unit): QuecDisposable {
        transparentListeners.add(listener)
        return QuecDisposable {
            transparentListeners.remove(listener)
        }
    }

    fun dispatchTransparentData(productKey: String, deviceKey: String, data: QuecTtlvTransparentModel) {
        for (listener in transparentListeners) {
            listener(productKey, deviceKey, data)
        }
    }

    fun addStatusListener(listener: (productKey: String, deviceKey: String, isConnected: Boolean) -> Unit): QuecDisposable {
        statusListeners.add(listener)
        return QuecDisposable {
            statusListeners.remove(listener)
        }
    }

    fun dispatchStatus(productKey: String, deviceKey: String, isConnected: Boolean) {
        for (listener in statusListeners) {
            listener(productKey, deviceKey, isConnected)
        }
    }
}
