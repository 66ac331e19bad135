package com.galrenex.app.quecnetwork.bean;

import event.DevicePanelResult;

/**
 * A token-invalid DevicePanelResult implementation.
 */
public class TokenInvalid implements DevicePanelResult {

}
