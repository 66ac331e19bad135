/*
 * Holds integer IDs of drawable resources, which callers pass to calls such as
 * setBackgroundResource or setImageResource. Every value is a compile-time constant, so Java
 * copies it into each class that reads it. A changed value only reaches callers compiled against
 * the new one.
 */
package com.galrenex.business.smart.config;

public final class R$drawable {
  public static final int quec_button_default_bg = 0x7f0802c1;

  /**
   * Has the same name as R$mipmap.quec_smart_config_add but a different value, 0x7f080348 against
   * 0x7f0e0150, so the two constants point to separate resources.
   */
  public static final int quec_smart_config_add = 0x7f080348;

  public static final int quec_smart_config_ani_wifi_send = 0x7f080349;

  public static final int quec_smart_config_btn_normal = 0x7f08034a;

  public static final int quec_smart_config_btn_wifi_change = 0x7f08034b;

  public static final int quec_smart_config_button_bg = 0x7f08034c;

  public static final int quec_smart_config_change_btn_blue_bg = 0x7f08034d;

  public static final int quec_smart_config_change_pop_shape_top = 0x7f08034e;

  public static final int quec_smart_config_change_timeout_bg = 0x7f08034f;

  public static final int quec_smart_config_checked_bg = 0x7f080350;

  public static final int quec_smart_config_divide_line = 0x7f080351;

  public static final int quec_smart_config_edit_cursor = 0x7f080352;

  public static final int quec_smart_config_item_device_bg = 0x7f080353;

  public static final int quec_smart_config_item_search_bg = 0x7f080354;

  public static final int quec_smart_config_item_verify_bg = 0x7f080355;

  public static final int quec_smart_config_loading = 0x7f080356;

  public static final int quec_smart_config_loading_search = 0x7f080357;

  public static final int quec_smart_config_no_device_bg = 0x7f080358;

  /**
   * The normal_bg and normal_bg_dark entries, like the tag_bg pair further down, are separate IDs.
   * Nothing in this class picks one of them, so the caller chooses the variant.
   */
  public static final int quec_smart_config_normal_bg = 0x7f080359;

  public static final int quec_smart_config_normal_bg_dark = 0x7f08035a;

  public static final int quec_smart_config_permission_bg = 0x7f08035b;

  /**
   * The three reset_device backgrounds, blue, dark and gray, have adjacent but distinct values.
   * Switching a view's look means setting a different one of these IDs on it.
   */
  public static final int quec_smart_config_reset_device_blue_bg = 0x7f08035c;

  public static final int quec_smart_config_reset_device_dark_bg = 0x7f08035d;

  public static final int quec_smart_config_reset_device_gray_bg = 0x7f08035e;

  public static final int quec_smart_config_retry = 0x7f08035f;

  public static final int quec_smart_config_room_choose_bg = 0x7f080360;

  public static final int quec_smart_config_room_default_bg = 0x7f080361;

  public static final int quec_smart_config_tag_bg = 0x7f080362;

  public static final int quec_smart_config_tag_bg_dark = 0x7f080363;

  public static final int quec_smart_config_text_color = 0x7f080364;

  public static final int quec_smart_config_verify_bg = 0x7f080365;

  /**
   * Shares its name with R$color.quec_smart_config_verify_result_bg, but the two IDs are distinct
   * and point to different resource types.
   */
  public static final int quec_smart_config_verify_result_bg = 0x7f080366;

  public static final int quec_smart_config_wifi_ble_closed_bg = 0x7f080367;

  public static final int quec_smart_config_wifi_config_bg = 0x7f080368;

  private R$drawable() {
  }
}
