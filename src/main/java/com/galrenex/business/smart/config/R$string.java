/*
 * Holds integer IDs of string resources, which callers turn into text through getString or
 * setText. The text lives in the resources and can differ by locale while the ID stays the same. A
 * name used in code but missing here fails to compile. getString throws
 * Resources.NotFoundException for an ID that has no string resource behind it.
 */
package com.galrenex.business.smart.config;

public final class R$string {
  /**
   * This is the only name here without the quec_ prefix. Code reaches it by this exact constant
   * name, as written.
   */
  public static final int ble_disconnectd = 0x7f11004a;

  public static final int quec_add_all = 0x7f11025c;

  public static final int quec_add_device_need_ble = 0x7f11025d;

  public static final int quec_add_device_wifiInfo_error = 0x7f11025e;

  public static final int quec_back_to_home = 0x7f1102b3;

  public static final int quec_binging_add_fail = 0x7f1102b5;

  public static final int quec_binging_time_out = 0x7f1102b6;

  public static final int quec_ble_closed_failure = 0x7f1102b7;

  public static final int quec_bluetooth_not_open = 0x7f1102b9;

  public static final int quec_cancel = 0x7f1102bf;

  public static final int quec_choice_wifi = 0x7f1102c1;

  public static final int quec_connect_retry = 0x7f1102cb;

  /**
   * quec_device_add, quec_device_pairing_add, quec_smart_config_add_device_success and
   * quec_smart_config_add_success are four separate texts. Editing one leaves the others as they
   * are.
   */
  public static final int quec_device_add = 0x7f1103bb;

  public static final int quec_device_auto_search = 0x7f1103bd;

  public static final int quec_device_bind_fail = 0x7f1103be;

  public static final int quec_device_bind_success = 0x7f1103bf;

  public static final int quec_device_bind_timeout = 0x7f1103c0;

  public static final int quec_device_bound = 0x7f1103c4;

  public static final int quec_device_cancel = 0x7f1103c8;

  public static final int quec_device_change_net = 0x7f1103c9;

  public static final int quec_device_config_fail = 0x7f1103ca;

  public static final int quec_device_config_success = 0x7f1103cb;

  /**
   * The config tips are named one, three and two, and their values follow that name order. So
   * tip_three (0x7f1103cd) is lower than tip_two (0x7f1103ce), and code that walks them by value
   * meets them out of step order.
   */
  public static final int quec_device_config_tip_one = 0x7f1103cc;

  public static final int quec_device_config_tip_three = 0x7f1103cd;

  public static final int quec_device_config_tip_two = 0x7f1103ce;

  public static final int quec_device_connect_network = 0x7f1103cf;

  public static final int quec_device_connect_tip = 0x7f1103d0;

  public static final int quec_device_connet_search = 0x7f1103d1;

  public static final int quec_device_data_send_success = 0x7f1103d2;

  public static final int quec_device_data_sending = 0x7f1103d3;

  public static final int quec_device_edit_failure = 0x7f1103db;

  public static final int quec_device_know = 0x7f1103e5;

  public static final int quec_device_name = 0x7f1103f2;

  public static final int quec_device_net_config = 0x7f1103f3;

  public static final int quec_device_net_config_tip = 0x7f1103f4;

  /**
   * quec_device_next_step, quec_pairing_next_step and quec_pairing_sure_next are three distinct
   * IDs, and each stands for a separate text.
   */
  public static final int quec_device_next_step = 0x7f1103f5;

  public static final int quec_device_no_wifi = 0x7f1103f9;

  public static final int quec_device_no_wifi_tip = 0x7f1103fa;

  public static final int quec_device_nothing = 0x7f1103fe;

  public static final int quec_device_pairing_add = 0x7f110402;

  public static final int quec_device_pairing_empty = 0x7f110403;

  public static final int quec_device_reconfig = 0x7f110408;

  public static final int quec_device_rescan = 0x7f11040d;

  public static final int quec_device_search = 0x7f110411;

  public static final int quec_device_searching = 0x7f110414;

  public static final int quec_device_set_name = 0x7f110415;

  /**
   * quec_device_sn and quec_sn are two different strings, as are quec_device_name and
   * quec_family_device_input_name. The caller decides which one a label uses.
   */
  public static final int quec_device_sn = 0x7f110420;

  public static final int quec_device_sure = 0x7f110425;

  public static final int quec_device_to_connect = 0x7f110427;

  public static final int quec_device_to_set = 0x7f110429;

  public static final int quec_device_wifi_input_tip = 0x7f11042c;

  public static final int quec_device_wifi_psw_input_tip = 0x7f11042d;

  public static final int quec_exit = 0x7f1106a3;

  public static final int quec_exit_tip_title = 0x7f1106a5;

  public static final int quec_family_device_input_name = 0x7f1106bb;

  public static final int quec_finish = 0x7f110700;

  public static final int quec_home_page_to_add = 0x7f110752;

  public static final int quec_login_sure = 0x7f1107b3;

  public static final int quec_mac = 0x7f1107c6;

