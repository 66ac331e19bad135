/*
 * Integer color resource id constants for this package, held in a class whose private constructor
 * prevents instances.
 */
package com.galrenex.business.ota.upgrade;

public final class R$color {
  public static final int Primary10 = 2131099669;

  public static final int quec_color_91 = 2131100370;

  public static final int quec_color_bf = 2131100372;

  public static final int quec_color_red = 2131100375;

  private R$color() {}
}
