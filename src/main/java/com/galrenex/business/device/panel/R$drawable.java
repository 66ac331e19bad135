/*
 * Holds the int id of the one drawable resource this module names.
 */
package com.galrenex.business.device.panel;

public final class R$drawable {
  public static final int quec_shape_10dp_corners = 2131231559;

  private R$drawable() {
  }
}
