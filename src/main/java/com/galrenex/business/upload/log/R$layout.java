/*
 * Identifier for the single layout of the log-upload package, its dialog.
 */
package com.galrenex.business.upload.log;

public final class R$layout {
    public static final int quec_upload_log_dialog = 2131558855;

    /**
     * Not instantiable; static constants only.
     */
    private R$layout() {
    }
}
