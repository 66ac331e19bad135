/*
 * Integer string resource identifiers for the home page module, covering dialog buttons, family,
 * member and room management, device actions, pull-to-refresh states and Bluetooth and location
 * permission prompts. Each field is a compile-time constant copied into callers at their compile
 * time, and the private constructor stops instantiation. The ints are keys, not text: passing one
 * where a CharSequence is expected does not compile, and printing it gives the number, so it has
 * to go through a resource lookup such as Context.getString.
 */
package com.galrenex.business.home.page;

public final class R$string {
  public static final int quec_account = 2131821146;

  public static final int quec_authority = 2131821162;

  /**
   * Generic dialog words are split across cancel, sure, refuse, finish and remove entries further
   * down, each its own id.
   */
  public static final int quec_cancel = 2131821247;

  public static final int quec_device_delete = 2131821524;

  public static final int quec_device_list = 2131821542;

  public static final int quec_device_move_device = 2131821552;

  public static final int quec_device_pls_modify = 2131821572;

  public static final int quec_device_to_set = 2131821609;

  public static final int quec_edit = 2131821620;

  /**
   * From here the quec_family_ names run in alphabetical order with values that mostly step by one
   * but skip a few numbers, e.g. add_member_more 2131822252 is followed by add_new 2131822254.
   */
  public static final int quec_family = 2131822247;

  public static final int quec_family_access_location = 2131822248;

  public static final int quec_family_add_alert_msg = 2131822249;

  public static final int quec_family_add_alert_title = 2131822250;

  public static final int quec_family_add_member = 2131822251;

  /**
   * Several actions have a plain string and a _more twin, such as add_member, add_new and
   * room_add; each twin is a separate id.
   */
  public static final int quec_family_add_member_more = 2131822252;

  public static final int quec_family_add_new = 2131822254;

  public static final int quec_family_add_new_more = 2131822255;

  public static final int quec_family_address = 2131822257;

  public static final int quec_family_auto_switch = 2131822258;

  public static final int quec_family_auto_switch_dec = 2131822259;

  public static final int quec_family_change_family_name = 2131822260;

  public static final int quec_family_change_member_name = 2131822261;

  public static final int quec_family_common_use = 2131822263;

  public static final int quec_family_common_use_add = 2131822264;

  public static final int quec_family_common_use_remove = 2131822265;

  public static final int quec_family_device_in_room_alert = 2131822266;

  /**
   * Three selected-device strings exist under different prefixes: this family one,
   * quec_ota_device_selected and quec_scene_device_selected_count; they are distinct ids, so
   * swapping one for another changes the text shown.
   */
  public static final int quec_family_device_selected_count = 2131822271;

  public static final int quec_family_empty_room_tip = 2131822272;

  public static final int quec_family_input_account = 2131822273;

  public static final int quec_family_input_member_name = 2131822274;

  public static final int quec_family_leave = 2131822276;

  public static final int quec_family_leave_alert_desc = 2131822278;

  public static final int quec_family_member = 2131822280;

  public static final int quec_family_move = 2131822281;

  public static final int quec_family_move_success = 2131822282;

  public static final int quec_family_move_to_new_room = 2131822283;

  public static final int quec_family_name = 2131822284;

  public static final int quec_family_no_data = 2131822285;

  public static final int quec_family_please_input_home_location = 2131822293;

  public static final int quec_family_pls_select_room = 2131822294;

  public static final int quec_family_remove = 2131822295;

  public static final int quec_family_remove_alert = 2131822296;

  public static final int quec_family_remove_alert_desc = 2131822297;

  public static final int quec_family_remove_member = 2131822298;

  public static final int quec_family_remove_member_tip = 2131822299;

  public static final int quec_family_rename_room = 2131822300;

  /**
   * Of the three roles, manager and normal have a _desc entry but owner has none.
   */
  public static final int quec_family_role_manager = 2131822301;

  public static final int quec_family_role_manager_desc = 2131822302;

