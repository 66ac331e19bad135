/*
 * Static integer resource identifiers for seven named colors; the private constructor blocks
 * instantiation, so the class is only read through its constants.
 */
package com.galrenex.sdk.socket.channel.kit;

public final class R$color {
    public static final int purple_200 = 0x7f0602c4;
    public static final int purple_500 = 0x7f0602c5;
    public static final int purple_700 = 0x7f0602c6;
    public static final int teal_200 = 0x7f06031f;
    public static final int teal_700 = 0x7f060320;
    public static final int black = 0x7f06003d;
    public static final int white = 0x7f06032e;

    private R$color() {
    }
}
