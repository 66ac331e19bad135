/*
 * Integer view identifiers for widgets in this module's layouts. Every field is a static final int
 * set from a literal, so each is a compile-time constant that Java copies into any class using it
 * and that can serve as a switch case label. The values are distinct and rise in field order, so
 * no two names share one, and the private constructor keeps the class from being instantiated.
 */
package com.galrenex.business.home.page;

public final class R$id {
  /**
   * Three ids carry the phone_sms_push name: this container, the fl_ frame and the iv_ close icon.
   */
  public static final int cl_phone_sms_push = 2131362044;

  public static final int content = 2131362072;

  public static final int fl_phone_sms_push = 2131362275;

  public static final int frame = 2131362285;

  public static final int home_page_error_view = 2131362332;

  public static final int imgMore = 2131362356;

  public static final int imgNews = 2131362357;

  public static final int img_news_remind = 2131362369;

  public static final int img_polygon = 2131362370;

  public static final int ivNearFind = 2131362472;

  public static final int ivScan = 2131362483;

  public static final int iv_arrow = 2131362501;

  public static final int iv_back = 2131362502;

  public static final int iv_delete_device = 2131362513;

  public static final int iv_phone_sms_push_close = 2131362537;

  public static final int iv_quit = 2131362542;

  public static final int iv_rename_device = 2131362544;

  public static final int iv_share_device = 2131362555;

  public static final int layoutParent = 2131362635;

  /**
   * The delete, rename and share actions each have an ll_ container, an iv_ icon and a tv_ label
   * id; the share container is spelled ll_shard_device.
   */
  public static final int ll_delete_device = 2131362697;

  public static final int ll_near_search = 2131362703;

  public static final int ll_rename_device = 2131362709;

  public static final int ll_scan = 2131362711;

  public static final int ll_shard_device = 2131362713;

  public static final int ll_titleBar = 2131362715;

  /**
   * The four rl_go_ ids pair an app-level and a system-level entry for Bluetooth and for location.
   */
  public static final int rl_go_app_bluetooth = 2131363022;

  public static final int rl_go_app_location = 2131363023;

  public static final int rl_go_system_bluetooth = 2131363026;

  public static final int rl_go_system_location = 2131363027;

  public static final int title = 2131363228;

  public static final int titlebar = 2131363236;

  public static final int toolbar = 2131363243;

  public static final int tv_bluetooth_permission = 2131363416;

  public static final int tv_choose_cancel = 2131363422;

  public static final int tv_choose_number = 2131363423;

  public static final int tv_common = 2131363426;

  public static final int tv_delete_device = 2131363439;

  public static final int tv_go_open = 2131363461;

  public static final int tv_go_setting = 2131363462;

  public static final int tv_rename_device = 2131363498;

  public static final int tv_seleted = 2131363507;

  public static final int tv_share_device = 2131363509;

  public static final int tv_system_bluetooth = 2131363518;

  public static final int txt_device_list_name = 2131363560;

  public static final int txt_family_name = 2131363561;

  public static final int viewbg = 2131363624;

  private R$id() {
  }
}
