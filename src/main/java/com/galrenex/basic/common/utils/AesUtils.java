/*
 * Encrypts or decrypts a whole byte array in one call with AES-CBC; both directions go through
 * doFinal, which builds a fresh Cipher each time.
 */
package com.galrenex.basic.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS#5 padding, as the TTLV channels use it: the key is raw bytes
 * (16/24/32), the iv is text whose UTF-8 bytes (16) are the initial vector.
 */
public class AesUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] data, byte[] key, String iv) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String iv) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key, String iv) throws Exception {
        // A key of other than 16, 24 or 32 bytes, or an iv that is not 16 UTF-8 bytes, makes init
        // throw. Padding makes 20 bytes of data encrypt to 32, and 16 bytes also to 32.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }
}
