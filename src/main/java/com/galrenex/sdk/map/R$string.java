/*
 * Holds one string resource id, and the private constructor blocks instantiation.
 */
package com.galrenex.sdk.map;

public final class R$string {

  public static final int quec_map_sdk_no_map_hint = 2131822537;

  private R$string() {
  }
}
