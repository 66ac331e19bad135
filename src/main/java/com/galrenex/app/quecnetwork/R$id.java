package com.galrenex.app.quecnetwork;

/**
 * Wrapper class for compile-time constants for resources of type id.
 */
public final class R$id {

  /**
   * Private constructor to prevent instantiation of this wrapper class.
   */
  private R$id() {
  }

  /**
   * Compile-time constant for resource of name message.
   */
  public static final int message = 2131362762;
}
