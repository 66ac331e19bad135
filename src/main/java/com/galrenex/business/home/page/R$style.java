/*
 * Integer style resource identifiers for a bottom dialog, device menu names and home page text.
 */
package com.galrenex.business.home.page;

public final class R$style {
  public static final int quec_home_page_BottomDialog = 2131887254;

  public static final int quec_home_page_device_menu_name_style = 2131887255;

  public static final int quec_home_page_text_style = 2131887256;

  private R$style() {
  }
}
