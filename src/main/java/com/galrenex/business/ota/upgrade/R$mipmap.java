/*
 * Mipmap resource id constants for this package, read statically through a class that cannot be
 * instantiated.
 */
package com.galrenex.business.ota.upgrade;

public final class R$mipmap {
  public static final int quec_ota_no_device = 2131624157;

  public static final int quec_ota_no_device_dark = 2131624158;

  public static final int quec_ota_no_upgrade_device = 2131624159;

  public static final int quec_ota_no_upgrade_device_dark = 2131624160;

  public static final int quec_ota_upgrade_add = 2131624161;

  public static final int quec_ota_upgrade_icon_tick = 2131624162;

  public static final int quec_ota_upgrade_no_upgrade_device = 2131624163;

  public static final int quec_ota_upgrade_right_arrow = 2131624164;

  public static final int quec_ota_upgrade_switch_off = 2131624165;

  public static final int quec_ota_upgrade_switch_on = 2131624166;

  /**
   * quec_smart_config_device_pic and uqec_ota_upgrade_add_white fall outside the shared prefix,
   * and their values jump well past the others. They are referenced by these exact names.
   */
  public static final int quec_smart_config_device_pic = 2131624292;

  public static final int uqec_ota_upgrade_add_white = 2131624381;

  private R$mipmap() {}
}
