/*
 * Integer layout resource identifiers for the home page's fragments, dialogs, title bar, popup and
 * scene device list screen; the values step by exactly one in field order.
 */
package com.galrenex.business.home.page;

public final class R$layout {
  public static final int quec_home_page_bluetooth_permission_dialog = 2131558708;

  public static final int quec_home_page_device_fragment = 2131558709;

  public static final int quec_home_page_fragment = 2131558710;

  public static final int quec_home_page_home_title = 2131558711;

  public static final int quec_home_page_home_title_add_device_popup = 2131558712;

  public static final int quec_home_page_layout_device_without_family_menu = 2131558713;

  public static final int quec_home_page_layout_selected_device_number = 2131558714;

  public static final int quec_home_page_location_permission_dialog = 2131558715;

  /**
   * This layout id shares the scene naming with the scene_select_activity route registered in
   * HomePageRigister.
   */
  public static final int quec_home_page_scene_device_list_activity = 2131558716;

  public static final int quec_home_page_scene_toolbar = 2131558717;

  private R$layout() {
  }
}