  /**
   * The quec_matter_ strings sit together by name but each has its own value. The two default-name
   * entries, quec_matter_default_name and quec_matter_quec_deafault_name, are separate texts.
   */
  public static final int quec_matter_code_illegality = 0x7f1107cb;

  public static final int quec_matter_commission_fail = 0x7f1107cc;

  public static final int quec_matter_commission_fail_timeout = 0x7f1107cd;

  public static final int quec_matter_commission_fail_wifi = 0x7f1107ce;

  public static final int quec_matter_default_name = 0x7f1107cf;

  public static final int quec_matter_fail_content = 0x7f1107d3;

  public static final int quec_matter_fail_title = 0x7f1107d4;

  public static final int quec_matter_quec_deafault_name = 0x7f1107d8;

  public static final int quec_matter_user_domain_illegality = 0x7f1107db;

  public static final int quec_new_device = 0x7f1107fc;

  public static final int quec_no_binding_device = 0x7f1107fd;

  /**
   * Most quec_no_device_ steps come as a heading plus a _content string: one, two, three, four and
   * the matter form of four. Step five has no _content entry here, and step one has an extra
   * _content_part.
   */
  public static final int quec_no_device_add_partone = 0x7f1107fe;

  public static final int quec_no_device_add_partone_content = 0x7f1107ff;

  public static final int quec_no_device_check_reason = 0x7f110800;

  public static final int quec_no_device_five = 0x7f110801;

  public static final int quec_no_device_four = 0x7f110802;

  public static final int quec_no_device_four_content = 0x7f110803;

  public static final int quec_no_device_four_matter = 0x7f110804;

  public static final int quec_no_device_four_matter_content = 0x7f110805;

  public static final int quec_no_device_one = 0x7f110806;

  public static final int quec_no_device_one_content = 0x7f110807;

  public static final int quec_no_device_one_content_part = 0x7f110808;

  public static final int quec_no_device_situation = 0x7f11080a;

  public static final int quec_no_device_three = 0x7f11080b;

  public static final int quec_no_device_three_content = 0x7f11080c;

  public static final int quec_no_device_tip = 0x7f11080d;

  public static final int quec_no_device_two = 0x7f11080e;

  public static final int quec_no_device_two_content = 0x7f11080f;

  public static final int quec_no_pwd_tip = 0x7f110813;

  public static final int quec_no_this_device_permission = 0x7f110815;

  public static final int quec_no_wifi_permission = 0x7f110816;

  public static final int quec_not_my_device = 0x7f110818;

  public static final int quec_open_get_wifi_permission = 0x7f11082a;

  public static final int quec_open_system_ble_and_retry = 0x7f11082b;

  public static final int quec_open_system_bluetooth = 0x7f11082c;

  public static final int quec_open_system_wifi = 0x7f11082d;

  /**
   * The quec_pairing_ strings cover several failure and timeout messages, such as
   * ble_connect_timeout, bind_tiomeout and cloud_connection_failed. No code here maps an error to
   * one of them, so the caller picks the ID.
   */
  public static final int quec_pairing_back = 0x7f110850;

  public static final int quec_pairing_bind_tiomeout = 0x7f110851;

  public static final int quec_pairing_ble = 0x7f110852;

  public static final int quec_pairing_ble_connect_timeout = 0x7f110853;

  public static final int quec_pairing_ble_open = 0x7f110854;

  public static final int quec_pairing_ble_permission = 0x7f110855;

  public static final int quec_pairing_cloud_connection_failed = 0x7f110856;

  public static final int quec_pairing_device_bind_failed = 0x7f110858;

  public static final int quec_pairing_device_ble_refuse = 0x7f110859;

  public static final int quec_pairing_device_connecting = 0x7f11085a;

  public static final int quec_pairing_device_fail = 0x7f11085b;

  public static final int quec_pairing_location_exception = 0x7f11085c;

  public static final int quec_pairing_location_exception_tip = 0x7f11085d;

  public static final int quec_pairing_near_empty = 0x7f11085e;

  public static final int quec_pairing_next_step = 0x7f11085f;

  public static final int quec_pairing_pre_step = 0x7f110860;

  public static final int quec_pairing_reset_device = 0x7f110861;

  public static final int quec_pairing_search_empty = 0x7f110864;

  public static final int quec_pairing_sure_next = 0x7f110865;

  public static final int quec_pairing_wifi_open = 0x7f110866;

  public static final int quec_pairing_wifi_permission = 0x7f110867;

  public static final int quec_permission_location_device = 0x7f110875;

  public static final int quec_permission_near_device = 0x7f110876;

  public static final int quec_please_open_app_ble_first = 0x7f11087b;

  public static final int quec_reminder = 0x7f110891;

  /**
   * quec_retry_tip, quec_try_again, quec_connect_retry and quec_device_reconfig are four separate
   * IDs, so a button label and a message can differ even where their names suggest the same
   * action.
   */
  public static final int quec_retry_tip = 0x7f110898;

  public static final int quec_save = 0x7f11089b;

  public static final int quec_scanned_device = 0x7f11089f;

