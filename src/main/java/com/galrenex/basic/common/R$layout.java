/*
 * Non-instantiable holder of the toast layout's integer resource id.
 */
package com.galrenex.basic.common;

public final class R$layout {
  public static final int quec_toast = 2131558854;

  private R$layout() {
  }
}