  public static final int quec_family_role_normal = 2131822303;

  public static final int quec_family_role_normal_desc = 2131822304;

  public static final int quec_family_role_owner = 2131822305;

  public static final int quec_family_role_select_title = 2131822306;

  public static final int quec_family_room = 2131822309;

  public static final int quec_family_room_add = 2131822310;

  public static final int quec_family_room_add_more = 2131822311;

  public static final int quec_family_room_count_desc = 2131822312;

  public static final int quec_family_room_name = 2131822313;

  public static final int quec_family_room_name_alert = 2131822314;

  public static final int quec_family_room_name_alert_holder = 2131822315;

  public static final int quec_family_set_address = 2131822317;

  public static final int quec_family_share = 2131822318;

  public static final int quec_family_succeed_modify = 2131822319;

  public static final int quec_family_succeed_remove = 2131822320;

  public static final int quec_family_to_add = 2131822321;

  public static final int quec_family_user_obtains_location_wifi = 2131822322;

  public static final int quec_family_wait_add = 2131822323;

  public static final int quec_finish = 2131822336;

  public static final int quec_home_manager = 2131822413;

  public static final int quec_home_near = 2131822414;

  public static final int quec_home_scan = 2131822420;

  public static final int quec_input = 2131822423;

  public static final int quec_join = 2131822426;

  /**
   * This tip and quec_family_access_location both concern location yet are separate ids under
   * different prefixes.
   */
  public static final int quec_location_permission_tip = 2131822456;

  public static final int quec_name = 2131822586;

  public static final int quec_name_connot_be_empty = 2131822587;

  /**
   * This field comes before quec_open_system_bluetooth yet holds a larger value, so field order is
   * not a reliable guide to value order in this class.
   */
  public static final int quec_ota_device_selected = 2131822649;

  public static final int quec_open_system_bluetooth = 2131822636;

  public static final int quec_permission_application = 2131822707;

  public static final int quec_please_open_app_ble_first = 2131822715;

  /**
   * Footer states are idle, noMoreData, pulling and refreshing, while the header has refreshdone
   * in place of noMoreData; the two sets are not symmetric.
   */
  public static final int quec_refresh_footer_idle = 2131822727;

  public static final int quec_refresh_footer_noMoreData = 2131822728;

  public static final int quec_refresh_footer_pulling = 2131822729;

  public static final int quec_refresh_footer_refreshing = 2131822730;

  public static final int quec_refresh_header_idle = 2131822731;

  public static final int quec_refresh_header_pulling = 2131822732;

  public static final int quec_refresh_header_refreshdone = 2131822733;

  public static final int quec_refresh_header_refreshing = 2131822734;

  public static final int quec_refuse = 2131822736;

  public static final int quec_remove = 2131822738;

  public static final int quec_rename = 2131822740;

  public static final int quec_room_manager = 2131822745;

  public static final int quec_scene_device_selected_count = 2131822769;

  /**
   * The quec_smart_config_ entries cover a location permission title and explanation plus go-open,
   * go-setting and already-open or already-set states.
   */
  public static final int quec_smart_config_allow_location = 2131822838;

  public static final int quec_smart_config_already_open = 2131822839;

  public static final int quec_smart_config_already_set = 2131822840;

  public static final int quec_smart_config_go_open = 2131822848;

  public static final int quec_smart_config_go_setting = 2131822849;

  public static final int quec_smart_config_location_permission_explain = 2131822851;

  public static final int quec_smart_config_location_permission_title = 2131822852;

  public static final int quec_smart_config_open_location_system = 2131822855;

  public static final int quec_sure = 2131822879;

  /**
   * These Bluetooth and nearby-device prompts sit apart from the earlier
   * quec_open_system_bluetooth and quec_please_open_app_ble_first entries.
   */
  public static final int quec_turn_on_bluetooth = 2131822902;

  public static final int quec_turn_on_nearby_device_permission = 2131822904;

  public static final int quec_user_avatar = 2131822927;

  private R$string() {
  }
}
