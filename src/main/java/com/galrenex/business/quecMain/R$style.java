/*
 * Int identifiers for this module's two styles, in a class that cannot be instantiated.
 */
package com.galrenex.business.quecMain;

public final class R$style {
  public static final int Theme_QuecMain_Welcome = 2131886773;

  public static final int Transparent = 2131886879;

  private R$style() {
  }
}
