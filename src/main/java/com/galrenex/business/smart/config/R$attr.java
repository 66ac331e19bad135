/*
 * Holds integer IDs of custom view attributes, which views use to read the styled values set in
 * layouts. R$styleable lists these same IDs in decimal, so each value here must match its array
 * entry. For example, bottomLeft 0x7f04007b equals 2130968699, which is element 0 of every
 * RoundCircle array.
 */
package com.galrenex.business.smart.config;

public final class R$attr {
  public static final int bottomLeft = 0x7f04007b;

  public static final int bottomRight = 0x7f04007d;

  public static final int is_bg_center_crop = 0x7f040238;

  public static final int is_circle = 0x7f040239;

  /**
   * The eight quec_smart_config_ IDs from argQuantity to ratio run consecutively, 0x7f0403b5 to
   * 0x7f0403bc, and make up the CircularLoadingView array in that order.
   */
  public static final int quec_smart_config_argQuantity = 0x7f0403b5;

  public static final int quec_smart_config_base_color = 0x7f0403b6;

  public static final int quec_smart_config_duration = 0x7f0403b7;

  public static final int quec_smart_config_max = 0x7f0403b8;

  public static final int quec_smart_config_min = 0x7f0403b9;

  public static final int quec_smart_config_progress_color = 0x7f0403ba;

  public static final int quec_smart_config_progress_stroke_width = 0x7f0403bb;

  public static final int quec_smart_config_ratio = 0x7f0403bc;

  public static final int round_circle_background_color = 0x7f0403e8;

  public static final int round_circle_background_drawable = 0x7f0403e9;

  public static final int round_circle_shadowColor = 0x7f0403ea;

  public static final int round_circle_shadowOffsetX = 0x7f0403eb;

  public static final int round_circle_shadowOffsetY = 0x7f0403ec;

  public static final int round_circle_shadowSize = 0x7f0403ed;

  public static final int round_radius = 0x7f0403ee;

  public static final int topLeft = 0x7f040574;

  public static final int topRight = 0x7f040575;

  private R$attr() {
  }
}
