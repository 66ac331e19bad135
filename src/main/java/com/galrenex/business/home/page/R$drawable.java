/*
 * Integer drawable resource identifiers for home page buttons, popups and backgrounds; every field
 * is a compile-time constant, so code reading one gets the value copied in at its own compile
 * time.
 */
package com.galrenex.business.home.page;

public final class R$drawable {
  public static final int quec_home_page_button = 2131231471;

  public static final int quec_home_page_button_bg = 2131231472;

  public static final int quec_home_page_cancel_btn_shape = 2131231473;

  public static final int quec_home_page_confirm_btn_shape = 2131231474;

  public static final int quec_home_page_news_remind = 2131231475;

  public static final int quec_home_page_permission_bg = 2131231476;

  public static final int quec_home_page_phone_sms_push_bg = 2131231477;

  /**
   * Entries ending in _dark sit beside their plain counterparts and hold the next value up, e.g.
   * 2131231477 and 2131231478.
   */
  public static final int quec_home_page_phone_sms_push_bg_dark = 2131231478;

  public static final int quec_home_page_shape_family_popup = 2131231479;

  public static final int quec_home_page_shape_family_popup_dark = 2131231480;

  public static final int quec_home_page_toolbar_bg = 2131231482;

  private R$drawable() {
  }
}
