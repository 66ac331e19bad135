/*
 * Holds integer IDs of views declared in layouts, which code passes to findViewById to reach one
 * widget inside an inflated layout. A lookup succeeds only when the searched hierarchy contains a
 * view with that ID; otherwise findViewById returns null. In this listing the values rise with the
 * names. Several names differ only in style, camel case against underscores, and each of them has
 * its own value.
 */
package com.galrenex.business.smart.config;

public final class R$id {
  public static final int bindAnimationView = 0x7f0a0092;

  public static final int btnConfirm = 0x7f0a00a6;

  public static final int btnNext = 0x7f0a00a7;

  public static final int btn_complete = 0x7f0a00ad;

  public static final int btn_go_home = 0x7f0a00ae;

  public static final int btn_open_wifi = 0x7f0a00af;

  public static final int btn_rescan = 0x7f0a00b0;

  public static final int btn_try_again = 0x7f0a00b2;

  public static final int cb_psw_show = 0x7f0a00c1;

  public static final int cl_search_empty = 0x7f0a00fe;

  public static final int clv_progress = 0x7f0a010b;

  public static final int constraint_device = 0x7f0a0116;

  public static final int content = 0x7f0a0118;

  public static final int currentWifiLoadingIcon = 0x7f0a0126;

  /**
   * edt_name, etName and et_wifi_name are three different IDs: 0x7f0a0176, 0x7f0a0188 and
   * 0x7f0a0190. A lookup with the wrong one returns another view or null, not the intended field.
   */
  public static final int edt_name = 0x7f0a0176;

  public static final int etName = 0x7f0a0188;

  /**
   * etPwd and et_wifi_pwd are distinct IDs, and each matches only a view tagged with that exact
   * ID.
   */
  public static final int etPwd = 0x7f0a018a;

  public static final int et_wifi_name = 0x7f0a0190;

  public static final int et_wifi_pwd = 0x7f0a0191;

  public static final int fl_main = 0x7f0a01e2;

  /**
   * img_device_icon, ivDeviceIcon and iv_device_icon are three separate IDs for views whose names
   * all mention a device icon. Code must use the one declared in the layout it is searching.
   */
  public static final int img_device_icon = 0x7f0a023d;

  public static final int ivAppLocation = 0x7f0a0265;

  public static final int ivBindFail = 0x7f0a0273;

  public static final int ivBleCloseTip = 0x7f0a0275;

  public static final int ivBleLoadingIcon = 0x7f0a0276;

  public static final int ivBleSearchingIcon = 0x7f0a0277;

  public static final int ivClose = 0x7f0a027b;

  public static final int ivDeviceIcon = 0x7f0a028d;

  public static final int ivFindNearByDevice = 0x7f0a029a;

  public static final int ivIcon = 0x7f0a02a1;

  public static final int ivSelect = 0x7f0a02b7;

  public static final int ivSysLocation = 0x7f0a02ba;

  public static final int ivSystemBle = 0x7f0a02bb;

  public static final int ivWifiCloseTip = 0x7f0a02c1;

  public static final int ivWifiStrength = 0x7f0a02c2;

  public static final int iv_ani_wifi_send = 0x7f0a02c4;

  public static final int iv_bt_send = 0x7f0a02ca;

  public static final int iv_change_wifi = 0x7f0a02cd;

  public static final int iv_device_icon = 0x7f0a02d2;

  public static final int iv_device_status = 0x7f0a02d3;

  public static final int iv_empty_icon = 0x7f0a02d4;

  public static final int iv_handler = 0x7f0a02d8;

  public static final int iv_hint = 0x7f0a02db;

  public static final int iv_key = 0x7f0a02df;

  public static final int iv_lock_icon = 0x7f0a02e2;

  public static final int iv_phone = 0x7f0a02e8;

  public static final int iv_quit = 0x7f0a02ee;

  public static final int iv_refresh = 0x7f0a02ef;

  public static final int iv_retry = 0x7f0a02f1;

