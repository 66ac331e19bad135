/*
 * Holds integer IDs of mipmap image resources, which views show through calls such as
 * setImageResource. Many images come as a plain and a _dark variant with adjacent values, for
 * example quec_smart_config_scan 0x7f0e017e and quec_smart_config_scan_dark 0x7f0e017f. Nothing in
 * this class picks between them, so any caller that supports both must choose the ID itself.
 */
package com.galrenex.business.smart.config;

public final class R$mipmap {
  /**
   * quec_back_arrow and quec_back_arrow_dark follow the same plain and _dark pairing as the
   * quec_smart_config_ images further down.
   */
  public static final int quec_back_arrow = 0x7f0e0034;

  public static final int quec_back_arrow_dark = 0x7f0e0035;

  public static final int quec_icon_pwd = 0x7f0e00b5;

  public static final int quec_icon_wifi_name = 0x7f0e00bd;

  public static final int quec_scene_empty_list_dark = 0x7f0e0139;

  /**
   * Shares its name with R$drawable.quec_smart_config_add but points to a separate resource with
   * value 0x7f0e0150. quec_smart_config_add_icon just below is a third, distinct ID.
   */
  public static final int quec_smart_config_add = 0x7f0e0150;

  public static final int quec_smart_config_add_icon = 0x7f0e0151;

  public static final int quec_smart_config_arrow_load = 0x7f0e0152;

  public static final int quec_smart_config_arrow_more = 0x7f0e0153;

  public static final int quec_smart_config_arrow_right = 0x7f0e0154;

  public static final int quec_smart_config_arrow_right_blue = 0x7f0e0155;

  public static final int quec_smart_config_arrow_round = 0x7f0e0156;

  /**
   * quec_smart_config_back and quec_smart_config_back_icon are two different IDs. So are success,
   * success_arrow and success_icon further down.
   */
  public static final int quec_smart_config_back = 0x7f0e0157;

  public static final int quec_smart_config_back_icon = 0x7f0e0158;

  public static final int quec_smart_config_bind_fail = 0x7f0e0159;

  public static final int quec_smart_config_bind_fail_empty = 0x7f0e015a;

  public static final int quec_smart_config_bind_success = 0x7f0e015b;

  public static final int quec_smart_config_ble_closed_icon = 0x7f0e015c;

  public static final int quec_smart_config_ble_closed_icon_dark = 0x7f0e015d;

  public static final int quec_smart_config_ble_searching = 0x7f0e015e;

  public static final int quec_smart_config_ble_searching_icon = 0x7f0e015f;

  public static final int quec_smart_config_bluetooth_background = 0x7f0e0160;

  public static final int quec_smart_config_bluetooth_background_dark = 0x7f0e0161;

  public static final int quec_smart_config_change_wifi = 0x7f0e0162;

  public static final int quec_smart_config_cross = 0x7f0e0163;

  public static final int quec_smart_config_device_pic = 0x7f0e0164;

  public static final int quec_smart_config_device_wifi_loaded = 0x7f0e0165;

  public static final int quec_smart_config_edit = 0x7f0e0166;

  public static final int quec_smart_config_empty = 0x7f0e0167;

  /**
   * eye_display and eye_hide are two separate images. A view showing one of them changes only when
   * code sets the other ID on it, since these values never change at run time.
   */
  public static final int quec_smart_config_eye_display = 0x7f0e0168;

  public static final int quec_smart_config_eye_hide = 0x7f0e0169;

  public static final int quec_smart_config_fail_icon = 0x7f0e016a;

  public static final int quec_smart_config_failed = 0x7f0e016b;

  public static final int quec_smart_config_failed_round = 0x7f0e016c;

  public static final int quec_smart_config_hand_empty = 0x7f0e016d;

  public static final int quec_smart_config_hand_icon = 0x7f0e016e;

  public static final int quec_smart_config_icon_close = 0x7f0e016f;

  public static final int quec_smart_config_icon_toast_fail = 0x7f0e0170;

  public static final int quec_smart_config_key = 0x7f0e0171;

  public static final int quec_smart_config_location_background = 0x7f0e0172;

  public static final int quec_smart_config_location_background_dark = 0x7f0e0173;

