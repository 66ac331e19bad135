/*
 * Holds integer view ID constants for this package, such as the web view, loading frame, titles
 * and back and right controls, used to find views in layouts.
 */
package com.galrenex.business.privacy.policy;

public final class R$id {
  public static final int fl_loading = 2131362273;

  public static final int ivBack = 2131362415;

  public static final int ivRight = 2131362480;

  public static final int quecEv = 2131362945;

  public static final int tvRight = 2131363362;

  public static final int tvTitle = 2131363393;

  public static final int tv_sure = 2131363515;

  public static final int tv_title = 2131363524;

  public static final int webView = 2131363640;

  public static final int wheel_view = 2131363678;

  private R$id() {
  }
}
