/*
 * String ids for the scan module, covering camera and photo library usage texts, permission
 * prompts, pairing labels and error messages.
 */
package com.galrenex.business.scan.code;

public final class R$string {
  public static final int AppCameraUsageDescription = 2131820544;

  public static final int AppPhotoLibraryUsageDescription = 2131820545;

  public static final int quec_device_add = 2131821499;

  public static final int quec_device_qrcode_error = 2131821573;

  public static final int quec_exit = 2131822243;

  public static final int quec_good = 2131822343;

  public static final int quec_pairing_scan_device = 2131822690;

  public static final int quec_pairing_scan_qrcode = 2131822691;

  public static final int quec_permission_album_device = 2131822705;

  public static final int quec_permission_camera_device = 2131822708;

  /**
   * The scan screen shows this as a toast when the camera permission is not fully granted.
   */
  public static final int quec_please_open_camera_permission = 2131822716;

  public static final int quec_scan_album_tip_huawei = 2131822748;

  public static final int quec_scan_device_code = 2131822749;

  /**
   * The scan screen shows this when the picker returns no image.
   */
  public static final int quec_unfind_picture = 2131822905;

  private R$string() {}
}
