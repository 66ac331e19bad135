/*
 * Identifiers for the XML resources of the log-upload package: file paths and network security
 * config.
 */
package com.galrenex.business.upload.log;

public final class R$xml {
    public static final int file_paths = 2132017154;
    public static final int network_security_config = 2132017157;

    /**
     * Not instantiable; static constants only.
     */
    private R$xml() {
    }
}
