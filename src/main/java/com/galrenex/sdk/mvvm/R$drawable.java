/*
 * Holds an int ID for a drawable resource; the private constructor blocks instantiation.
 */
package com.galrenex.sdk.mvvm;

public final class R$drawable {
    public static final int quec_shape_10dp_corners = 2131231559;

    private R$drawable() {
    }
}
