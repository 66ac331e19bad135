/*
 * Holds mipmap image resource IDs for back and download icons, including a separate dark variant
 * of the privacy-policy download icon.
 */
package com.galrenex.business.privacy.policy;

public final class R$mipmap {
  /**
   * Back button
   */
  public static final int quec_main_ic_back = 2131624148;

  public static final int quec_main_ic_download = 2131624149;

  public static final int quec_privacy_policy_download = 2131624225;

  public static final int quec_privacy_policy_download_dark = 2131624226;

  private R$mipmap() {
  }
}
