/*
 * Int identifiers for this module's four layout resources, held as constants in a class that
 * cannot be instantiated.
 */
package com.galrenex.business.quecMain;

public final class R$layout {
  public static final int activity_awaken = 2131558428;

  public static final int activity_rn_test = 2131558432;

  public static final int quec_main_activity_main = 2131558729;

  public static final int quec_main_layout_tab_item = 2131558730;

  private R$layout() {
  }
}
