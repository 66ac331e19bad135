/*
 * Holds an int ID for a loading-dialog layout; the private constructor blocks instantiation.
 */
package com.galrenex.sdk.mvvm;

public final class R$layout {
    public static final int quec_custom_loading_dialog = 2131558644;

    private R$layout() {
    }
}
