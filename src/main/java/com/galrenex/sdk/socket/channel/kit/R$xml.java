/*
 * Static integer resource identifiers for two XML resources; never instantiated.
 */
package com.galrenex.sdk.socket.channel.kit;

public final class R$xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;

    private R$xml() {
    }
}
