/*
 * Holds the integer identifier for the map_pemission_dialog layout resource.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$layout {
    public static final int map_pemission_dialog = 2131558497;

    private R$layout() {
    }
}
