/*
 * Holds one drawable resource id, and the private constructor blocks instantiation.
 */
package com.galrenex.sdk.map;

public final class R$drawable {

  public static final int quec_map_sdk_marker_default = 2131231496;

  private R$drawable() {
  }
}
