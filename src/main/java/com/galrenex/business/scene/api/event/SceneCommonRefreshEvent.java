/*
 * Empty DevicePanelResult marker carrying no data; its type is the message.
 */
package com.galrenex.business.scene.api.event;

import event.DevicePanelResult;

public class SceneCommonRefreshEvent implements DevicePanelResult {
}
