/*
 * Holds an int ID for a loading-dialog style; the private constructor blocks instantiation.
 */
package com.galrenex.sdk.mvvm;

public final class R$style {
    public static final int QuecLoadingDialog = 2131886454;

    private R$style() {
    }
}
