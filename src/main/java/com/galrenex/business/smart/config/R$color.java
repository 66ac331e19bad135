/*
 * Holds integer IDs of color resources, which callers turn into actual colors through Android
 * resource lookups given a Context.
 */
package com.galrenex.business.smart.config;

public final class R$color {
  public static final int quec_smart_config_btn_failed_left = 0x7f060307;

  public static final int quec_smart_config_btn_failed_right = 0x7f060308;

  /**
   * Has the same name as R$drawable.quec_smart_config_btn_normal but a different value, 0x7f060309
   * against 0x7f08034a, so the class prefix decides which resource is meant.
   */
  public static final int quec_smart_config_btn_normal = 0x7f060309;

  public static final int quec_smart_config_color_left_config_bg = 0x7f06030a;

  public static final int quec_smart_config_color_search_note = 0x7f06030b;

  public static final int quec_smart_config_cut_line = 0x7f06030c;

  public static final int quec_smart_config_error = 0x7f06030d;

  public static final int quec_smart_config_hint = 0x7f06030e;

  public static final int quec_smart_config_verify_item_bg = 0x7f06030f;

  public static final int quec_smart_config_verify_item_stroke = 0x7f060310;

  public static final int quec_smart_config_verify_result_bg = 0x7f060311;

  private R$color() {
  }
}
