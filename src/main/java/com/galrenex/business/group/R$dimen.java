/*
 * Holds one integer dimension resource ID; the private constructor blocks instantiation.
 */
package com.galrenex.business.group;

public final class R$dimen {
    public static final int fab_margin = 2131165859;

    private R$dimen() {
    }
}
