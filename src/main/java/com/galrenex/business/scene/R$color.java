/*
 * Holds integer IDs for the scene module's three color resources, and its private constructor
 * blocks instantiation.
 */
package com.galrenex.business.scene;

public final class R$color {
  public static final int quec_scene_background = 0x7f060304;

  public static final int quec_scene_list_bg = 0x7f060305;

  public static final int quec_scene_no_action = 0x7f060306;

  private R$color() {
  }
}
