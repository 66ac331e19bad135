/*
 * Holds integer string-resource identifiers as constants; the private constructor prevents
 * instantiation.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule;

public final class R$string {
    public static final int app_name = 2131820597;
    public static final int quec_error_code_5557 = 2131822106;
    private R$string() {
    }
}
