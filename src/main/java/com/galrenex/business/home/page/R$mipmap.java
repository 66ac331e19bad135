/*
 * Integer mipmap image identifiers for home page icons and backgrounds, held as compile-time
 * constants in a class with a private constructor. Many images come as a plain name and a twin
 * ending in _dark whose value is exactly one higher, e.g. quec_home_page_icon_more 2131624097 and
 * its _dark form 2131624098; the two are separate ids, so code choosing between them must name
 * each one.
 */
package com.galrenex.business.home.page;

public final class R$mipmap {
  public static final int home_toolbar_background = 2131623939;

  public static final int home_toolbar_background_dark = 2131623940;

  /**
   * The near_find and scan icons carry a quec_family_ prefix although they sit in this home page
   * class.
   */
  public static final int quec_family_icon_near_find = 2131624081;

  public static final int quec_family_icon_near_find_dark = 2131624082;

  public static final int quec_family_icon_scan = 2131624083;

  public static final int quec_family_icon_scan_dark = 2131624084;

  /**
   * Two back-arrow names exist, one with and one without an underscore, with distinct values, so
   * they are not interchangeable.
   */
  public static final int quec_home_page_back_arrow = 2131624091;

  public static final int quec_home_page_backarrow = 2131624092;

  public static final int quec_home_page_bluetooth_background = 2131624093;

  public static final int quec_home_page_cross = 2131624094;

  public static final int quec_home_page_delete_device = 2131624095;

  public static final int quec_home_page_delete_device_dark = 2131624096;

  public static final int quec_home_page_icon_more = 2131624097;

  public static final int quec_home_page_icon_more_dark = 2131624098;

  public static final int quec_home_page_icon_news = 2131624099;

  public static final int quec_home_page_icon_news_dark = 2131624100;

  public static final int quec_home_page_icon_polygon = 2131624101;

  public static final int quec_home_page_icon_search = 2131624102;

  public static final int quec_home_page_location_background = 2131624103;

  public static final int quec_home_page_phone_sms_push_close = 2131624105;

  public static final int quec_home_page_phone_sms_push_close_dark = 2131624106;

  public static final int quec_home_page_rename_device = 2131624108;

  public static final int quec_home_page_rename_device_dark = 2131624109;

  public static final int quec_home_page_system_bluetooth = 2131624111;

  public static final int quec_home_page_system_location = 2131624112;

  public static final int quec_home_page_white_pop_arrow = 2131624113;

  public static final int quec_home_share_device = 2131624114;

  public static final int quec_home_share_device_dark = 2131624115;

  private R$mipmap() {
  }
}
