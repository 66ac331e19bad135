/*
 * Maps each drawable name to a fixed int identifier, with values rising in declaration order.
 */
package com.galrenex.business.login;

public final class R$drawable {
  private R$drawable() {
  }

  /**
   * This is the only name without the quec_login_ prefix. Its value 0x7f0802e8 stands apart from
   * the thirteen others, which run without gaps from 0x7f0802fb to 0x7f080307.
   */
  public static final int quec_edittext_cursor = 0x7f0802e8;

  public static final int quec_login_bg_agreement = 0x7f0802fb;

  public static final int quec_login_bg_agreement_cancel = 0x7f0802fc;

  public static final int quec_login_bg_agreement_cancel_dark = 0x7f0802fd;

  public static final int quec_login_bg_agreement_dark = 0x7f0802fe;

  public static final int quec_login_bg_agreement_sure = 0x7f0802ff;

  public static final int quec_login_bg_btn_login = 0x7f080300;

  public static final int quec_login_bg_gradient = 0x7f080301;

  public static final int quec_login_bg_serarch_country = 0x7f080302;

  public static final int quec_login_bg_serarch_country_dark = 0x7f080303;

  public static final int quec_login_bg_toast = 0x7f080304;

  public static final int quec_login_bg_toast_vertical = 0x7f080305;

  public static final int quec_login_get_code = 0x7f080306;

  public static final int quec_login_toast_bg = 0x7f080307;
}
