package com.galrenex.business.device.panel.api.events;

import java.io.Serializable;

import event.DevicePanelResult;

/**
 * 设备列表刷新
 */
public class QuecDeviceListRefreshEvent implements DevicePanelResult, Serializable {

}
