/*
 * Integer ids for the scan module's two shape drawables, kept as constants in a class that cannot
 * be instantiated.
 */
package com.galrenex.business.scan.code;

public final class R$drawable {
  public static final int quec_scan_code_shape_blue_bg = 2131231529;

  public static final int quec_scan_code_shape_default_pop = 2131231530;

  private R$drawable() {}
}
