/*
 * Holds one raw resource id, and the private constructor blocks instantiation.
 */
package com.galrenex.sdk.map;

public final class R$raw {

  public static final int mapstyle_night = 2131755016;

  private R$raw() {
  }
}
