/*
 * Converts bytes to Base64 text and back with NO_WRAP, so the text has no line breaks; decode
 * throws on malformed input.
 */
package com.galrenex.basic.common.utils;

import android.util.Base64;

/**
 * Base64 text for bytes, on one line (no wrapping).
 */
public class BytesCodec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
