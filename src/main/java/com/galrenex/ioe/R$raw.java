/*
 * Holds the IDs of two raw resources: entries 0 and 1 of type 0x10.
 */
package com.galrenex.ioe;

public final class R$raw {
  public static final int amplifyconfiguration = 0x7f100000;

  public static final int amplifyconfiguration_america = 0x7f100001;

  private R$raw() {}
}
