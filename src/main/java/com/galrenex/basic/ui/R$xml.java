/*
 * Holds fixed integer identifiers for two XML resources, referenced by constant.
 */
package com.galrenex.basic.ui;

public final class R$xml {
    public static final int backup_rules=0x7f140000;
    public static final int data_extraction_rules=0x7f140001;

    private R$xml() {}
}
