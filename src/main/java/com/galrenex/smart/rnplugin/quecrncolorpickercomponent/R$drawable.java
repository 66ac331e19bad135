/*
 * A single static drawable resource identifier; the class is never instantiated.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent;

public final class R$drawable {
    public static final int quec_background = 0x7f0802a8;

    private R$drawable() {
    }
}
