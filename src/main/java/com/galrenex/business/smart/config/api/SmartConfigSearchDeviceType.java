/*
 * Integer constants that tag a device search as Wi-Fi (0) or BLE (1).
 */
package com.galrenex.business.smart.config.api;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class SmartConfigSearchDeviceType implements QuecBaseModel {

    public final static int SEARCH_DEVICE_TYPE_WIFI = 0;
    public final static int SEARCH_DEVICE_TYPE_BLE = 1;

}
