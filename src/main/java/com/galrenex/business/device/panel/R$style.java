/*
 * Holds the int id of the one style resource this module names.
 */
package com.galrenex.business.device.panel;

public final class R$style {
  public static final int QuecDevicePanelDefaultStyle = 2131886453;

  private R$style() {
  }
}
