/*
 * Fires one name-change request per device at once and joins the replies with a countdown. Each
 * failed reply adds a record to a shared list, and the reply that brings the counter to zero
 * delivers that list. Replies may arrive on any thread, hence the lock on the list and the atomic
 * counter.
 */
package com.galrenex.business.smart.config.device.model

import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.smart_home_sdk.bean.DeviceInfo
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.smart.config.device.bean.FailureDevice
import java.util.concurrent.atomic.AtomicInteger

/**
 * Saves the devices of the edit page outside family mode, where there are no rooms: each
 * device's name is set in the cloud. The callback gets, once all answered, the devices whose
 * change failed (empty when all were saved).
 */
object DeviceEditHelper {
    fun saveDeviceInfo(devices: List<DeviceInfo>, callback: QuecCallback<List<FailureDevice>>) {
        val failures = ArrayList<FailureDevice>()
        // With no devices no reply would ever come, so the callback is answered at once with an
        // empty list.
        if (devices.isEmpty()) {
            callback.onResult(QuecResult(true, failures))
            return
        }
        // Starts at the device count; each reply takes one off, so exactly one reply sees zero and
        // the result is delivered once.
        val left = AtomicInteger(devices.size)
        devices.forEach { device ->
            QuecDeviceService.changeDeviceInfo(device.deviceName ?: "", device.pk, device.dk) { ret ->
                if (!ret.isSuccess) {
                    // Replies can arrive concurrently, so additions to the shared list are
                    // serialised on the list itself.
                    synchronized(failures) {
                        // Copies the device's fields and the cloud's message, so the caller can
                        // tell which device failed and why.
                        failures.add(FailureDevice().apply {
                            fid = device.fid
                            pk = device.pk
                            dk = device.dk
                            deviceName = device.deviceName
                            setIsCommonUsed(device.isCommonUsed)
                            oldFrid = device.oldFrid
                            newFrid = device.newFrid
                            setShare(device.shareCode)
                            msg = ret.msg
                        })
                    }
                }
                if (left.decrementAndGet() == 0) {
                    // The overall result is always reported as successful; individual failures are
                    // only in the list.
                    callback.onResult(QuecResult(true, failures))
                }
            }
        }
    }
}
