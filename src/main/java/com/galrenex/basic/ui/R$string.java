/*
 * Maps string names to fixed integer identifiers so code fetches text by constant.
 */
package com.galrenex.basic.ui;

public final class R$string {
    public static final int app_name=0x7f110035;
    public static final int quec_cancel=0x7f1102bf;
    public static final int quec_no_network=0x7f110810;
    public static final int quec_no_network_tip=0x7f110811;
    public static final int quec_reminder=0x7f110891;
    public static final int quec_sure=0x7f11091f;

    /**
     * The private constructor blocks instantiation.
     */
    private R$string() {}
}
