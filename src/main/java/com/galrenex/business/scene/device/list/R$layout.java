/*
 * Holds three named int constants for layouts, inlined into any class that reads them.
 */
package com.galrenex.business.scene.device.list;

public final class R$layout {
  public static final int quec_scene_device_list_empty = 2131558781;

  public static final int quec_scene_device_list_fragment = 2131558782;

  public static final int quec_scene_device_list_grid_item = 2131558783;

  private R$layout() {}
}
