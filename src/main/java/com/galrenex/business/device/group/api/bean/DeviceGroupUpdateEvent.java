/*
 * Empty model type: it declares no fields and only implements QuecBaseModel.
 */
package com.galrenex.business.device.group.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceGroupUpdateEvent implements QuecBaseModel {
}
