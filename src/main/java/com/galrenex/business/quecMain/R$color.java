/*
 * Int identifiers for this module's color resources, one static final constant per color name; the
 * private constructor blocks instantiation.
 */
package com.galrenex.business.quecMain;

public final class R$color {
  public static final int black = 2131099709;

  public static final int purple_200 = 2131100356;

  public static final int purple_500 = 2131100357;

  public static final int purple_700 = 2131100358;

  public static final int teal_200 = 2131100447;

  public static final int teal_700 = 2131100448;

  public static final int white = 2131100462;

  private R$color() {
  }
}
