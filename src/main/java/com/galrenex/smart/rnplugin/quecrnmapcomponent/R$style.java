/*
 * Identifier of the MapBottomDialog style resource, kept as a constant.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$style {
    public static final int MapBottomDialog = 2131886405;

    private R$style() {
    }
}
