package com.galrenex.basic.common.entity;

import java.io.Serializable;

/**
 * The device's "quickOperationSettings" object as the device list returns it. Nothing reads its
 * fields yet, so none are mapped.
 */
public class QuickOperationSettingsBean implements QuecBaseModel, Serializable {
}
