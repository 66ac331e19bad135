/*
 * Exposes one integer resource id constant; the private constructor prevents instances.
 */
package com.galrenex.sdk.smart.config;

public final class R$string {
  public static final int quec_new_device = 2131822588;
  
  private R$string() {}
}
