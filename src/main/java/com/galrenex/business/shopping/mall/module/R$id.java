/*
 * Holds integer view identifiers for this package as constants; the class cannot be instantiated.
 */
package com.galrenex.business.shopping.mall.module;

public final class R$id {
  public static final int img_url = 0x7f0a0246;

  public static final int recycler = 0x7f0a048c;

  public static final int txt_title = 0x7f0a06ea;

  public static final int viewbg = 0x7f0a0728;

  private R$id() {}
}
