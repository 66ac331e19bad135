/*
 * Maps each mipmap image name to a fixed int identifier; the twenty-one values together cover
 * 0x7f0e00be to 0x7f0e00d2 with no gap.
 */
package com.galrenex.business.login;

public final class R$mipmap {
  private R$mipmap() {
  }

  public static final int quec_login_arrow_left = 0x7f0e00be;

  public static final int quec_login_clear = 0x7f0e00c2;

  public static final int quec_login_close = 0x7f0e00c3;

  public static final int quec_login_icon_toast_fail = 0x7f0e00c8;

  public static final int quec_login_logo = 0x7f0e00c9;

  public static final int quec_login_onekeypic = 0x7f0e00ca;

  public static final int quec_login_toast_error = 0x7f0e00cd;

  public static final int quec_login_toast_info = 0x7f0e00ce;

  public static final int quec_login_toast_vertical = 0x7f0e00cf;

  public static final int quec_login_toast_warn = 0x7f0e00d0;

  /**
   * From here the declarations fill the holes left above. quec_login_check_box_off (0x7f0e00bf)
   * sits between quec_login_arrow_left (0x7f0e00be) and quec_login_clear (0x7f0e00c2), matching
   * ASCII name order. Each dark variant takes the value just after its plain form, such as
   * 0x7f0e00cb and 0x7f0e00cc.
   */
  public static final int quec_login_check_box_off = 0x7f0e00bf;

  public static final int quec_login_check_box_off_dark = 0x7f0e00c0;

  public static final int quec_login_check_box_on = 0x7f0e00c1;

  public static final int quec_login_delete_black = 0x7f0e00c4;

  public static final int quec_login_delete_white = 0x7f0e00c5;

  public static final int quec_login_display = 0x7f0e00c6;

  public static final int quec_login_hide = 0x7f0e00c7;

  public static final int quec_login_search_country = 0x7f0e00cb;

  public static final int quec_login_search_country_dark = 0x7f0e00cc;

  public static final int quec_login_vector = 0x7f0e00d1;

  public static final int quec_login_vector_dark = 0x7f0e00d2;
}