  public static final int quec_search_timeout = 0x7f1108cc;

  public static final int quec_search_timeout_tip = 0x7f1108cd;

  public static final int quec_set_device_fail_tip = 0x7f1108d9;

  public static final int quec_set_home_list_common = 0x7f1108dc;

  public static final int quec_setting_permission_open = 0x7f1108e9;

  public static final int quec_share_group_add_group = 0x7f1108f0;

  public static final int quec_smart_config_add_device_success = 0x7f1108f4;

  public static final int quec_smart_config_add_success = 0x7f1108f5;

  public static final int quec_smart_config_allow_location = 0x7f1108f6;

  public static final int quec_smart_config_already_open = 0x7f1108f7;

  public static final int quec_smart_config_already_set = 0x7f1108f8;

  public static final int quec_smart_config_black_list = 0x7f1108f9;

  public static final int quec_smart_config_ble_connect_failed = 0x7f1108fa;

  public static final int quec_smart_config_change_device_name = 0x7f1108fb;

  public static final int quec_smart_config_continue = 0x7f1108fc;

  public static final int quec_smart_config_continue_verify = 0x7f1108fd;

  public static final int quec_smart_config_device_add_time_out = 0x7f1108fe;

  public static final int quec_smart_config_device_verify = 0x7f1108ff;

  public static final int quec_smart_config_go_open = 0x7f110900;

  public static final int quec_smart_config_go_setting = 0x7f110901;

  public static final int quec_smart_config_is_adding = 0x7f110902;

  public static final int quec_smart_config_location_permission_explain = 0x7f110903;

  /**
   * quec_smart_config_location_permission_title and quec_smart_config_location_permission_title2
   * are two distinct strings with adjacent values, 0x7f110904 and 0x7f110905.
   */
  public static final int quec_smart_config_location_permission_title = 0x7f110904;

  public static final int quec_smart_config_location_permission_title2 = 0x7f110905;

  public static final int quec_smart_config_net_setting = 0x7f110906;

  public static final int quec_smart_config_open_location_system = 0x7f110907;

  /**
   * quec_smart_config_pwd_error and quec_wifi_password_error further down are separate texts with
   * separate IDs.
   */
  public static final int quec_smart_config_pwd_error = 0x7f110908;

  public static final int quec_smart_config_quit_tip = 0x7f110909;

  public static final int quec_smart_config_skip = 0x7f11090a;

  public static final int quec_smart_config_skip_verify_hint = 0x7f11090b;

  public static final int quec_smart_config_verify = 0x7f11090d;

  public static final int quec_smart_config_verify_count = 0x7f11090e;

  public static final int quec_smart_config_verify_failure = 0x7f11090f;

  public static final int quec_smart_config_verify_select = 0x7f110910;

  public static final int quec_smart_config_verify_success = 0x7f110911;

  public static final int quec_smart_config_verifying = 0x7f110912;

  public static final int quec_smart_config_wifi_full = 0x7f110913;

  public static final int quec_smart_config_wifi_net_error = 0x7f110914;

  public static final int quec_sn = 0x7f110916;

  public static final int quec_suggest_turn_on_wifi = 0x7f11091d;

  public static final int quec_try_again = 0x7f110934;

  public static final int quec_turn_on_bluetooth = 0x7f110936;

  public static final int quec_turn_on_nearby_device_permission = 0x7f110938;

  public static final int quec_user_new_pwd_placeholder = 0x7f11096e;

  /**
   * The quec_wifi_ entries include several failure texts: ap_not_found, authentication_failed,
   * beacon_lost, connection_failed, dhcp_failed, password_error and router_not_found. Nothing in
   * this class maps a failure code to one of them; the calling code makes that choice.
   */
  public static final int quec_wifi_ap_not_found = 0x7f11099c;

  public static final int quec_wifi_authentication_failed = 0x7f11099d;

  public static final int quec_wifi_beacon_lost = 0x7f11099e;

  public static final int quec_wifi_connect = 0x7f1109a4;

  public static final int quec_wifi_connect_sub_title = 0x7f1109a5;

  public static final int quec_wifi_connection_failed = 0x7f1109a7;

  public static final int quec_wifi_current_network = 0x7f1109a8;

  public static final int quec_wifi_device_network = 0x7f1109a9;

  public static final int quec_wifi_dhcp_failed = 0x7f1109aa;

  public static final int quec_wifi_input_pwd = 0x7f1109ab;

  public static final int quec_wifi_input_title = 0x7f1109ac;

  public static final int quec_wifi_otherwise_network = 0x7f1109ae;

  public static final int quec_wifi_otherwise_switch = 0x7f1109af;

  public static final int quec_wifi_password_error = 0x7f1109b0;

  public static final int quec_wifi_router_not_found = 0x7f1109b1;

  public static final int quec_wifi_switch_alert_message = 0x7f1109b3;

  /**
   * The last and highest value in this class. Like every other entry, it is a compile-time
   * constant that Java copies into its callers.
   */
  public static final int quec_wifi_switch_loading = 0x7f1109b5;

  private R$string() {
  }
}
