/*
 * Holds the resource ID of the share module's file-paths XML resource.
 */
package com.galrenex.business.device.share;

public final class R$xml {

    public static final int quec_device_share_file_paths = 2132017160;

    private R$xml() {
    }
}
