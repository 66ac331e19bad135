/*
 * View id constants for this package, read statically through a class whose private constructor
 * prevents instances.
 */
package com.galrenex.business.ota.upgrade;

public final class R$id {
  /**
   * Names are in ASCII order, with uppercase letters sorting before underscore (ivCheckUpgrade,
   * ivNoDevice, iv_arrow), and the values rise with the names.
   */
  public static final int cl_content = 2131362024;

  public static final int cl_info = 2131362033;

  public static final int constraint_device = 2131362070;

  public static final int error_view = 2131362181;

  public static final int img_auto_upgrade = 2131362360;

  public static final int img_device_icon = 2131362365;

  public static final int img_upgrade_tick = 2131362373;

  public static final int ivCheckUpgrade = 2131362425;

  public static final int ivNoDevice = 2131362474;

  public static final int iv_arrow = 2131362501;

  public static final int iv_check_status = 2131362510;

  /**
   * Values are not contiguous: from iv_check_status to llAdd they jump from 2131362510 to
   * 2131362668. No id should therefore be computed from another.
   */
  public static final int llAdd = 2131362668;

  public static final int llNoData = 2131362683;

  public static final int llNoDevice = 2131362684;

  public static final int ll_main_view = 2131362702;

  public static final int nsv_content = 2131362834;

  public static final int progressBar = 2131362897;

  public static final int qtb_title = 2131362943;

  public static final int recycler = 2131362956;

  public static final int rlAddDevice = 2131362987;

  public static final int rlAllUpgrade = 2131362988;

  public static final int rlAllUpgradeTop = 2131362989;

  public static final int rlAutoUpgrade = 2131362990;

  public static final int rlSupportDevice = 2131363006;

  public static final int rlSupportDeviceTop = 2131363007;

  public static final int rl_progress = 2131363039;

  public static final int scrollView = 2131363089;

  public static final int srl_device_list = 2131363153;

  /**
   * title, title_bar, qtb_title and tv_title are four distinct constants, so a lookup must use the
   * exact name.
   */
  public static final int title = 2131363228;

  public static final int title_bar = 2131363232;

  public static final int tvAddDevice = 2131363267;

  public static final int tvAllUpgrade = 2131363271;

  public static final int tvAllUpgradeTop = 2131363272;

  public static final int tvAutoUpgrade = 2131363273;

  public static final int tvOpenAutoUpgrade = 2131363355;

  public static final int tv_auto_tips = 2131363414;

  public static final int tv_auto_warn = 2131363415;

  public static final int tv_cancel = 2131363420;

  public static final int tv_device_name = 2131363444;

  public static final int tv_introduction = 2131363474;

  public static final int tv_progress = 2131363492;

  public static final int tv_remove = 2131363497;

  public static final int tv_sure = 2131363515;

  public static final int tv_title = 2131363524;

  /**
   * Because these are compile-time constants, classes that use them keep copied values until they
   * are rebuilt.
   */
  public static final int tv_upgrade = 2131363529;

  public static final int tv_upgrade_content = 2131363530;

  public static final int tv_upgraded_content = 2131363531;

  public static final int tv_upgraded_tips = 2131363532;

  public static final int tv_version = 2131363536;

  public static final int tv_version_tips = 2131363537;

  public static final int view_auto_upgrade = 2131363601;

  public static final int view_graded_bottom = 2131363604;

  public static final int view_top_line = 2131363615;

  public static final int view_upgraded = 2131363621;

  /**
   * The private constructor stops instantiation; every member is a static constant.
   */
  private R$id() {}
}
