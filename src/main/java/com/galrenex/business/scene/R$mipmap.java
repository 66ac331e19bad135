/*
 * Holds integer IDs for the mipmap image resources used by the scene module, including a few with
 * device-group and home prefixes. Like the other resource holders, it is final and never
 * instantiated.
 */
package com.galrenex.business.scene;

public final class R$mipmap {
  public static final int home_toolbar_background_dark = 0x7f0e0004;

  public static final int quec_device_group_ic_select_color = 0x7f0e005c;

  public static final int quec_scene_acrion_choose = 0x7f0e012a;

  public static final int quec_scene_action_fail = 0x7f0e012b;

  public static final int quec_scene_action_success = 0x7f0e012c;

  public static final int quec_scene_add = 0x7f0e012d;

  /**
   * Several images come as a base name plus a _dark variant with its own ID. Nothing here picks
   * between them, so the caller chooses the variant.
   */
  public static final int quec_scene_add_dark = 0x7f0e012e;

  public static final int quec_scene_create_automate = 0x7f0e012f;

  public static final int quec_scene_create_automate_dark = 0x7f0e0130;

  public static final int quec_scene_create_group = 0x7f0e0131;

  public static final int quec_scene_create_group_dark = 0x7f0e0132;

  public static final int quec_scene_create_scene = 0x7f0e0133;

  public static final int quec_scene_create_scene_dark = 0x7f0e0134;

  public static final int quec_scene_delete = 0x7f0e0135;

  public static final int quec_scene_down = 0x7f0e0136;

  public static final int quec_scene_edit = 0x7f0e0137;

  public static final int quec_scene_error = 0x7f0e013a;

  public static final int quec_scene_fail_end = 0x7f0e013b;

  public static final int quec_scene_home = 0x7f0e013c;

  public static final int quec_scene_ic_pop_close = 0x7f0e013d;

  public static final int quec_scene_ic_reduce = 0x7f0e013e;

  public static final int quec_scene_ic_reduce_dark = 0x7f0e013f;

  public static final int quec_scene_ic_select_color = 0x7f0e0140;

  public static final int quec_scene_icon_device = 0x7f0e0141;

  public static final int quec_scene_log = 0x7f0e0142;

  public static final int quec_scene_log_dark = 0x7f0e0143;

  /**
   * quec_scene_log, quec_scene_no_log and quec_scene_no_log_data also exist in R$layout, but an ID
   * taken from this class always refers to an image, not a layout.
   */
  public static final int quec_scene_no_log = 0x7f0e0144;

  public static final int quec_scene_no_log_data = 0x7f0e0145;

  public static final int quec_scene_no_scene = 0x7f0e0146;

  public static final int quec_scene_no_scene_dark = 0x7f0e0147;

  /**
   * quec_scene_right also appears in R$drawable with a different constant, so the class the ID is
   * taken from decides which image loads.
   */
  public static final int quec_scene_right = 0x7f0e0148;

  public static final int quec_scene_success_end = 0x7f0e0149;

  public static final int quec_scene_up = 0x7f0e014a;

  public static final int quec_scene_wheel = 0x7f0e014b;

  private R$mipmap() {
  }
}
