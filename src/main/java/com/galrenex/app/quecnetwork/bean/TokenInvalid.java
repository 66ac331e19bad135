package com.galrenex.app.quecnetwork.bean;

import devicepanel.DevicePanelResult;

/**
 * A token-invalid DevicePanelResult implementation.
 */
public class TokenInvalid implements DevicePanelResult {

}
