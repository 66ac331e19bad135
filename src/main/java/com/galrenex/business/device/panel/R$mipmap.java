/*
 * Holds int ids of the two mipmap images this module names.
 */
package com.galrenex.business.device.panel;

public final class R$mipmap {
  public static final int quec_device_panel_defautl_icon = 2131624065;

  public static final int quec_device_panel_loading = 2131624066;

  private R$mipmap() {
  }
}
