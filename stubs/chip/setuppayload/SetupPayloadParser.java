// Stands for the Matter (connectedhomeip) setup payload library (chip.setuppayload); the CHIP AAR is not on Maven Central.
package chip.setuppayload;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Parses a Matter QR code as the Matter specification (5.1.3) defines it: "MT:" then Base-38 of
 * the packed payload, least significant bit first: version (3 bits), vendor id (16), product id
 * (16), commissioning flow (2), discovery capabilities (8), discriminator (12), setup PIN (27),
 * padding (4). Optional TLV data after those 88 bits is read for its context-tagged UTF-8 string
 * and integer elements. A code that is not a valid payload is refused with an exception.
 */
public class SetupPayloadParser {

    public static class UnrecognizedQrCodeException extends Exception {
        public UnrecognizedQrCodeException(String qrCode) {
            super("Invalid QR code string: " + qrCode);
        }
    }

    private static final String PREFIX = "MT:";
    private static final String BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";
    private static final long[] INVALID_PINS = {0L, 11111111L, 22222222L, 33333333L, 44444444L, 55555555L,
            66666666L, 77777777L, 88888888L, 99999999L, 12345678L, 87654321L};

    public SetupPayload parseQrCode(String qrCode) throws UnrecognizedQrCodeException {
        if (qrCode == null || !qrCode.startsWith(PREFIX)) {
            throw new UnrecognizedQrCodeException(String.valueOf(qrCode));
        }
        String encoded = qrCode.substring(PREFIX.length());
        int end = encoded.indexOf('*');
        if (end >= 0) {
            encoded = encoded.substring(0, end);
        }
        // Lower-case codes are taken after upper-casing, unlike the Matter SDK, whose Base-38
        // decoder refuses characters outside 0-9, A-Z, '-' and '.'.
        byte[] bytes = base38Decode(encoded.toUpperCase(Locale.ROOT), qrCode);
        if (bytes.length < 11) {
            throw new UnrecognizedQrCodeException(qrCode);
        }
        int[] pos = {0};
        SetupPayload payload = new SetupPayload();
        payload.version = (int) bits(bytes, pos, 3);
        payload.vendorId = (int) bits(bytes, pos, 16);
        payload.productId = (int) bits(bytes, pos, 16);
        payload.commissioningFlow = (int) bits(bytes, pos, 2);
        int capabilities = (int) bits(bytes, pos, 8);
        payload.discriminator = (int) bits(bytes, pos, 12);
        payload.setupPinCode = bits(bytes, pos, 27);
        bits(bytes, pos, 4);
        if ((capabilities & 1) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.SOFT_AP);
        if ((capabilities & 2) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.BLE);
        if ((capabilities & 4) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        if (payload.version != 0 || payload.commissioningFlow == 3 || !validPin(payload.setupPinCode)) {
            throw new UnrecognizedQrCodeException(qrCode);
        }
        readOptionalData(bytes, 11, payload);
        return payload;
    }

    private static boolean validPin(long pin) {
        if (pin < 1 || pin > 99999998L) return false;
        for (long invalid : INVALID_PINS) {
            if (invalid == pin) return false;
        }
        return true;
    }

    private static long bits(byte[] bytes, int[] pos, int count) {
        long value = 0;
        for (int i = 0; i < count; i++, pos[0]++) {
            int bit = (bytes[pos[0] / 8] >> (pos[0] % 8)) & 1;
            value |= ((long) bit) << i;
        }
        return value;
    }

    /** Base-38: 5 characters hold 3 bytes, 4 hold 2 and 2 hold 1, least significant first. */
    private static byte[] base38Decode(String text, String qrCode) throws UnrecognizedQrCodeException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < text.length()) {
            int left = text.length() - i;
            int chars = left >= 5 ? 5 : left;
            int bytes = chars == 5 ? 3 : chars == 4 ? 2 : chars == 2 ? 1 : -1;
            if (bytes < 0) throw new UnrecognizedQrCodeException(qrCode);
            long value = 0;
            for (int k = chars - 1; k >= 0; k--) {
                int digit = BASE38.indexOf(text.charAt(i + k));
                if (digit < 0) throw new UnrecognizedQrCodeException(qrCode);
                value = value * 38 + digit;
            }
            for (int b = 0; b < bytes; b++) {
                out.write((int) (value & 0xFF));
                value >>= 8;
            }
            if (value != 0) throw new UnrecognizedQrCodeException(qrCode);
            i += chars;
        }
        return out.toByteArray();
    }

    /**
     * The optional part is a TLV structure (0x15 ... 0x18); its context-tagged elements (control
     * 0x2X) of type UTF-8 string (0x0C, one length byte) and signed/unsigned integers up to 4
     * bytes are kept by tag.
     */
    private static void readOptionalData(byte[] bytes, int start, SetupPayload payload) {
        int p = start;
        if (p >= bytes.length || bytes[p] != 0x15) return;
        p++;
        while (p + 1 < bytes.length && bytes[p] != 0x18) {
            int control = bytes[p] & 0xFF;
            if ((control & 0xE0) != 0x20) return;
            int type = control & 0x1F;
            int tag = bytes[p + 1] & 0xFF;
            p += 2;
            OptionalQRCodeInfo info = new OptionalQRCodeInfo();
            info.tag = tag;
            if (type == 0x0C) {
                if (p >= bytes.length) return;
                int len = bytes[p] & 0xFF;
                if (p + 1 + len > bytes.length) return;
                info.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING;
                info.data = new String(bytes, p + 1, len, java.nio.charset.StandardCharsets.UTF_8);
                p += 1 + len;
            } else if (type <= 0x06) {
                int size = 1 << (type & 0x03);
                if (size > 4 || p + size > bytes.length) return;
                int v = 0;
                for (int k = size - 1; k >= 0; k--) v = (v << 8) | (bytes[p + k] & 0xFF);
                info.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_INT32;
                info.int32 = v;
                p += size;
            } else {
                return;
            }
            payload.optionalQRCodeInfo.put(tag, info);
        }
    }
}
