/*
 * Int identifiers for this module's string resources: the app name, tab titles, agree and disagree
 * choices, privacy and warning texts, and retry, quit and confirm labels. The class cannot be
 * instantiated.
 */
package com.galrenex.business.quecMain;

public final class R$string {
  public static final int app_name = 2131820597;

  public static final int quec_agree = 2131821153;

  public static final int quec_disagree = 2131821614;

  public static final int quec_important_tip = 2131822422;

  public static final int quec_load_panel_error_retry = 2131822455;

  public static final int quec_login_privacy = 2131822496;

  public static final int quec_login_user_privacy = 2131822518;

  public static final int quec_quit_app = 2131822723;

  public static final int quec_setting_service_privacy = 2131822830;

  public static final int quec_sure = 2131822879;

  public static final int quec_tab1_title = 2131822882;

  public static final int quec_tab2_title = 2131822883;

  public static final int quec_tab2_title_scene = 2131822884;

  public static final int quec_tab3_title = 2131822885;

  public static final int quec_warning_and = 2131822997;

  /**
   * The warning content is split across two numbered strings that sit beside quec_warning_and.
   */
  public static final int quec_warning_content1 = 2131822998;

  public static final int quec_warning_content2 = 2131822999;

  private R$string() {
  }
}
