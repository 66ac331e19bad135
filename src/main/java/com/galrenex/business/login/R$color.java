/*
 * Maps each color name to a fixed int identifier; the private constructor keeps this constant
 * holder from being instantiated, so code reads the values statically.
 */
package com.galrenex.business.login;

public final class R$color {
  private R$color() {
  }

  public static final int quec_login_backgroundColor = 0x7f0602f0;

  public static final int quec_login_black = 0x7f0602f1;

  public static final int quec_login_disable_btn_text_color = 0x7f0602f2;

  public static final int quec_login_dividerColor = 0x7f0602f3;

  public static final int quec_login_edit_hint_color = 0x7f0602f4;

  public static final int quec_login_gradient_start_color = 0x7f0602f6;

  public static final int quec_login_hint_text_color = 0x7f0602f7;

  public static final int quec_login_line_default_color = 0x7f0602f8;

  public static final int quec_login_line_select_color = 0x7f0602f9;

  public static final int quec_login_primary_color = 0x7f0602fa;

  public static final int quec_login_second_text_color = 0x7f0602fb;

  public static final int quec_login_sure_black = 0x7f0602fc;

  public static final int quec_login_text_color = 0x7f0602fd;

  public static final int quec_login_transparent = 0x7f0602fe;

  public static final int quec_login_verification_hint_color = 0x7f060300;

  public static final int quec_login_white = 0x7f060301;

  /**
   * Declared out of order, this and the last constant fill the gaps left above (0x7f0602f5 and
   * 0x7f0602ff). The eighteen values therefore run unbroken from 0x7f0602f0 to 0x7f060301 and rise
   * with the ASCII order of the names.
   */
  public static final int quec_login_go_login_color = 0x7f0602f5;

  public static final int quec_login_verification_color = 0x7f0602ff;
}
