package com.galrenex.app.quecnetwork;

/**
 * Wrapper class for compile-time constants for resources of type drawable.
 */
public final class R$drawable {

  /**
   * Private constructor to prevent instantiation of this wrapper class.
   */
  private R$drawable() {
  }

  /**
   * Compile-time constant for resource of name toast_frame.
   */
  public static final int toast_frame = 2131231620;
}
