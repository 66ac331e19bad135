/*
 * Holds integer layout resource identifiers for this package as constants; the private constructor
 * blocks instances.
 */
package com.galrenex.business.shopping.mall.module;

public final class R$layout {
  public static final int quec_shopping_mall_module_mall_fragment = 0x7f0d019e;

  public static final int quec_shopping_mall_module_mall_item_one = 0x7f0d019f;

  public static final int quec_shopping_mall_module_mall_item_two = 0x7f0d01a0;

  private R$layout() {}
}
