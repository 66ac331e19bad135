/*
 * Holds the integer id of the scan module's break-line color. The class cannot be instantiated.
 */
package com.galrenex.business.scan.code;

public final class R$color {
  public static final int quec_scan_code_break_line = 2131100419;

  private R$color() {}
}
