/*
 * Image ids for the scan module. The guide screen uses ids of these names: quec_back_arrow_dark
 * and the dark guide icon in dark mode, and quec_smart_config_back with the light guide icon
 * otherwise.
 */
package com.galrenex.business.scan.code;

public final class R$mipmap {
  public static final int quec_back_arrow_dark = 2131623989;

  public static final int quec_scan_code_guide_icon = 2131624229;

  public static final int quec_scan_code_guide_icon_dark = 2131624230;

  public static final int quec_scan_code_ic_scan_line = 2131624231;

  public static final int quec_scan_code_icon_album = 2131624232;

  public static final int quec_scan_code_icon_close = 2131624233;

  public static final int quec_smart_config_back = 2131624279;

  private R$mipmap() {}
}
