/*
 * Holds a single xml-named int constant in a non-instantiable final class.
 */
package com.galrenex.business.personal.center;

public final class R$xml {
    public static final int quec_personal_center_network_security_config = 2132017161;
    private R$xml() {
    }
}
