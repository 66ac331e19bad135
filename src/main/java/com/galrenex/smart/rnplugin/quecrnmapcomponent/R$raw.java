/*
 * Identifier of the raw mapstyle_night resource, held as one constant.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$raw {
    public static final int mapstyle_night = 2131755016;

    private R$raw() {
    }
}
