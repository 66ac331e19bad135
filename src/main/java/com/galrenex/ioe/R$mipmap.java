/*
 * Gives int IDs of type 0x0e under package 0x7f for mipmap image resources. Each normal/selected
 * tab image pair sits in adjacent entries, with the normal one first. For example,
 * quec_icon_tab1_normal is 0x00b6 and quec_icon_tab1_selected is 0x00b7.
 */
package com.galrenex.ioe;

public final class R$mipmap {
  /**
   * ic_back (0x0005) and ic_back_black (0x0006) are separate resources with separate IDs, so
   * choosing one does not imply the other.
   */
  public static final int ic_back = 0x7f0e0005;

  public static final int ic_back_black = 0x7f0e0006;

  public static final int ic_notice = 0x7f0e0009;

  public static final int quec_app_icon = 0x7f0e0010;

  public static final int quec_app_welcome_page = 0x7f0e0014;

  public static final int quec_icon_tab1_normal = 0x7f0e00b6;

  public static final int quec_icon_tab1_selected = 0x7f0e00b7;

  public static final int quec_icon_tab2_normal = 0x7f0e00b8;

  public static final int quec_icon_tab2_selected = 0x7f0e00b9;

  public static final int quec_icon_tab3_normal = 0x7f0e00ba;

  public static final int quec_icon_tab3_selected = 0x7f0e00bb;

  public static final int quec_login_logo = 0x7f0e00c9;

  public static final int quec_tab1_title_normal = 0x7f0e01a2;

  public static final int quec_tab1_title_select = 0x7f0e01a3;

  public static final int quec_tab2_title_scene_normal = 0x7f0e01a4;

  public static final int quec_tab2_title_scene_select = 0x7f0e01a5;

  public static final int quec_tab3_title_normal = 0x7f0e01a6;

  public static final int quec_tab3_title_select = 0x7f0e01a7;

  public static final int quec_tab_device_page_normal = 0x7f0e01a8;

  public static final int quec_tab_device_page_select = 0x7f0e01a9;

  public static final int quec_tab_message_box_normal = 0x7f0e01aa;

  public static final int quec_tab_message_box_select = 0x7f0e01ab;

  public static final int quec_tab_smart_analyze_normal = 0x7f0e01ac;

  public static final int quec_tab_smart_analyze_select = 0x7f0e01ad;

  private R$mipmap() {}
}
