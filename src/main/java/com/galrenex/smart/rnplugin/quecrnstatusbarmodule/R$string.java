/*
 * Holds the integer resource id of the app_name string for this package.
 */
package com.galrenex.smart.rnplugin.quecrnstatusbarmodule;

public final class R$string {
  public static final int app_name = 2131820597;

  private R$string() {}
}
