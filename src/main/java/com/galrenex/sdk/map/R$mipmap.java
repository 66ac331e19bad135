/*
 * Holds two mipmap resource ids, and the private constructor blocks instantiation.
 */
package com.galrenex.sdk.map;

public final class R$mipmap {

  public static final int quec_map_sdk_empty_bg = 2131624150;

  public static final int quec_map_sdk_marker_default = 2131624151;

  private R$mipmap() {
  }
}
