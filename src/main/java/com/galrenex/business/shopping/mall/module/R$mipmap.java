/*
 * Holds integer identifiers for this package's mipmap images, including a light and a dark top
 * background; the class cannot be instantiated.
 */
package com.galrenex.business.shopping.mall.module;

public final class R$mipmap {
  public static final int quec_shopping_mall_module_item_default_one = 0x7f0e014c;

  public static final int quec_shopping_mall_module_item_default_two = 0x7f0e014d;

  public static final int quec_shopping_mall_module_top_background = 0x7f0e014e;

  public static final int quec_shopping_mall_module_top_background_dark = 0x7f0e014f;

  private R$mipmap() {}
}
