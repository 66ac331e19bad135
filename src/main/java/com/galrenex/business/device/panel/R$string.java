/*
 * Holds int ids of the string resources this panel module names, one public static final constant
 * per string, covering cancel and retry actions, network and service errors, update prompts and
 * panel load errors; the private constructor stops the holder being instantiated, so the ids are
 * only read as constants.
 */
package com.galrenex.business.device.panel;

public final class R$string {
  public static final int quec_cancel = 2131821247;

  public static final int quec_device_invalid_tip = 2131821540;

  public static final int quec_error_service_exception = 2131822236;

  public static final int quec_later = 2131822450;

  public static final int quec_load_panel_error_retry = 2131822455;

  public static final int quec_login_no_network = 2131822483;

  /**
   * quec_cancel and quec_ota_cancel are separate ids, so the two names can resolve to different
   * text.
   */
  public static final int quec_ota_cancel = 2131822643;

  public static final int quec_ota_device = 2131822648;

  public static final int quec_ota_module = 2131822658;

  public static final int quec_ota_update_now = 2131822664;

  public static final int quec_ota_update_title = 2131822665;

  public static final int quec_panel_error_msg_i18n = 2131822696;

  public static final int quec_panel_error_msg_js_bundle = 2131822697;

  public static final int quec_panel_error_msg_ui_info = 2131822698;

  public static final int quec_panel_error_runtime_title = 2131822699;

  public static final int quec_panel_error_tips = 2131822700;

  public static final int quec_panel_error_title = 2131822701;

  public static final int quec_panel_init_panel_error = 2131822702;

  public static final int quec_panel_load = 2131822703;

  public static final int quec_retry = 2131822742;

  public static final int quec_sure = 2131822879;

  /**
   * quec_update_now is a separate id from quec_ota_update_now, so each can carry its own text.
   */
  public static final int quec_update_now = 2131822910;

  private R$string() {
  }
}
