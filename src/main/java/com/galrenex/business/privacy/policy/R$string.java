/*
 * Holds string resource IDs for a permission prompt, a history label and other text.
 */
package com.galrenex.business.privacy.policy;

public final class R$string {
  public static final int quec_permission_need_agree_use = 2131822711;

  public static final int quec_privacy_policy_look_history = 2131822718;

  public static final int quec_tickling = 2131822896;

  private R$string() {
  }
}
