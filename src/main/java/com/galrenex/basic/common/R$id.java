/*
 * Non-instantiable holder of the message view's integer resource id.
 */
package com.galrenex.basic.common;

public final class R$id {
  public static final int message = 2131362762;

  private R$id() {
  }
}
