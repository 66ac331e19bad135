package com.galrenex.app.quecnetwork;

/**
 * Wrapper class for compile-time constants for resources of type layout.
 */
public final class R$layout {

  /**
   * Private constructor to prevent instantiation of this wrapper class.
   */
  private R$layout() {
  }

  /**
   * Compile-time constant for resource of name quec_toast.
   */
  public static final int quec_toast = 2131558854;
}
