/*
 * Holds integer IDs of layout resources, which callers pass to setContentView or to a
 * LayoutInflater to build a view tree. The view IDs in R$id only become reachable once a layout
 * that declares them has been inflated. Each value is a compile-time constant that Java copies
 * into the callers that read it.
 */
package com.galrenex.business.smart.config;

public final class R$layout {
  public static final int quec_smart_config_activity_device_add = 0x7f0d01a1;

  public static final int quec_smart_config_activity_device_config = 0x7f0d01a2;

  /**
   * quec_smart_config_activity_device_search and quec_smart_config_activity_device_search_matter
   * are two layouts with adjacent but distinct values, 0x7f0d01a3 and 0x7f0d01a4.
   */
  public static final int quec_smart_config_activity_device_search = 0x7f0d01a3;

  public static final int quec_smart_config_activity_device_search_matter = 0x7f0d01a4;

  public static final int quec_smart_config_activity_edit_device = 0x7f0d01a5;

  public static final int quec_smart_config_activity_hand_bind = 0x7f0d01a6;

  public static final int quec_smart_config_activity_hand_config = 0x7f0d01a7;

  public static final int quec_smart_config_activity_net_config = 0x7f0d01a8;

  public static final int quec_smart_config_activity_reset_device = 0x7f0d01a9;

  public static final int quec_smart_config_bluetooth_permission_dialog = 0x7f0d01aa;

  public static final int quec_smart_config_change_failure_pop = 0x7f0d01ab;

  /**
   * quec_smart_config_input_name_pop (0x7f0d01ac) and quec_smart_config_input_pop (0x7f0d01ad) are
   * separate layouts. If the wrong one is inflated, the tree may lack the views the caller then
   * looks up, and findViewById returns null.
   */
  public static final int quec_smart_config_input_name_pop = 0x7f0d01ac;

  public static final int quec_smart_config_input_pop = 0x7f0d01ad;

  public static final int quec_smart_config_item_search = 0x7f0d01ae;

  public static final int quec_smart_config_item_verify = 0x7f0d01af;

  public static final int quec_smart_config_layout_empty = 0x7f0d01b0;

  public static final int quec_smart_config_location_permission_dialog = 0x7f0d01b1;

  public static final int quec_smart_config_net_config_item = 0x7f0d01b2;

  public static final int quec_smart_config_no_device_reason_dialog = 0x7f0d01b3;

  public static final int quec_smart_config_no_device_tip_dialog = 0x7f0d01b4;

  public static final int quec_smart_config_toast_result = 0x7f0d01b5;

  public static final int quec_smart_config_verify_dialog = 0x7f0d01b6;

  public static final int quec_smart_config_verify_result = 0x7f0d01b7;

  public static final int quec_smart_config_view_choose_room = 0x7f0d01b8;

  public static final int quec_smart_config_view_edit_device = 0x7f0d01b9;

  /**
   * The hand_left and hand_right views are separate layouts, so code that shows both inflates each
   * ID on its own.
   */
  public static final int quec_smart_config_view_hand_left = 0x7f0d01ba;

  public static final int quec_smart_config_view_hand_right = 0x7f0d01bb;

  public static final int quec_smart_config_view_item_device = 0x7f0d01bc;

  public static final int quec_smart_config_view_no_wifi = 0x7f0d01bd;

  public static final int quec_smart_config_view_scan_tip = 0x7f0d01be;

  public static final int quec_smart_config_view_setting_common = 0x7f0d01bf;

  /**
   * The text_view and text_view_dark layouts are separate IDs. Nothing here chooses between them,
   * so the caller decides which one to inflate.
   */
  public static final int quec_smart_config_view_text_view = 0x7f0d01c0;

  public static final int quec_smart_config_view_text_view_dark = 0x7f0d01c1;

  public static final int quec_smart_config_view_wifi_config = 0x7f0d01c2;

  public static final int quec_smart_config_view_wifi_config_failed = 0x7f0d01c3;

  public static final int quec_smart_config_view_wifi_send = 0x7f0d01c4;

  public static final int quec_smart_config_wifi_permission_dialog = 0x7f0d01c5;

  private R$layout() {
  }
}
