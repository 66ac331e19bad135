/*
 * Holds int ids of the five layout resources this module names, as constants only.
 */
package com.galrenex.business.device.panel;

public final class R$layout {
  public static final int activity_quec_device_panel = 2131558430;

  /**
   * activity_quec_rn and fragment_quec_rn are the layouts inflated by the two FrameLayout
   * bindings.
   */
  public static final int activity_quec_rn = 2131558431;

  public static final int fragment_quec_rn = 2131558480;

  public static final int pop_quec_device_panel_layout = 2131558564;

  public static final int quec_device_panel_device_update_pop = 2131558692;

  private R$layout() {
  }
}
