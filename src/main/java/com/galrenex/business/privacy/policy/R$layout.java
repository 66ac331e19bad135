/*
 * Holds layout resource IDs for the web view screen and the history popup.
 */
package com.galrenex.business.privacy.policy;

public final class R$layout {
  public static final int activity_web_view = 2131558433;

  public static final int quec_privacy_policy_history_popup = 2131558771;

  private R$layout() {
  }
}
