/*
 * Holds one color-named int constant in a non-instantiable final class.
 */
package com.galrenex.business.personal.center;

public final class R$color {
    public static final int quec_personal_center_color_1C9DFF = 2131100418;
    private R$color() {
    }
}