  public static final int iv_scan = 0x7f0a02f7;

  public static final int iv_search = 0x7f0a02f8;

  public static final int iv_status = 0x7f0a02fe;

  public static final int iv_strength = 0x7f0a02ff;

  public static final int iv_switch = 0x7f0a0300;

  public static final int iv_wifi_icon = 0x7f0a0303;

  public static final int iv_wifi_send = 0x7f0a0304;

  public static final int lav_config = 0x7f0a0324;

  public static final int lav_loading = 0x7f0a0325;

  public static final int layBleClosed = 0x7f0a0328;

  public static final int layIcon = 0x7f0a0337;

  public static final int laySearchNoDeviceTip = 0x7f0a033a;

  public static final int layWifiClosed = 0x7f0a033e;

  /**
   * The camel-case group from layoutBinding to layoutTop and the underscore group from
   * layout_no_wifi to layout_wifi_send have separate values. A name from one group never finds a
   * view tagged with a name from the other.
   */
  public static final int layoutBinding = 0x7f0a0340;

  public static final int layoutFail = 0x7f0a0344;

  public static final int layoutHand = 0x7f0a0346;

  public static final int layoutNoConfig = 0x7f0a0348;

  public static final int layoutSearch = 0x7f0a034c;

  public static final int layoutSure = 0x7f0a034e;

  public static final int layoutTop = 0x7f0a034f;

  public static final int layout_no_wifi = 0x7f0a0350;

  public static final int layout_wifi_config_failed = 0x7f0a0351;

  public static final int layout_wifi_edit = 0x7f0a0352;

  public static final int layout_wifi_send = 0x7f0a0353;

  public static final int lineView = 0x7f0a0364;

  public static final int ll_no_device = 0x7f0a0390;

  public static final int ll_open_permission = 0x7f0a0391;

  public static final int ll_rescan = 0x7f0a0396;

  /**
   * Short generic names such as main, content, title, view and progress are easy to mix up. When
   * several views in one hierarchy share an ID, findViewById returns the first match it reaches,
   * so searching from the right parent matters.
   */
  public static final int main = 0x7f0a03af;

  public static final int progress = 0x7f0a0450;

  public static final int qtb_save = 0x7f0a047e;

  public static final int qtb_title = 0x7f0a047f;

  public static final int recycler = 0x7f0a048c;

  public static final int recyclerLeft = 0x7f0a048d;

  public static final int recyclerRight = 0x7f0a048e;

  public static final int recyclerSecond = 0x7f0a048f;

  public static final int rlGoSystemWifi = 0x7f0a04b4;

  public static final int rl_common = 0x7f0a04ca;

  public static final int rl_current_network = 0x7f0a04cc;

  public static final int rl_go_app_bluetooth = 0x7f0a04ce;

  public static final int rl_go_app_location = 0x7f0a04cf;

  public static final int rl_go_system_bluetooth = 0x7f0a04d2;

  public static final int rl_go_system_location = 0x7f0a04d3;

  public static final int rootView = 0x7f0a04f5;

  /**
   * rvDevices (0x7f0a04ff) and rv_devices (0x7f0a0501) differ only in spelling style, yet they are
   * separate IDs.
   */
  public static final int rvDevices = 0x7f0a04ff;

  public static final int rv_devices = 0x7f0a0501;

  public static final int rv_list = 0x7f0a0502;

  public static final int scrollView = 0x7f0a0511;

  public static final int tag_flow_layout = 0x7f0a0573;

  /**
   * title, titleBar, titleView, tvTitle and tv_title are five distinct values. Swapping one for
   * another finds a different view or nothing.
   */
  public static final int title = 0x7f0a059c;

  public static final int titleBar = 0x7f0a059d;

  public static final int titleView = 0x7f0a059f;

  public static final int tvBleCloseContent = 0x7f0a05cd;

  public static final int tvBleCloseTitle = 0x7f0a05ce;

