/*
 * String resource id constants for this package. Callers resolve them to text through a Context,
 * as MessageListViewModel does with getString.
 */
package com.galrenex.business.ota.upgrade;

public final class R$string {
  /**
   * The first four names sit apart in value from the quec_ota block. That block runs consecutively
   * from quec_ota_add_device_fail, except for one value skipped before quec_ota_check_upgrade.
   */
  public static final int quec_ble_ota_start_toast = 2131821240;

  public static final int quec_main_networking_module = 2131822535;

  public static final int quec_mcu_module = 2131822558;

  public static final int quec_no_ota_tip = 2131822610;

  public static final int quec_ota_add_device_fail = 2131822638;

  public static final int quec_ota_all_updated = 2131822639;

  public static final int quec_ota_auto = 2131822640;

  public static final int quec_ota_auto_support = 2131822641;

  public static final int quec_ota_begin_update = 2131822642;

  public static final int quec_ota_cancel = 2131822643;

  public static final int quec_ota_check_upgrade = 2131822645;

  public static final int quec_ota_conform = 2131822646;

  public static final int quec_ota_description = 2131822647;

  public static final int quec_ota_device = 2131822648;

  public static final int quec_ota_device_selected = 2131822649;

  public static final int quec_ota_device_version = 2131822650;

  public static final int quec_ota_device_version_info = 2131822651;

  public static final int quec_ota_exit = 2131822652;

  public static final int quec_ota_exit_confirm = 2131822653;

  public static final int quec_ota_exit_warning = 2131822654;

  public static final int quec_ota_info = 2131822655;

  /**
   * quec_ota_lastest is referenced by this exact spelling.
   */
  public static final int quec_ota_lastest = 2131822656;

  public static final int quec_ota_mcu = 2131822657;

  public static final int quec_ota_module = 2131822658;

  public static final int quec_ota_no_device = 2131822659;

  public static final int quec_ota_not_open = 2131822660;

  public static final int quec_ota_remove_auto_device = 2131822661;

  public static final int quec_ota_remove_device_tips = 2131822662;

  public static final int quec_ota_update = 2131822663;

  public static final int quec_ota_update_now = 2131822664;

  public static final int quec_ota_update_title = 2131822665;

  public static final int quec_ota_updated = 2131822666;

  public static final int quec_ota_upgrading = 2131822667;

  public static final int quec_ota_version = 2131822668;

  public static final int quec_ota_wait = 2131822669;

  public static final int quec_ota_warning = 2131822670;

  /**
   * quec_upgrade_all and quec_upgrade_fail are consecutive with each other but far from the
   * quec_ota block.
   */
  public static final int quec_upgrade_all = 2131822911;

  public static final int quec_upgrade_fail = 2131822912;

  /**
   * The private constructor prevents instances.
   */
  private R$string() {}
}
