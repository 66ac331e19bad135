/*
 * Round-trips one data-point command through TtlvEncoder and DecodeTools four ways: plain, split
 * into two reads, fed one byte at a time, and encrypted; a fifth case checks that a damaged frame
 * is rejected. command() builds the payload. decode() hands bytes to a decoder and collects either
 * decoded models or error strings through its callback. assertSameCommand compares every decoded
 * value with what was sent. One decoder is reused for all pieces of a frame, because the tests
 * expect it to keep partial input between slicePackets calls.
 */
package com.galrenex.basic.common.utils.ttlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrenex.basic.common.utils.ttlv.model.EncodeResult;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtlvCodecTest {

    /**
     * Encoder and decoder get this same key and IV; the encrypted round trip relies on both sides
     * matching.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final String IV = "fedcba9876543210";

    /** A data-point command with bool, integer, decimal, bytes (with AA 55 to escape) and a struct. */
    private static QuecTtlvCommandModel command() {
        // Each TTLVData is built from an id, a type number and a value. As assertSameCommand reads
        // them back, type 1 is bool, 2 is number, 3 is bytes and 4 is a nested list.
        List<TTLVData> struct = new ArrayList<>();
        struct.add(new TTLVData<>(1, 2, -300L));
        // A bool given with null data is expected back as true, both here inside the struct and at
        // payload id 1.
        struct.add(new TTLVData<>(2, 1, null));
        List<TTLVData> payloads = new ArrayList<>();
        payloads.add(new TTLVData<>(1, 1, null));
        payloads.add(new TTLVData<>(2, 2, 25L));
        // Type 2 also takes a decimal written as a string. It is expected back as the double
        // -12.5, while 25L comes back as a long.
        payloads.add(new TTLVData<>(3, 2, "-12.5"));
        // Repeated 0xAA bytes and an 0xAA 0x55 pair check that whatever escaping the frame applies
        // is undone exactly, with all five bytes intact.
        payloads.add(new TTLVData<>(4, 3, new byte[]{(byte) 0xAA, 0x55, (byte) 0xAA, (byte) 0xAA, 0x01}));
        payloads.add(new TTLVData<>(5, 4, struct));
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        // The decoded model must carry this same command id, 0x0013.
        model.setCmd(0x0013);
        model.setPayloads(payloads);
        return model;
    }

    /**
     * Returns only the models produced by this call. Errors are added to the caller's list, so
     * they build up across calls on the same list.
     */
    private static List<QuecTtlvCommandModel> decode(DecodeTools decoder, byte[] frame, List<String> errors) {
        List<QuecTtlvCommandModel> out = new ArrayList<>();
        decoder.slicePackets(frame, new PacketListener.ResponseCallback() {
            @Override
            public void onResponse(QuecTtlvCommandModel model) {
                out.add(model);
            }

            @Override
            public void onError(String error) {
                errors.add(error);
            }
        });
        return out;
    }

    private static void assertSameCommand(EncodeResult sent, QuecTtlvCommandModel got) {
        assertEquals(0x0013, got.getCmd());
        // The packet id is chosen by the encoder and returned in EncodeResult; the decoded frame
        // must carry the same id.
        assertEquals(sent.getPacketId(), got.getPacketID());
        List<TTLVData> p = got.getPayloads();
        assertEquals(5, p.size());
        assertEquals(true, p.get(0).getData());
        assertEquals(25L, p.get(1).getData());
        assertEquals(-12.5, p.get(2).getData());
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, (byte) 0xAA, (byte) 0xAA, 0x01}, (byte[]) p.get(3).getData());
        // The type-4 payload is expected to decode to a list of TTLVData in the same order it was
        // built.
        List<TTLVData> struct = (List<TTLVData>) p.get(4).getData();
        assertEquals(-300L, struct.get(0).getData());
        assertEquals(true, struct.get(1).getData());
    }

    @Test
    public void commandSurvivesEncodeAndDecode() {
        TtlvEncoder encoder = new TtlvEncoder();
        EncodeResult sent = encoder.encodeCommandPlain(command());
        List<String> errors = new ArrayList<>();
        // Delivered in two pieces, as a socket may cut it.
        byte[] frame = sent.getCmdData();
        DecodeTools decoder = new DecodeTools();
        // The first 7 bytes are not a whole frame, so nothing may be emitted yet; the second call
        // must finish the frame from the buffered part.
        assertEquals(0, decode(decoder, Arrays.copyOfRange(frame, 0, 7), errors).size());
        List<QuecTtlvCommandModel> got = decode(decoder, Arrays.copyOfRange(frame, 7, frame.length), errors);
        // errors.toString() is the failure message, so any decoder error shows up if the count is
        // not 1.
        assertEquals(errors.toString(), 1, got.size());
        assertSameCommand(sent, got.get(0));
    }

    @Test
    public void commandSurvivesByteByByteDelivery() {
        EncodeResult sent = new TtlvEncoder().encodeCommandPlain(command());
        List<String> errors = new ArrayList<>();
        DecodeTools decoder = new DecodeTools();
        List<QuecTtlvCommandModel> got = new ArrayList<>();
        // Every call but the last should yield nothing; exactly one model must appear over the
        // whole frame.
        for (byte b : sent.getCmdData()) {
            got.addAll(decode(decoder, new byte[]{b}, errors));
        }
        assertEquals(errors.toString(), 1, got.size());
        assertSameCommand(sent, got.get(0));
    }

    @Test
    public void encryptedCommandSurvivesEncodeAndDecode() {
        TtlvEncoder encoder = new TtlvEncoder();
        encoder.setKey(KEY);
        encoder.setIv(IV);
        // Both sides get the key and the IV and switch encryption on before any frame is built or
        // read.
        encoder.enableEncryption();
        DecodeTools decoder = new DecodeTools();
        decoder.setKey(KEY);
        decoder.setIv(IV);
        decoder.enableEncryption();
        EncodeResult sent = encoder.encodeCommandPlain(command());
        List<String> errors = new ArrayList<>();
        List<QuecTtlvCommandModel> got = decode(decoder, sent.getCmdData(), errors);
        assertEquals(errors.toString(), 1, got.size());
        assertSameCommand(sent, got.get(0));
    }

    @Test
    public void corruptedFrameIsReportedAndDropped() {
        byte[] frame = new TtlvEncoder().encodeCommandPlain(command()).getCmdData();
        // Flips the lowest bit of the last byte. The test expects the frame's check to fail,
        // exactly one "crc error" to be reported, and no model to be produced.
        frame[frame.length - 1] ^= 0x01;
        List<String> errors = new ArrayList<>();
        List<QuecTtlvCommandModel> got = decode(new DecodeTools(), frame, errors);
        assertEquals(0, got.size());
        assertEquals(Arrays.asList("crc error"), errors);
    }
}
