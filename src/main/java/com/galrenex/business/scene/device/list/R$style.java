/*
 * Holds three named int constants for dialog button styles, inlined into any class that reads
 * them.
 */
package com.galrenex.business.scene.device.list;

public final class R$style {
  public static final int quec_device_list_dialog_btn_style = 2131887247;

  public static final int quec_device_list_dialog_cancel_btn_style = 2131887248;

  public static final int quec_device_list_dialog_confirm_btn_style = 2131887249;

  private R$style() {}
}
