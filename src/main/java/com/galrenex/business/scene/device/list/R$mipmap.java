/*
 * Holds named int constants for mipmap images. Each is a static final int, so its value is copied
 * into the code that reads it. Callers are expected to refer to entries by name; the numeric
 * values carry no ordering the code relies on.
 */
package com.galrenex.business.scene.device.list;

public final class R$mipmap {
  public static final int quec_add_device_icon = 2131623948;

  public static final int quec_app_home_intro = 2131623951;

  public static final int quec_app_intro = 2131623953;

  public static final int quec_device_list_add = 2131624039;

  public static final int quec_device_list_cb_disable = 2131624040;

  public static final int quec_device_list_cb_off = 2131624041;

  public static final int quec_device_list_cb_on = 2131624043;

  public static final int quec_device_list_close = 2131624044;

  public static final int quec_device_list_family_helper = 2131624045;

  public static final int quec_device_list_icon_bt_offline = 2131624050;

  public static final int quec_device_list_icon_bt_online = 2131624051;

  /**
   * These two ic_ constants have values lower than the icon_bt_ constants declared just above
   * them, so declaration order is not numeric order. Any code that sorts or ranges over these
   * values must not assume the listing order.
   */
  public static final int quec_device_list_ic_empty = 2131624048;

  public static final int quec_device_list_ic_search_empty = 2131624049;

  public static final int quec_device_list_icon_clear = 2131624052;

  public static final int quec_device_list_icon_device = 2131624053;

  public static final int quec_device_list_icon_device_new = 2131624054;

  public static final int quec_device_list_icon_edit = 2131624055;

  public static final int quec_device_list_icon_search = 2131624056;

  public static final int quec_device_list_icon_share = 2131624057;

  public static final int quec_device_list_icon_trash = 2131624058;

  public static final int quec_device_list_more = 2131624059;

  public static final int quec_device_list_scan = 2131624061;

  public static final int quec_device_list_search = 2131624062;

  public static final int quec_home_page_add_common_used = 2131624090;

  public static final int quec_home_page_delete_device = 2131624095;

  public static final int quec_home_page_move_device = 2131624104;

  public static final int quec_home_page_remove_common_used = 2131624107;

  public static final int quec_home_page_rename_device = 2131624108;

  public static final int quec_home_page_shared = 2131624110;

  public static final int quec_scene_empty_list = 2131624248;

  /**
   * Declared next to quec_scene_empty_list with the following value, but nothing in this class
   * links the pair. Choosing between the plain and dark entries is left to whatever reads them.
   */
  public static final int quec_scene_empty_list_dark = 2131624249;

  public static final int quec_smart_config_reset_unselect_dark = 2131624317;

  /**
   * Private constructor: the class exists only to group constants.
   */
  private R$mipmap() {}
}
