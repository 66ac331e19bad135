/*
 * Groups the three R$attr scale ids into one array in R$attr's declaration order, and the index
 * constants 0, 1 and 2 name their positions in it.
 */
package com.galrenex.business.login;

public final class R$styleable {
  private R$styleable() {
  }

  public static final int[] quec_login_SideBar = { 0x7f0403b2, 0x7f0403b3, 0x7f0403b4 };

  public static final int quec_login_SideBar_quec_login_scaleItemCount = 0;

  public static final int quec_login_SideBar_quec_login_scaleSize = 1;

  public static final int quec_login_SideBar_quec_login_scaleWidth = 2;
}
