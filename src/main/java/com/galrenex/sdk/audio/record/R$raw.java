/*
 * Holds the integer resource identifier for the raw clip named silent.
 */
package com.galrenex.sdk.audio.record;

public final class R$raw {
    public static final int silent=2131755018;

    private R$raw() {
    }
}
