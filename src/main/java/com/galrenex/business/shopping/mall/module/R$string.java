/*
 * Holds integer string resource identifiers for this package, with no instances.
 */
package com.galrenex.business.shopping.mall.module;

public final class R$string {
  public static final int quec_business_shop_items = 0x7f1102bd;

  public static final int quec_shoppingmall = 0x7f1108f3;

  private R$string() {}
}
