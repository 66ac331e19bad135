/*
 * Holds named int constants for drawable entries. Because they are compile-time constants, readers
 * embed the values themselves, so a changed value only takes effect once those readers are
 * recompiled.
 */
package com.galrenex.business.scene.device.list;

public final class R$drawable {
  public static final int quec_scene_device_list_cancel_btn_shape = 2131231532;

  public static final int quec_scene_device_list_checkbox = 2131231533;

  public static final int quec_scene_device_list_checkbox_dark = 2131231534;

  public static final int quec_scene_device_list_confirm_btn_shape = 2131231535;

  public static final int quec_scene_device_list_edit_shape = 2131231536;

  public static final int quec_scene_device_list_item_shape_bg = 2131231537;

  public static final int quec_scene_device_list_search_bg = 2131231538;

  public static final int quec_scene_device_list_shape_8dp_red_corners = 2131231539;

  public static final int quec_scene_device_list_tab_list_btn_shap = 2131231540;

  public static final int quec_scene_list_checkbox_disable = 2131231544;

  /**
   * Private constructor: the class only groups constants and is never instantiated.
   */
  private R$drawable() {}
}
