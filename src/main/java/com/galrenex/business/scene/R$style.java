/*
 * Holds integer IDs of four style resources, mixing capitalised and lower-case names, in a class
 * that cannot be instantiated.
 */
package com.galrenex.business.scene;

public final class R$style {
  public static final int QuecSceneActionTitle = 0x7f120177;

  public static final int quec_home_page_text_style = 0x7f120498;

  public static final int quec_scene_BottomAnim = 0x7f1204a5;

  public static final int quec_scene_BottomDialog = 0x7f1204a6;

  private R$style() {
  }
}