  public static final int tvBleGoAdd = 0x7f0a05cf;

  public static final int tvBleSearchTip = 0x7f0a05d0;

  public static final int tvByHand = 0x7f0a05d1;

  public static final int tvCategory = 0x7f0a05d5;

  public static final int tvConnect = 0x7f0a05dd;

  public static final int tvFailReason = 0x7f0a05f7;

  /**
   * tvFive, tvFour and their Content IDs have their own values, and so does tv_one further down.
   * Each lookup must use the exact constant set in the layout.
   */
  public static final int tvFive = 0x7f0a05fb;

  public static final int tvFiveContent = 0x7f0a05fc;

  public static final int tvFour = 0x7f0a05fe;

  public static final int tvFourContent = 0x7f0a05ff;

  public static final int tvGoSetting = 0x7f0a0603;

  public static final int tvLastStep = 0x7f0a060d;

  public static final int tvLeftSelect = 0x7f0a060f;

  /**
   * tvName, tv_name and tv_device_name are three different IDs.
   */
  public static final int tvName = 0x7f0a0614;

  public static final int tvNextStep = 0x7f0a0616;

  public static final int tvRetry = 0x7f0a0621;

  public static final int tvStep = 0x7f0a0632;

  public static final int tvStepLen = 0x7f0a0633;

  public static final int tvSure = 0x7f0a0635;

  /**
   * tvTip and tv_tip, like tvRetry and iv_retry, are separate IDs despite their close names.
   */
  public static final int tvTip = 0x7f0a063c;

  public static final int tvTitle = 0x7f0a0641;

  public static final int tvWifiCloseContent = 0x7f0a0648;

  public static final int tvWifiCloseTitle = 0x7f0a0649;

  public static final int tv_add = 0x7f0a064e;

  public static final int tv_bluetooth_permission = 0x7f0a0658;

  public static final int tv_bt_send = 0x7f0a0659;

  public static final int tv_cancel = 0x7f0a065c;

  public static final int tv_check = 0x7f0a065d;

  public static final int tv_content = 0x7f0a0663;

  public static final int tv_count_hint = 0x7f0a0666;

  public static final int tv_current_network = 0x7f0a066a;

  /**
   * tv_device_name and tv_name_title are distinct from tv_name, as are tv_mac and tv_mac_title
   * from each other.
   */
  public static final int tv_device_name = 0x7f0a0674;

  public static final int tv_empty_tip = 0x7f0a067a;

  public static final int tv_go_open = 0x7f0a0685;

  public static final int tv_go_setting = 0x7f0a0686;

  public static final int tv_mac = 0x7f0a0699;

  public static final int tv_mac_title = 0x7f0a069a;

  public static final int tv_message = 0x7f0a069c;

  public static final int tv_name = 0x7f0a069e;

  public static final int tv_name_title = 0x7f0a069f;

  public static final int tv_one = 0x7f0a06a1;

  public static final int tv_phone = 0x7f0a06a2;

  public static final int tv_progress = 0x7f0a06a4;

  public static final int tv_pwd_error_hint = 0x7f0a06a7;

  public static final int tv_refresh = 0x7f0a06a8;

  public static final int tv_right = 0x7f0a06ab;

  public static final int tv_search_tip = 0x7f0a06b0;

  public static final int tv_system_bluetooth = 0x7f0a06be;

  public static final int tv_system_wifi = 0x7f0a06bf;

  public static final int tv_tip = 0x7f0a06c1;

  public static final int tv_title = 0x7f0a06c4;

  public static final int tv_verify_count = 0x7f0a06ce;

  public static final int tv_wifi_send = 0x7f0a06d4;

  public static final int view = 0x7f0a070b;

  public static final int viewReassured = 0x7f0a0710;

  public static final int wifiListLoadingIcon = 0x7f0a0761;

  /**
   * The constructor is private, so no instance can be created from outside; every member is static
   * and read through the class name.
   */
  private R$id() {
  }
}
