/*
 * Holds three int identifiers whose values R$styleable's quec_login_SideBar array repeats in the
 * same order.
 */
package com.galrenex.business.login;

public final class R$attr {
  private R$attr() {
  }

  public static final int quec_login_scaleItemCount = 0x7f0403b2;

  public static final int quec_login_scaleSize = 0x7f0403b3;

  public static final int quec_login_scaleWidth = 0x7f0403b4;
}
