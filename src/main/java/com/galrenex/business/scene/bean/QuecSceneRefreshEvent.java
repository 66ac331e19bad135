/*
 * Empty DevicePanelResult marker carrying no data; its type is the message.
 */
package com.galrenex.business.scene.bean;

import event.DevicePanelResult;

public class QuecSceneRefreshEvent implements DevicePanelResult {
}
