/*
 * Holds int ids for two XML resources as constants in an uninstantiable class.
 */
package com.galrenex.business.device.group;

public final class R$xml {
    public static final int backup_rules = 2132017152;
    public static final int data_extraction_rules = 2132017153;

    private R$xml() {}
}
