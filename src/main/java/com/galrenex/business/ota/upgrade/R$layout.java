/*
 * Layout resource id constants for this package, with consecutive values from
 * quec_ota_upgrade_activity_auto_upgrade through quec_ota_upgrade_item_upgrade_device.
 */
package com.galrenex.business.ota.upgrade;

public final class R$layout {
  public static final int quec_ota_upgrade_activity_auto_upgrade = 2131558742;

  public static final int quec_ota_upgrade_activity_single_upgrade = 2131558743;

  public static final int quec_ota_upgrade_activity_single_version = 2131558744;

  public static final int quec_ota_upgrade_activity_wait_upgrade_device_list = 2131558745;

  public static final int quec_ota_upgrade_bottom_dialog = 2131558746;

  public static final int quec_ota_upgrade_item_add_auto_upgrade_device = 2131558747;

  public static final int quec_ota_upgrade_item_auto_upgrade_device = 2131558748;

  public static final int quec_ota_upgrade_item_upgrade_device = 2131558749;

  /**
   * The private constructor prevents instances; only the static constants are used.
   */
  private R$layout() {}
}
