/*
 * Holds int constants for two XML resources: file paths and the network security config.
 */
package com.galrenex.business.app.upgrade;

public final class R$xml {
    public static final int file_paths = 2132017154;
    public static final int network_security_config = 2132017157;

    private R$xml() {
    }
}
