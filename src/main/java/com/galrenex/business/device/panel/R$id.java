/*
 * Holds int ids of the view resources this panel module refers to, one public static final
 * constant per view name, with a private constructor so the holder is never instantiated.
 */
package com.galrenex.business.device.panel;

public final class R$id {
  public static final int frame = 2131362285;

  public static final int img_device_logo = 2131362366;

  public static final int root = 2131363060;

  /**
   * The tv_* ids and view_version are the names the update dialog binding looks up one by one.
   */
  public static final int tv_cancel = 2131363420;

  public static final int tv_content = 2131363427;

  public static final int tv_content_tips = 2131363428;

  public static final int tv_title = 2131363524;

  public static final int tv_update = 2131363527;

  public static final int tv_version = 2131363536;

  public static final int view_version = 2131363623;

  private R$id() {
  }
}
