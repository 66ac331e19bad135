/*
 * Holds the ID of one style resource: type 0x12, entry 0x0172.
 */
package com.galrenex.ioe;

public final class R$style {
  public static final int QuecBaseAppTheme = 0x7f120172;

  private R$style() {}
}
