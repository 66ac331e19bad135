package com.galrenex.app.device.deviceservice

/**
 * 设备变化监听器接口
 * 用于接收设备上下线状态变化回调
 */
interface DeviceChangeListener {

    /**
     * 设备上下线状态变化回调
     *
     * @param deviceKey  设备唯一标识
     * @param productKey 产品标识
     * @param isOnline   true=上线，false=下线
     */
    fun onDeviceChanged(deviceKey: String, productKey: String, isOnline: Boolean)
}
