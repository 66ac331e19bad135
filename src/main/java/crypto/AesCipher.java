/*
 * Turns text into Base64 ciphertext with AES: the UTF-8 bytes of data and key go to
 * AesUtils.encrypt together with the iv text, and the encrypted bytes are then Base64-encoded.
 */
package crypto;

import android.util.Base64;

import com.galrenex.basic.common.utils.AesUtils;

import java.nio.charset.StandardCharsets;

/**
 * Text encryption for request fields: AES/CBC/PKCS5 with a text key and iv, Base64 out.
 */
public class AesCipher {

    public static String Encrypt(String data, String key, String iv) throws Exception {
        byte[] encrypted = AesUtils.encrypt(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8), iv);
        // NO_WRAP keeps the whole ciphertext on one line, with no newline inside or at the end.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
