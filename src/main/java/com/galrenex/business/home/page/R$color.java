/*
 * Integer colour resource identifiers for the home page, read statically since the constructor is
 * private.
 */
package com.galrenex.business.home.page;

public final class R$color {
  public static final int quec_home_page_confirm_color = 2131100394;

  public static final int quec_home_page_device_item_type = 2131100395;

  public static final int quec_home_page_title_news_remind = 2131100397;

  private R$color() {
  }
}
