/*
 * Int identifiers for the view ids used by this module's layouts, referenced by name such as
 * tvTitle; the class cannot be instantiated.
 */
package com.galrenex.business.quecMain;

public final class R$id {
  public static final int frame = 2131362285;

  public static final int img_badge = 2131362361;

  public static final int ivICon = 2131362464;

  public static final int layHome = 2131362614;

  public static final int ll_tab = 2131362714;

  public static final int ry_tab = 2131363078;

  public static final int tvContent = 2131363294;

  public static final int tvTitle = 2131363393;

  private R$id() {
  }
}
