/*
 * Non-instantiable holder of the toast frame drawable's integer resource id.
 */
package com.galrenex.basic.common;

public final class R$drawable {
  public static final int toast_frame = 2131231620;

  private R$drawable() {
  }
}
