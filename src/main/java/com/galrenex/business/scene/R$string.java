/*
 * Holds integer IDs of the string resources used by the scene module, which code turns into text
 * through getString or similar calls. The class is final with a private constructor and only
 * carries constants.
 */
package com.galrenex.business.scene;

public final class R$string {
  /**
   * Not every entry has the quec_scene_ prefix, and names such as quec_automate, quec_save and
   * quec_exit sit alongside the scene strings here.
   */
  public static final int quec_auto_family_delete_error = 0x7f110278;

  public static final int quec_automate = 0x7f110281;

  public static final int quec_automate_create = 0x7f110286;

  public static final int quec_control_pls_enter_attr_value = 0x7f1102d5;

  public static final int quec_device_add = 0x7f1103bb;

  public static final int quec_device_succeed_delete = 0x7f110422;

  public static final int quec_error_code_default = 0x7f11069b;

  public static final int quec_exit = 0x7f1106a3;

  public static final int quec_good = 0x7f110707;

  public static final int quec_group_delete = 0x7f110716;

  public static final int quec_group_menu_title = 0x7f11072a;

  public static final int quec_group_pop_add_title = 0x7f11073c;

  public static final int quec_name = 0x7f1107fa;

  public static final int quec_save = 0x7f11089b;

  public static final int quec_scene_add_common_home = 0x7f1108a0;

  public static final int quec_scene_add_nodata_tip = 0x7f1108a1;

  public static final int quec_scene_add_success = 0x7f1108a2;

  public static final int quec_scene_cancel_delete = 0x7f1108a3;

  /**
   * The four cancel-edit entries are separate strings with their own IDs, so swapping one for
   * another changes which text is shown.
   */
  public static final int quec_scene_cancel_edit = 0x7f1108a4;

  public static final int quec_scene_cancel_edit_make_message = 0x7f1108a5;

  public static final int quec_scene_cancel_edit_message = 0x7f1108a6;

  public static final int quec_scene_cancel_edit_save_message = 0x7f1108a7;

  public static final int quec_scene_clean_log_title = 0x7f1108a8;

  public static final int quec_scene_clear_action = 0x7f1108a9;

  public static final int quec_scene_common_home = 0x7f1108aa;

  public static final int quec_scene_device_action_attr_notset = 0x7f1108ab;

  public static final int quec_scene_device_action_no_attr = 0x7f1108ac;

  public static final int quec_scene_device_attr_alert = 0x7f1108ae;

  public static final int quec_scene_device_attr_alert_cancel = 0x7f1108af;

  public static final int quec_scene_device_attr_message = 0x7f1108b0;

  /**
   * An ID here says nothing about whether its text holds format placeholders, because that is set
   * in the string resource itself.
   */
  public static final int quec_scene_edit_title = 0x7f1108b2;

  public static final int quec_scene_edit_title_with_permission = 0x7f1108b3;

  public static final int quec_scene_editing_success = 0x7f1108b4;

  /**
   * The fail, later, part success and success execution strings are distinct entries with separate
   * IDs.
   */
  public static final int quec_scene_execute_fail = 0x7f1108b5;

  public static final int quec_scene_execute_later = 0x7f1108b6;

  public static final int quec_scene_execute_part_success = 0x7f1108b7;

  public static final int quec_scene_execute_success = 0x7f1108b8;

  public static final int quec_scene_icon = 0x7f1108b9;

  public static final int quec_scene_log_no_data = 0x7f1108ba;

  public static final int quec_scene_logo_pop_title = 0x7f1108bb;

  public static final int quec_scene_menu_title = 0x7f1108bc;

  public static final int quec_scene_name_edit_placehold = 0x7f1108bd;

  public static final int quec_scene_name_pop_title = 0x7f1108be;

  public static final int quec_scene_nickname_tip = 0x7f1108bf;

  public static final int quec_scene_not_device_select = 0x7f1108c0;

  public static final int quec_scene_not_set_action = 0x7f1108c1;

  public static final int quec_scene_pop_add_title = 0x7f1108c2;

  public static final int quec_scene_role_unable_add = 0x7f1108c3;

  public static final int quec_scene_set_device_action = 0x7f1108c4;

  public static final int quec_scene_smart_log = 0x7f1108c7;

  public static final int quec_scene_smart_log_detail = 0x7f1108c8;

  public static final int quec_scene_smart_log_detail_delete = 0x7f1108c9;

  public static final int quec_scene_test_title = 0x7f1108ca;

  public static final int quec_scene_title = 0x7f1108cb;

  private R$string() {
  }
}
