/*
 * A marker with no fields that implements event.DevicePanelResult, so receivers can tell it apart
 * only by its class.
 */
package com.galrenex.business.device.list.api;

public class RefreshDeviceListEvent implements event.DevicePanelResult {
}
