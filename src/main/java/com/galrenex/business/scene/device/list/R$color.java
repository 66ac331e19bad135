/*
 * Holds named int constants for color entries. Each is static final, so Java copies the value into
 * every class that reads it, and those classes need recompiling if a value changes.
 */
package com.galrenex.business.scene.device.list;

public final class R$color {
  public static final int quec_device_list_del = 2131100381;

  public static final int quec_device_list_edit = 2131100382;

  public static final int quec_device_list_offline = 2131100383;

  public static final int quec_device_list_online = 2131100384;

  public static final int quec_device_list_share = 2131100385;

  public static final int quec_device_list_update = 2131100386;

  public static final int quec_guide_text = 2131100392;

  public static final int quec_home_list_bg = 2131100393;

  public static final int quec_home_page_tab_list_btn_color = 2131100396;

  public static final int quec_list_lowpower_color = 2131100398;

  public static final int quec_list_online_status_color = 2131100399;

  /**
   * Private, so the class is never instantiated and constants are only read statically.
   */
  private R$color() {}
}
