/*
 * Two style resource id constants for this package, held in a class with a private constructor.
 */
package com.galrenex.business.ota.upgrade;

public final class R$style {
  public static final int quec_ota_upgrade_BottomAnim = 2131887262;

  public static final int quec_ota_upgrade_BottomDialog = 2131887263;

  private R$style() {}
}
