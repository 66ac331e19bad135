/*
 * Identifiers for the progress bar and progress text views of the log-upload package.
 */
package com.galrenex.business.upload.log;

public final class R$id {
    public static final int progressBar = 2131362897;
    public static final int tvProgress = 2131363357;

    /**
     * Not instantiable; static constants only.
     */
    private R$id() {
    }
}
