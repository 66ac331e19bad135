/*
 * Holds integer IDs of four style resources, which are passed wherever Android takes a theme or
 * style ID, such as a dialog constructor.
 */
package com.galrenex.business.smart.config;

public final class R$style {
  public static final int Theme_QuecSmartConfigNoActionBar = 0x7f1202b7;

  public static final int quec_smart_config_BottomAnim = 0x7f1204a7;

  public static final int quec_smart_config_BottomDialog = 0x7f1204a8;

  public static final int quec_smart_config_bottom_dialog_theme = 0x7f1204a9;

  private R$style() {
  }
}