  /**
   * The lock and wifi images each come as a highlight and a plain ID, for example
   * lock_highlight_icon 0x7f0e0174 and lock_icon 0x7f0e0175. None of them has a _dark twin here.
   */
  public static final int quec_smart_config_lock_highlight_icon = 0x7f0e0174;

  public static final int quec_smart_config_lock_icon = 0x7f0e0175;

  public static final int quec_smart_config_no_wifi = 0x7f0e0176;

  public static final int quec_smart_config_phone = 0x7f0e0177;

  public static final int quec_smart_config_refresh = 0x7f0e0178;

  public static final int quec_smart_config_remove_icon = 0x7f0e0179;

  public static final int quec_smart_config_reset_icon = 0x7f0e017a;

  /**
   * Of the three reset images, reset_select has no _dark twin while reset_unselect has one. A
   * caller with a dark mode therefore finds no dark variant of the selected state in this class.
   */
  public static final int quec_smart_config_reset_select = 0x7f0e017b;

  public static final int quec_smart_config_reset_unselect = 0x7f0e017c;

  public static final int quec_smart_config_reset_unselect_dark = 0x7f0e017d;

  public static final int quec_smart_config_scan = 0x7f0e017e;

  public static final int quec_smart_config_scan_dark = 0x7f0e017f;

  public static final int quec_smart_config_search_dot = 0x7f0e0180;

  public static final int quec_smart_config_search_dvice_icon = 0x7f0e0181;

  public static final int quec_smart_config_slide_icon = 0x7f0e0182;

  public static final int quec_smart_config_slide_icon_dark = 0x7f0e0183;

  /**
   * The strength images form five plain and _dark pairs whose names end in 0, 40, 60, 80 and 100.
   * Values follow name order, not numeric order, so strength_100 (0x7f0e0186) sits between
   * strength_0_dark and strength_40. Arithmetic on the IDs therefore cannot pick an image from a
   * number.
   */
  public static final int quec_smart_config_strength_0 = 0x7f0e0184;

  public static final int quec_smart_config_strength_0_dark = 0x7f0e0185;

  public static final int quec_smart_config_strength_100 = 0x7f0e0186;

  public static final int quec_smart_config_strength_100_dark = 0x7f0e0187;

  public static final int quec_smart_config_strength_40 = 0x7f0e0188;

  public static final int quec_smart_config_strength_40_dark = 0x7f0e0189;

  public static final int quec_smart_config_strength_60 = 0x7f0e018a;

  public static final int quec_smart_config_strength_60_dark = 0x7f0e018b;

  public static final int quec_smart_config_strength_80 = 0x7f0e018c;

  public static final int quec_smart_config_strength_80_dark = 0x7f0e018d;

  public static final int quec_smart_config_success = 0x7f0e018e;

  public static final int quec_smart_config_success_arrow = 0x7f0e018f;

  public static final int quec_smart_config_success_icon = 0x7f0e0190;

  public static final int quec_smart_config_switch_on = 0x7f0e0191;

  public static final int quec_smart_config_system_bluetooth = 0x7f0e0192;

  public static final int quec_smart_config_system_bluetooth_dark = 0x7f0e0193;

  public static final int quec_smart_config_system_location = 0x7f0e0194;

  public static final int quec_smart_config_system_location_dark = 0x7f0e0195;

  public static final int quec_smart_config_wait = 0x7f0e0196;

  public static final int quec_smart_config_wifi_closed_icon = 0x7f0e0197;

  public static final int quec_smart_config_wifi_closed_icon_dark = 0x7f0e0198;

  public static final int quec_smart_config_wifi_highlight_icon = 0x7f0e0199;

  public static final int quec_smart_config_wifi_icon = 0x7f0e019a;

  /**
   * wifi_send_1, _2 and _3 have consecutive values, 0x7f0e019b to 0x7f0e019d. Code that refers to
   * each by name keeps working if the values move, while code that adds an offset to the first one
   * depends on the current numbers.
   */
  public static final int quec_smart_config_wifi_send_1 = 0x7f0e019b;

  public static final int quec_smart_config_wifi_send_2 = 0x7f0e019c;

  public static final int quec_smart_config_wifi_send_3 = 0x7f0e019d;

  public static final int quec_smart_config_wifi_tip = 0x7f0e019e;

  public static final int quec_smart_config_wifi_tip_dark = 0x7f0e019f;

  private R$mipmap() {
  }
}
