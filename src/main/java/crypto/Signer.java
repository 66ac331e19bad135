/*
 * Signs request text by passing it whole to KeyEncoder.encode and returning that digest string
 * unchanged.
 */
package crypto;

import com.galrenex.basic.common.utils.KeyEncoder;

/**
 * Request signatures: the SHA-256 of the signed text, as lower-case hex.
 */
public class Signer {

    public static String sign(String text) {
        return KeyEncoder.encode(text);
    }
}
