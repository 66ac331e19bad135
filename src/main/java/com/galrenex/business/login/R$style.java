/*
 * Maps five style names to int identifiers rising by one from 0x7f120499; quec_login_dialog sorts
 * last because lowercase follows uppercase in ASCII.
 */
package com.galrenex.business.login;

public final class R$style {
  private R$style() {
  }

  public static final int quec_login_AppTheme = 0x7f120499;

  public static final int quec_login_BottomAnim = 0x7f12049a;

  public static final int quec_login_BottomDialog = 0x7f12049b;

  public static final int quec_login_MyEditText = 0x7f12049c;

  public static final int quec_login_dialog = 0x7f12049d;
}
