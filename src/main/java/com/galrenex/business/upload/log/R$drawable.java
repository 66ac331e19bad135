/*
 * Integer identifiers for the drawable resources of the log-upload package, such as the progress
 * bar and the two shapes.
 */
package com.galrenex.business.upload.log;

public final class R$drawable {
    public static final int ic_launcher_background = 2131231180;
    public static final int progressbar = 2131231301;
    public static final int quec_app_upgrade_shape_gray = 2131231373;
    public static final int quec_app_upgrade_shape_red = 2131231374;

    /**
     * The private constructor blocks instances of a constants-only class.
     */
    private R$drawable() {
    }
}
