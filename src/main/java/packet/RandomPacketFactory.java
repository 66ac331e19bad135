/*
 * Builds the login proof packet. It decodes the Base64 password into a key, encrypts the UTF-8
 * bytes of the random with it, and wraps the result as the only payload of command 0x7034.
 */
package packet;

import android.util.Base64;

import app.log.Logger2;

import com.galrenex.basic.common.utils.AesUtils;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the channel login: sends the device's random back, AES-encrypted with the login
 * password (Base64 key) and the random as iv. The device answers 0x7035 with the login result.
 */
public class RandomPacketFactory {

    public static QuecTtlvCommandModel build(String loginPwd, String random) {
        // Starts empty so that a failed decode or encryption still yields a packet, with an empty
        // proof.
        byte[] sign = new byte[0];
        try {
            byte[] key = Base64.decode(loginPwd, Base64.DEFAULT);
            sign = AesUtils.encrypt(random.getBytes(StandardCharsets.UTF_8), key, random);
        } catch (Exception e) {
            // an empty proof makes the device refuse the login
            Logger2.error("RandomPacketFactory", "encrypt random fail: " + e.getMessage());
        }
        List<TTLVData> payloads = new ArrayList<>();
        // Exactly one payload, id 1, carrying the proof bytes.
        payloads.add(new TTLVData<>(1, 3, sign));
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(0x7034);
        model.setPayloads(payloads);
        return model;
    }
}
