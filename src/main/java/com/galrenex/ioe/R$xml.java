/*
 * Holds the ID of one XML resource: type 0x14, entry 0x0005.
 */
package com.galrenex.ioe;

public final class R$xml {
  public static final int network_security_config = 0x7f140005;

  private R$xml() {}
}
