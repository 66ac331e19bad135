/*
 * Integer ids of the scan module's six layouts, among them the scan screen, the scan guide, the
 * finder view and the permission and scan-error popups. The class cannot be instantiated.
 */
package com.galrenex.business.scan.code;

public final class R$layout {
  public static final int quec_scan_code_activity = 2131558772;

  public static final int quec_scan_code_camera_photo_permission_pop = 2131558773;

  public static final int quec_scan_code_default_scan_error_pop = 2131558774;

  public static final int quec_scan_code_my_finder_view = 2131558775;

  public static final int quec_scan_code_scan_guide = 2131558776;

  public static final int quec_scan_code_view_activity = 2131558777;

  private R$layout() {}
}
