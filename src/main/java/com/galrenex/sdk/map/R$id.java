/*
 * Holds three view id constants, and the private constructor blocks instantiation.
 */
package com.galrenex.sdk.map;

public final class R$id {

  public static final int img_empty = 2131362367;

  public static final int map_view = 2131362736;

  public static final int tv_empty_tips = 2131363451;

  private R$id() {
  }
}
