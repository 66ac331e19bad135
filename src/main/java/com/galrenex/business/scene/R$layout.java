/*
 * Holds integer IDs of the scene module's layout resources, the values passed to inflation calls
 * or setContentView. The class is final with a private constructor, so it is never instantiated.
 */
package com.galrenex.business.scene;

public final class R$layout {
  /**
   * Every name here begins with quec_scene_. These are layout IDs and cannot stand in for drawable
   * or mipmap IDs that share a name.
   */
  public static final int quec_scene_bottom_dialog = 0x7f0d017a;

  public static final int quec_scene_common_scene = 0x7f0d017b;

  public static final int quec_scene_create_scene = 0x7f0d017c;

  public static final int quec_scene_flag_bubble = 0x7f0d0181;

  public static final int quec_scene_fragment_intelligence = 0x7f0d0182;

  public static final int quec_scene_fragment_scene = 0x7f0d0183;

  public static final int quec_scene_head_item = 0x7f0d0184;

  public static final int quec_scene_item_array_pop = 0x7f0d0185;

  public static final int quec_scene_item_bool_enum_pop = 0x7f0d0186;

  public static final int quec_scene_item_color_action = 0x7f0d0187;

  public static final int quec_scene_item_common_scene = 0x7f0d0188;

  public static final int quec_scene_item_device_action = 0x7f0d0189;

  public static final int quec_scene_item_log_detail = 0x7f0d018a;

  public static final int quec_scene_item_scene = 0x7f0d018b;

  public static final int quec_scene_item_scene_action = 0x7f0d018c;

  public static final int quec_scene_item_scene_device = 0x7f0d018d;

  public static final int quec_scene_item_scene_log = 0x7f0d018e;

  public static final int quec_scene_item_scene_log_date = 0x7f0d018f;

  public static final int quec_scene_layout_no_data = 0x7f0d0190;

  public static final int quec_scene_layout_no_log = 0x7f0d0191;

  public static final int quec_scene_layout_no_log_data = 0x7f0d0192;

  public static final int quec_scene_layout_submit_and_cancel = 0x7f0d0193;

  /**
   * quec_scene_log is also a mipmap name, and the R$layout and R$mipmap constants hold different
   * values.
   */
  public static final int quec_scene_log = 0x7f0d0194;

  public static final int quec_scene_log_detail = 0x7f0d0195;

  public static final int quec_scene_pop_array = 0x7f0d0196;

  public static final int quec_scene_pop_bool = 0x7f0d0197;

  public static final int quec_scene_pop_imput_text = 0x7f0d0198;

  public static final int quec_scene_pop_number = 0x7f0d0199;

  public static final int quec_scene_pop_number_input = 0x7f0d019a;

  /**
   * quec_scene_popup also names a drawable in R$drawable with another ID, so passing the drawable
   * ID to an inflater does not load this layout.
   */
  public static final int quec_scene_popup = 0x7f0d019b;

  public static final int quec_scene_set_action_dialog = 0x7f0d019c;

  public static final int quec_scene_warn_pop = 0x7f0d019d;

  private R$layout() {
  }
}
