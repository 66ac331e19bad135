package com.galrenex.business.device.panel.api.events;

import java.io.Serializable;

import event.DevicePanelResult;

/**
 * 网络变化
 */
public class QuecNetworkChangeEvent implements DevicePanelResult, Serializable {

}
