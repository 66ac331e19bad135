/*
 * Holds integer IDs of four animation resources, which callers pass to Android APIs that load an
 * animation by its ID.
 */
package com.galrenex.business.smart.config;

public final class R$anim {
  public static final int quec_smart_config_devices_in = 0x7f010042;

  public static final int quec_smart_config_dialog_in = 0x7f010043;

  public static final int quec_smart_config_dialog_out = 0x7f010044;

  public static final int quec_smart_config_rotaterepeat = 0x7f010045;

  private R$anim() {
  }
}
