/*
 * Gives names to seven int attribute constants; each is a compile-time constant that other classes
 * copy into their own code when compiled.
 */
package com.galrenex.ioe;

public final class R$attr {
  public static final int centerText = 2130968750;

  public static final int leftIcon = 2130969290;

  public static final int leftText = 2130969291;

  public static final int rightIcon1 = 2130969557;

  public static final int rightIcon2 = 2130969558;

  public static final int rightIcon3 = 2130969559;

  public static final int rightText = 2130969560;

  private R$attr() {}
}
