/*
 * Holds named int constants for string entries used around the device list, such as device status,
 * delete and rename prompts, and refresh states. Each is a static final int, so the value is
 * inlined into every reader. Changing one therefore needs those readers rebuilt.
 */
package com.galrenex.business.scene.device.list;

public final class R$string {
  public static final int quec_choose_add_type = 2131821250;

  public static final int quec_delete = 2131821495;

  public static final int quec_device_add = 2131821499;

  public static final int quec_device_bt_connect = 2131821509;

  public static final int quec_device_bt_disconnect = 2131821510;

  public static final int quec_device_can_not_use_invalid_device = 2131821511;

  public static final int quec_device_cancel = 2131821512;

  public static final int quec_device_delete = 2131821524;

  public static final int quec_device_delete_invalid_tip = 2131821525;

  public static final int quec_device_delete_now = 2131821526;

  public static final int quec_device_delete_tip = 2131821527;

  public static final int quec_device_input_name = 2131821537;

  public static final int quec_device_invalid = 2131821539;

  public static final int quec_device_multi_bind_device = 2131821553;

  public static final int quec_device_nomal_role_notpermission = 2131821563;

  public static final int quec_device_not_joined_room = 2131821564;

  public static final int quec_device_not_yet = 2131821565;

  /**
   * The offline and online entries sit on consecutive values, but they are separate constants.
   * Code must pick one by name rather than by offsetting from the other.
   */
  public static final int quec_device_offline = 2131821567;

  public static final int quec_device_online = 2131821568;

  public static final int quec_device_pls_modify = 2131821572;

  public static final int quec_device_rename = 2131821579;

  public static final int quec_device_search_empty_tip = 2131821587;

  public static final int quec_device_share = 2131821590;

  public static final int quec_device_shared_device = 2131821598;

  public static final int quec_device_succeed_add = 2131821601;

  public static final int quec_device_succeed_delete = 2131821602;

  public static final int quec_device_succeed_modify = 2131821603;

  public static final int quec_device_succeed_remove = 2131821604;

  public static final int quec_device_sure = 2131821605;

  public static final int quec_device_to_add = 2131821606;

  public static final int quec_device_warm_tip = 2131821611;

  public static final int quec_family_device_input_name = 2131822267;

  public static final int quec_family_role_unable_add_device = 2131822307;

  public static final int quec_group_share_title = 2131822399;

  public static final int quec_home_device_devicelist_title = 2131822404;

  public static final int quec_home_device_low_power = 2131822405;

  public static final int quec_home_device_status_online = 2131822406;

  public static final int quec_home_family_guide_subtitle = 2131822407;

  public static final int quec_home_family_guide_title = 2131822408;

  public static final int quec_home_introduct_guide_subtitle = 2131822410;

  public static final int quec_home_introduct_guide_title = 2131822411;

  public static final int quec_home_near = 2131822414;

  public static final int quec_home_newcome_guide_title = 2131822415;

  public static final int quec_home_room_all = 2131822419;

  public static final int quec_home_scan = 2131822420;

  public static final int quec_ota_check_upgrade = 2131822645;

  public static final int quec_ota_upgrading = 2131822667;

  /**
   * The eight quec_refresh_ constants form two groups of four, footer and header. Their state
   * names differ: the footer has noMoreData where the header has refreshdone. Code mapping one
   * group onto the other cannot assume matching state sets.
   */
  public static final int quec_refresh_footer_idle = 2131822727;

  public static final int quec_refresh_footer_noMoreData = 2131822728;

  public static final int quec_refresh_footer_pulling = 2131822729;

  public static final int quec_refresh_footer_refreshing = 2131822730;

  /**
   * The header group starts at the value right after the last footer constant. The two groups are
   * still independent names, and nothing here ties a header state to a footer state.
   */
  public static final int quec_refresh_header_idle = 2131822731;

  public static final int quec_refresh_header_pulling = 2131822732;

  public static final int quec_refresh_header_refreshdone = 2131822733;

  public static final int quec_refresh_header_refreshing = 2131822734;

  public static final int quec_scene_not_device_select = 2131822784;

  /**
   * Private constructor: the class is a constant holder and is never instantiated.
   */
  private R$string() {}
}
