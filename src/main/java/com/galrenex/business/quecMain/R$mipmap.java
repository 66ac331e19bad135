/*
 * Int identifiers for this module's mipmap images: the app icon, welcome and login images, a badge
 * and a back icon, and paired normal and selected images for tabs. The private constructor blocks
 * instantiation.
 */
package com.galrenex.business.quecMain;

public final class R$mipmap {
  public static final int quec_app_icon = 2131623952;

  public static final int quec_app_welcome_page = 2131623956;

  /**
   * Tab images come in pairs whose names differ only by a normal or selected suffix, one image for
   * each state of a tab.
   */
  public static final int quec_icon_tab1_normal = 2131624118;

  public static final int quec_icon_tab1_selected = 2131624119;

  public static final int quec_icon_tab2_normal = 2131624120;

  public static final int quec_icon_tab2_selected = 2131624121;

  public static final int quec_icon_tab3_normal = 2131624122;

  public static final int quec_icon_tab3_selected = 2131624123;

  public static final int quec_login_logo = 2131624137;

  public static final int quec_main_badge_icon = 2131624147;

  public static final int quec_main_ic_back = 2131624148;

  /**
   * Title images use select rather than selected as the suffix for the active state.
   */
  public static final int quec_tab1_title_normal = 2131624354;

  public static final int quec_tab1_title_select = 2131624355;

  public static final int quec_tab2_title_scene_normal = 2131624356;

  public static final int quec_tab2_title_scene_select = 2131624357;

  public static final int quec_tab3_title_normal = 2131624358;

  public static final int quec_tab3_title_select = 2131624359;

  public static final int quec_tab_device_page_normal = 2131624360;

  public static final int quec_tab_device_page_select = 2131624361;

  public static final int quec_tab_message_box_normal = 2131624362;

  public static final int quec_tab_message_box_select = 2131624363;

  public static final int quec_tab_smart_analyze_normal = 2131624364;

  public static final int quec_tab_smart_analyze_select = 2131624365;

  private R$mipmap() {
  }
}
