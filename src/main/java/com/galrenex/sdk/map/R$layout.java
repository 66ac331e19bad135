/*
 * Holds three int layout resource identifiers as constants, and the private constructor blocks
 * instantiation.
 */
package com.galrenex.sdk.map;

public final class R$layout {

  public static final int quec_map_sdk_baidu_map_layout = 2131558731;

  public static final int quec_map_sdk_empty_layout = 2131558732;

  public static final int quec_map_sdk_google_map_layout = 2131558733;

  private R$layout() {
  }
}
