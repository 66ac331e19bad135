/*
 * Groups three int constants for where a panel is loaded from, remote, local and external,
 * numbered 0 to 2.
 */
package com.galrenex.business.device.panel.api.entity;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecLoadDevicePanelMode implements QuecBaseModel {
    public static final int KEY_DEBUG_MODE_REMOTE = 0;   //远端
    public static final int KEY_DEBUG_MODE_LOCAL = 1;     //本地
    public static final int KEY_DEBUG_MODE_OUTER = 2;     //外部
}
