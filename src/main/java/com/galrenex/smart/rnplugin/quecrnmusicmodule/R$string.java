/*
 * Holds the app_name string resource id as a constant; the class cannot be instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnmusicmodule;

public final class R$string {
  public static final int app_name = 2131820597;

  private R$string() {
  }
}
