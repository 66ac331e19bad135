/*
 * Maps eleven layout names to int identifiers that rise by one from 0x7f0d013e to 0x7f0d0148. The
 * order follows ASCII names, so quec_login_activity_set_passwprd (0x7f0d0143) precedes
 * quec_login_agreement_dialog (0x7f0d0144) because 'c' sorts before 'g'.
 */
package com.galrenex.business.login;

public final class R$layout {
  private R$layout() {
  }

  public static final int quec_login_activity_code_login = 0x7f0d013e;

  public static final int quec_login_activity_login = 0x7f0d013f;

  public static final int quec_login_activity_register = 0x7f0d0140;

  public static final int quec_login_activity_retrieve_password = 0x7f0d0141;

  public static final int quec_login_activity_select_country = 0x7f0d0142;

  public static final int quec_login_activity_set_passwprd = 0x7f0d0143;

  public static final int quec_login_agreement_dialog = 0x7f0d0144;

  public static final int quec_login_item_country = 0x7f0d0145;

  public static final int quec_login_layout_toast_icon = 0x7f0d0146;

  public static final int quec_login_toast_result = 0x7f0d0147;

  public static final int quec_login_verification_code = 0x7f0d0148;
}
