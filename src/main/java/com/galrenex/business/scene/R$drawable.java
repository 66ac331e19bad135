/*
 * Maps each drawable resource name to a constant integer ID for use in resource lookups. The class
 * is final with a private constructor, so it serves only to hold constants.
 */
package com.galrenex.business.scene;

public final class R$drawable {
  /**
   * These fields are compile-time constants, so Java copies their values into the classes that
   * reference them, and a changed value reaches those classes only after they are recompiled.
   */
  public static final int quec_device_group_bubble_large_circle = 0x7f0802c2;

  public static final int quec_device_group_bubble_small_circle = 0x7f0802c3;

  public static final int quec_scene_add_device = 0x7f08032b;

  public static final int quec_scene_dialog_bg = 0x7f080335;

  public static final int quec_scene_head_bg = 0x7f080336;

  public static final int quec_scene_home_background_top = 0x7f080337;

  public static final int quec_scene_popup = 0x7f080339;

  /**
   * quec_scene_right also exists in R$mipmap with a different ID, because the two are separate
   * resources.
   */
  public static final int quec_scene_right = 0x7f08033a;

  public static final int quec_scene_selector_delete = 0x7f08033b;

  public static final int quec_scene_shape_action_input_bg = 0x7f08033c;

  public static final int quec_scene_shape_action_input_bg_dark = 0x7f08033d;

  public static final int quec_scene_shape_buttom = 0x7f08033e;

  public static final int quec_scene_shape_buttom_save = 0x7f08033f;

  public static final int quec_scene_shape_corners = 0x7f080340;

  public static final int quec_scene_shape_create_scene_bottom = 0x7f080341;

  public static final int quec_scene_shape_create_scene_top = 0x7f080342;

  public static final int quec_scene_shape_home = 0x7f080343;

  public static final int quec_scene_shape_input_array = 0x7f080344;

  public static final int quec_scene_shape_input_array_dark = 0x7f080345;

  public static final int quec_scene_shape_scene_action_top = 0x7f080346;

  private R$drawable() {
  }
}
