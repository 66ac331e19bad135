/*
 * Holds one string resource id constant and cannot be instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnlogmodule;

public final class R$string {
  public static final int app_name = 2131820597;

  private R$string() { }
}
