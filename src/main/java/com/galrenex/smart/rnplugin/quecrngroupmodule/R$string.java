/*
 * Holds an integer string-resource identifier; the private constructor prevents instantiation.
 */
package com.galrenex.smart.rnplugin.quecrngroupmodule;

public final class R$string {
    public static final int app_name = 2131820597;
    private R$string() {
    }
}
