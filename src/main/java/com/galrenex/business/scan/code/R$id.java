/*
 * View ids used by the scan module's screens. The scan and guide screens' binding fields
 * previewView, imgClose, imgAlbum, tvStartScan and ivScanTipIcon carry the same names. The private
 * constructor blocks instances, so these ids are only read as static constants.
 */
package com.galrenex.business.scan.code;

public final class R$id {
  public static final int img_album = 2131362359;

  public static final int img_close = 2131362363;

  public static final int img_scan_line = 2131362372;

  public static final int ivScanTipIcon = 2131362484;

  public static final int previewView = 2131362894;

  public static final int titleView = 2131363231;

  public static final int tvStartScan = 2131363375;

  public static final int tvTip = 2131363388;

  public static final int tvTips = 2131363392;

  public static final int tvTitle = 2131363393;

  public static final int tv_again = 2131363408;

  public static final int tv_cancel = 2131363420;

  public static final int tv_title = 2131363524;

  public static final int vertical_centerline = 2131363587;

  public static final int viewFinder = 2131363597;

  public static final int view_line = 2131363607;

  public static final int view_title = 2131363613;

  public static final int view_top = 2131363614;

  public static final int view_verLine = 2131363622;

  private R$id() {}
}
