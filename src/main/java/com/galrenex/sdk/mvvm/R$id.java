/*
 * Holds an int ID for a view element; the private constructor blocks instantiation.
 */
package com.galrenex.sdk.mvvm;

public final class R$id {
    public static final int tvTip = 2131363388;

    private R$id() {
    }
}
