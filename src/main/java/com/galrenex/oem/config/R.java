package com.galrenex.oem.config;

public final class R {

    private R() {
    }
}
