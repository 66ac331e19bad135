/*
 * Integer drawable resource id constants for this package, read statically through a class that
 * cannot be instantiated.
 */
package com.galrenex.business.ota.upgrade;

public final class R$drawable {
  /**
   * These are compile-time constants, so any class that reads them holds a copied value and sees a
   * change only after it is rebuilt.
   */
  public static final int quec_ota_upgrade_bg_add_device = 2131231499;

  public static final int quec_ota_upgrade_bg_button = 2131231500;

  public static final int quec_ota_upgrade_bg_grey_button = 2131231501;

  public static final int quec_ota_upgrade_bg_progress = 2131231502;

  public static final int quec_ota_upgrade_bg_transparent_button = 2131231503;

  public static final int quec_ota_upgrade_dialog_bg = 2131231504;

  public static final int quec_ota_upgrade_error_bg_button = 2131231505;

  public static final int quec_ota_upgrade_item_device_bg = 2131231506;

  public static final int quec_ota_upgrade_progress = 2131231507;

  private R$drawable() {}
}
