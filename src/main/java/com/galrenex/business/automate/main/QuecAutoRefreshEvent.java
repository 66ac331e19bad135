/*
 * DevicePanelResult with no fields; its type alone is the message.
 */
package com.galrenex.business.automate.main;

import event.DevicePanelResult;

public class QuecAutoRefreshEvent implements DevicePanelResult {
}
