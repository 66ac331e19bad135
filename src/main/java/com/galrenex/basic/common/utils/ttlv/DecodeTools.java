/*
 * Reassembles framed TTLV packets from byte chunks and decodes them. Each chunk first loses the
 * 0x55 escape bytes that follow 0xAA, including an escape split across chunks, and is then
 * appended to a shared buffer. Frames are cut out at each 0xAA 0xAA header, using its two-byte
 * length, and leftover bytes stay buffered for the next call. Each frame's checksum and command
 * word are checked. parseCommand then decodes its TTLV fields, AES-decrypted with the key and iv
 * set beforehand when encryption is on, or parseTransparent returns the raw payload for cmd 36.
 * Buffer and escape state persist across calls, so one instance serves one stream, and clearBuffer
 * resets it.
 */
package com.galrenex.basic.common.utils.ttlv;

import app.log.Logger2;

import com.galrenex.basic.common.utils.AesUtils;
import com.galrenex.basic.common.utils.ByteArrayUtils;
import com.galrenex.basic.common.utils.ttlv.model.ParseBinaryData;
import com.galrenex.basic.common.utils.ttlv.model.ParseNumData;
import com.galrenex.basic.common.utils.ttlv.model.ParseStructData;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DecodeTools {
    /**
     * Two-byte 0xAA 0xAA marker that starts every frame; located with Collections.indexOfSubList.
     */
    private List<Byte> syncHeader = null;
    /**
     * Holds bytes not yet consumed across calls; after slicing it is often a subList view, and new
     * chunks are appended through that view.
     */
    private List<Byte> buffer = null;// 保存数据，处理粘包和分包

    /**
     * AES key and IV passed to AesUtils.decrypt; set them before an encrypted payload is parsed.
     */
    private byte[] key;
    private String iv;
    /**
     * Affects only payload parsing: framing and checksum always run on the bytes as received, so
     * the checksum covers ciphertext.
     */
    private boolean encrypted = false;
    /**
     * Set from the raw last byte before escapes are stripped; cleared only by clearBuffer.
     */
    private boolean pendingEscape = false;// 上一段原始数据是否以0xAA结尾

    public DecodeTools() {
        syncHeader = new ArrayList<>();
        syncHeader.add((byte) 0xAA);
        syncHeader.add((byte) 0xAA);
        buffer = new ArrayList<>();
    }

    public void disableEncryption() {
        this.encrypted = false;
    }

    public void enableEncryption() {
        this.encrypted = true;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /**
     * Reads a signed big-endian 16-bit value; a shorter array is zero-padded on the right, so
     * {0x12} gives 0x1200, and {0xFF, 0xFE} gives -2, which callers mask with 0xFFFF to get 65534.
     */
    private int bytesToShort(byte[] bytes) {
        if (bytes.length < 2) {
            byte[] tmp = new byte[2];
            for (int i = 0; i < bytes.length; i++) {
                tmp[i] = bytes[i];
            }
            bytes = tmp;
        }
        int result = 0;
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            result = dis.readShort();
            dis.close();
            bais.close();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
        return result;
    }

    /**
     * Reads a big-endian magnitude by left-padding to eight bytes, so {0x01, 0x2C} becomes 300;
     * only the first eight bytes of a longer array are read.
     */
    private long bytesToLong(byte[] bytes) {
        if (bytes.length < 8) {
            List<Byte> tmp = new ArrayList<>();
            int l = 8 - bytes.length;
            for (int i = 0; i < l; i++) {
                tmp.add(new Byte(((byte) 0x00)));
            }
            tmp.addAll(wrapBytes(bytes));
            bytes = toPrimitive(toByteObjects(tmp.toArray()));
        }
        long result = 0;
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            result = dis.readLong();
            dis.close();
            bais.close();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
        return result;
    }

    private byte[] toPrimitive(Byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i];
        }
        return result;
    }

    /**
     * Boxes a decrypted array; returns null only for null input.
     */
    private List<Byte> toByteList(byte[] decrypt) {
        if (decrypt != null && decrypt.length >= 0) {
            List<Byte> extra = new ArrayList<>();
            for (byte b : decrypt) {
                extra.add(new Byte(b));
            }
            return extra;
        } else {
            return null;
        }
    }

    /**
     * Casts list.toArray() results back to Byte; every element must be a Byte.
     */
    private Byte[] toByteObjects(Object[] bytes) {
        Byte[] result = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = (Byte) bytes[i];
        }
        return result;
    }

    private byte[] toBytes(List<Byte> decrypt) {
        if (decrypt != null && decrypt.size() >= 0) {
            byte[] bytes = new byte[decrypt.size()];
            int index = 0;
            for (Byte b : decrypt) {
                bytes[index++] = b;
            }
            return bytes;
        } else {
            return null;
        }
    }

    private List<Byte> wrapBytes(byte[] bytes) {
        int n = bytes.length;
        List<Byte> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            l.add(new Byte(bytes[i]));
        }
        return l;
    }

    /**
     * 校验checksum
     */
    public byte checksum(byte[] bytes, int len) {
        // Adds the first len bytes as signed values and keeps the low eight bits, which equals the
        // unsigned sum mod 256: 0x01 + 0x02 + 0xFF is 1 + 2 - 1 = 2, giving 0x02.
        int cs = 0;
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                cs = bytes[i];
            } else {
                cs = cs + bytes[i];
            }
        }
        return (byte) (cs & 0xff);
    }

    /**
     * 数字类型解析
     *
     * @param bytes  数据bytes
     */
    public ParseNumData parseNumber(List<Byte> bytes, int offset) {
        byte temp = bytes.get(offset);
        // The header byte packs the sign in bit 7, decimal places in bits 3-6 and byte count minus
        // one in bits 0-2. Example: 0x91 gives sign set, 2 decimals, 2 bytes; value bytes 0x04
        // 0xD2 read as 1234, are negated to -1234, then divided to -12.34.
        int decimals = (temp >> 3) & 0x0F;
        int size = (temp & 0x07) + 1;
        offset++;
        List<Byte> numBytes = bytes.subList(offset, offset + size);
        offset += size;
        List<Byte> tmp = new ArrayList<>();
        tmp.addAll(numBytes);
        long rawNum = bytesToLong(toPrimitive(toByteObjects(tmp.toArray())));
        if (((temp & 0xFF) >>> 7) > 0) {
            rawNum = 0L - rawNum;
        }

        ParseNumData parseNumData;
        if (decimals > 0) {
            // An anonymous subclass keeps the Double or Long type argument at runtime; parseStruct
            // and parseCommand branch on getFType's simple name.
            parseNumData = new ParseNumData<Double>() {
            };
            parseNumData.setOffset(offset);
            // Divides by 10^decimals at that scale with half-up rounding, so 1234 with 2 decimals
            // becomes 12.34 before conversion to double.
            double data = Double.parseDouble(new BigDecimal(String.valueOf(rawNum)).divide(new BigDecimal(String.valueOf(Math.pow(10, decimals))), decimals, BigDecimal.ROUND_HALF_UP).toString());
            parseNumData.setData(data);
        } else {
            parseNumData = new ParseNumData<Long>() {
            };
            parseNumData.setOffset(offset);
            parseNumData.setData(rawNum);
        }
        return parseNumData;
    }

    /**
     * 结构数据解析
     *
     * @param bytes  数据bytes
     */
    public ParseStructData parseStruct(List<Byte> bytes, int offset) {
        // Two bytes give the unsigned child count. Each child then starts with a two-byte header
        // whose high 13 bits are the index and low 3 bits the type; for example, 0x000A is index
        // 1, type 2.
        int count = bytesToShort(new byte[]{bytes.get(offset++), bytes.get(offset++)}) & 0xFFFF;
        List<TTLVData> datas = new ArrayList<>();
        if (count > 0) {
            do {
                int temp = bytesToShort(new byte[]{bytes.get(offset++), bytes.get(offset++)});
                int index = (temp >> 3) & 0x1FFF;
                int type = temp & 0x07;
                // Types 0 and 1 carry no value bytes; the type itself is the boolean.
                if (type == 0 || type == 1) { // 布尔
                    datas.add(new TTLVData(index, type, type == 1));
                } else if (type == 2) { // 数字
                    ParseNumData parseData = parseNumber(bytes, offset);
                    String typeName = parseData.getFType().getSimpleName();
                    if ("Double".equals(typeName)) {
                        datas.add(new TTLVData(index, type, (Double) parseData.getData()));
                    } else if ("Long".equals(typeName)) {
                        datas.add(new TTLVData(index, type, (Long) parseData.getData()));
                    }
                    offset = parseData.getOffset();
                } else if (type == 3 || type == 5) { // 二进制
                    ParseBinaryData parseData = parseBinary(bytes, offset);
                    if (parseData == null) {
                        // parseBinary advanced only its own copy of offset, so a zero-length value
                        // is skipped here by stepping over its two length bytes.
                        offset += 2;
                    } else {
                        offset = parseData.getOffset();
                        datas.add(new TTLVData(index, type, parseData.getData()));
                    }
                } else if (type == 4) { // 结构
                    // Nested structs recurse, and parsing resumes at the offset the inner call
                    // returns.
                    ParseStructData parseData = parseStruct(bytes, offset);
                    offset = parseData.getOffset();
                    datas.add(new TTLVData(index, type, parseData.getData()));
                }

                count--;
            } while (count > 0);
        }
        ParseStructData structData = new ParseStructData();
        structData.setOffset(offset);
        structData.setData(datas);
        return structData;
    }

    /**
     * 二进制解析
     */
    public ParseBinaryData parseBinary(List<Byte> bytes, int offset) {
        // Unsigned two-byte length followed by that many raw bytes; a zero length yields null and
        // leaves skipping the length field to the caller.
        int length = bytesToShort(new byte[]{bytes.get(offset++), bytes.get(offset++)}) & 0xFFFF;
        ParseBinaryData parseBinaryData = null;
        if (length > 0) {
            byte[] binaryBytes = toPrimitive(toByteObjects(bytes.subList(offset, offset + length).toArray()));
            offset += length;
            parseBinaryData = new ParseBinaryData();
            parseBinaryData.setData(binaryBytes);
            parseBinaryData.setOffset(offset);
        }
        return parseBinaryData;
    }

    // Removes the escape byte 0x55 that follows a 0xAA
    public List<Byte> stripEscapes(List<Byte> buffer) {
        // Works on a copy, so the argument is never modified; each 0x55 directly after an 0xAA is
        // removed. A removed 0x55 still becomes previous, so AA 55 55 gives AA 55, and AA 55 AA 55
        // gives AA AA.
        List<Byte> newBuffer = new ArrayList<>(buffer);
        Byte previous = null;
        Byte current = null;
        Iterator<Byte> iterator = newBuffer.iterator();
        while (iterator.hasNext()) {
            // The first pass reads two elements at once; a one-element list leaves current null
            // and is returned unchanged.
            if (previous == null) {
                previous = iterator.next();
                if (iterator.hasNext()) {
                    current = iterator.next();
                }
            } else {
                previous = current;
                current = iterator.next();
            }
            if (previous != null && current != null) {
                if ((previous & 255) == 0xaa && (current & 255) == 0x55) {
                    Logger2.info("remove 55");
                    iterator.remove();
                }
            }
        }
        return newBuffer;
    }

    // Removes escapes in a new chunk, including a 0x55 whose 0xAA ended the previous chunk
    private List<Byte> stripChunkEscapes(List<Byte> bytes) {
        // The flag comes from the raw last byte before stripping, so the next chunk knows whether
        // its first 0x55 is an escape. Example: a chunk ending in AA followed by one starting 55
        // 01 yields 01 for the second. An empty chunk leaves the flag as it was.
        boolean escapePending = pendingEscape;
        if (!bytes.isEmpty()) {
            pendingEscape = (bytes.get(bytes.size() - 1) & 255) == 0xaa;
        }
        List<Byte> result = stripEscapes(bytes);
        if (escapePending && !result.isEmpty() && (result.get(0) & 255) == 0x55) {
            result.remove(0);
        }
        return result;
    }

    public void clearBuffer() {
        Logger2.info("DecodeTools", "clear");
        buffer.clear();
        // The escape flag is cleared too, otherwise a leading 0x55 of the next data would be
        // dropped.
        pendingEscape = false;
    }

    /**
     * Appends a chunk and emits every complete frame to the listener. The frame is 0xAA 0xAA, a
     * two-byte length, a checksum, a two-byte packet ID, a two-byte cmd, then the payload. The
     * length counts from the checksum byte, so a frame spans length + 4 bytes, and nine bytes is
     * the smallest frame.
     */
    public void slicePacketsWithListener(byte[] resBytes, PacketListener.TransparentListener listener) {
        try {
            List<Byte> bytes = wrapBytes(resBytes);
            bytes = stripChunkEscapes(bytes);
            buffer.addAll(bytes);
            while (!buffer.isEmpty()) {
                // Fewer than nine bytes cannot hold a frame header, so the method waits for more
                // data.
                if (buffer.size() < 9) {
                    logInfo("数据长度不够");
                    return;
                }
                // Bytes before the first header are discarded when the buffer is next reassigned.
                int offset = Collections.indexOfSubList(buffer, syncHeader);
                if (offset != -1 && offset < buffer.size()) {
                    byte[] bs = new byte[]{
                            buffer.get(offset + 2),
                            buffer.get(offset + 3)
                    };
                    int payloadLen = bytesToShort(bs) & 0xFFFF;
                    // Example: a header at offset 2 with length 0x0010 needs 2 + 16 + 4 = 22
                    // bytes; with fewer, the buffer keeps bytes from the header on and waits.
                    if (buffer.size() < payloadLen + offset + 4) {
                        logInfo("数据长度不够,继续接收数据，receiveData-len=" + buffer.size());
                        buffer = buffer.subList(offset, buffer.size());
                        return;
                    }
                    List<Byte> command = buffer.subList(offset, payloadLen + offset + 4);
                    // The buffer is advanced before dispatch, so a frame that throws while being
                    // parsed is dropped, not retried.
                    buffer = buffer.subList(payloadLen + offset + 4, buffer.size());
                    dispatchPacket(command, listener);
                } else {
                    // No header found: the whole buffer is discarded and the call returns.
                    buffer = new ArrayList<>();
                    return;
                }
            }
        } catch (Exception e) {
            // An exception, such as an index past the end of a short frame, ends this call; frames
            // still buffered wait for the next chunk.
            Logger2.error("DecodeTools", "packetSlice Exception: " + e.getMessage());
            Logger2.error("DecodeTools", "packetSlice Exception: " + Arrays.toString(e.getStackTrace()));
            if (listener != null) {
                listener.onError("Exception error:" + e.getMessage());
            }
        }
    }

    /**
     * Compares the checksum byte at index 4 with the sum of everything from the packet ID on,
     * rejects cmd 0 and 0xFFFF, then routes cmd 36 to parseTransparent and onTransparent and all
     * others to parseCommand and onCommand. Nothing is parsed when the listener is null.
     */
    public void dispatchPacket(List<Byte> command, PacketListener.TransparentListener listener) {
        List<Byte> crcBufferList = command.subList(5, command.size());
        byte[] crcBuffer = toPrimitive(toByteObjects(crcBufferList.toArray()));
        byte crc = checksum(crcBuffer, crcBuffer.length);
        byte expect = command.get(4);
        if (crc == expect) {
            byte[] packetIdBytes = new byte[]{command.get(5), command.get(6)};
            int packetId = bytesToShort(packetIdBytes);

            byte[] cmdBytes = new byte[]{command.get(7), command.get(8)};
            int cmd = bytesToShort(cmdBytes);
            // cmd is read signed, so 0xFFFF arrives as -1; the mask catches it.
            if (cmd == 0 || (cmd & 0xffff) == 0xffff) {
                logInfo("=cmd 非法=");
                if (listener != null)
                    listener.onError("cmd 非法");
                return;
            }

            if (listener != null) {
                if (cmd == 36) {
                    QuecTtlvTransparentModel model = parseTransparent(command);
                    listener.onTransparent(model);
                } else {
                    QuecTtlvCommandModel model = parseCommand(command);
                    listener.onCommand(model);
                }
            }
        } else {
            if (listener != null)
                listener.onError("crc error");
            logInfo("crc error=");
        }
    }

    /**
     * Uses the same framing as slicePacketsWithListener, but every frame goes to handleCommand,
     * and when no header is found a trailing 0xAA is kept so a header split across chunks is not
     * lost.
     */
    public void slicePackets(byte[] resBytes, PacketListener.ResponseCallback callback) {
        try {
            List<Byte> bytes = wrapBytes(resBytes);
            bytes = stripChunkEscapes(bytes);
            buffer.addAll(bytes);
            while (!buffer.isEmpty()) {
                if (buffer.size() < 9) {
                    logInfo("数据长度不够");
                    return;
                }
                int offset = Collections.indexOfSubList(buffer, syncHeader);
                if (offset != -1 && offset < buffer.size()) {
                    byte[] bs = new byte[]{
                            buffer.get(offset + 2),
                            buffer.get(offset + 3)
                    };
                    int payloadLen = bytesToShort(bs) & 0xFFFF;
                    if (buffer.size() < offset + payloadLen + 4) {
                        logInfo("数据长度不够,继续接收数据, payloadLen: " + payloadLen);
                        buffer = buffer.subList(offset, buffer.size());
                        return;
                    }
                    List<Byte> command = buffer.subList(offset, offset + payloadLen + 4);
                    buffer = buffer.subList(offset + payloadLen + 4, buffer.size());
                    handleCommand(command, callback);
                } else {
                    if (!buffer.isEmpty()) {
                        int lastByteIndex = buffer.size() - 1;
                        byte lastByte = buffer.get(lastByteIndex);
                        // Example: a buffer of 01 02 AA keeps only [AA]; a buffer of 01 02 03 is
                        // emptied.
                        if (lastByte == (byte) 0xAA) {
                            buffer = buffer.subList(buffer.size() - 1, buffer.size());
                        } else {
                            buffer = new ArrayList<>();
                        }
                    } else {
                        buffer = new ArrayList<>();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.error("DecodeTools", "packetSlice Exception: " + e.getMessage());
            Logger2.error("DecodeTools", "packetSlice Exception: " + Arrays.toString(e.getStackTrace()));
            if (callback != null) {
                callback.onError("Exception error:" + e.getMessage());
            }
        }
    }

    /**
     * Runs the same checksum and cmd checks as dispatchPacket, but cmd 36 gets no special case and
     * the frame is parsed even with no callback.
     */
    public void handleCommand(List<Byte> command, PacketListener.ResponseCallback callback) {
        List<Byte> crcBufferList = command.subList(5, command.size());
        byte[] crcBuffer = toPrimitive(toByteObjects(crcBufferList.toArray()));
        byte crc = checksum(crcBuffer, crcBuffer.length);
        byte expect = command.get(4);
        if (crc == expect) {
            byte[] packetIdBytes = new byte[]{command.get(5), command.get(6)};
            int packetId = bytesToShort(packetIdBytes);

            byte[] cmdBytes = new byte[]{command.get(7), command.get(8)};
            int cmd = bytesToShort(cmdBytes);
            if (cmd == 0 || (cmd & 0xffff) == 0xffff) {
                logInfo("=cmd 非法=");
                if (callback != null)
                    callback.onError("cmd 非法");
                return;
            }

            QuecTtlvCommandModel model = parseCommand(command);
            if (callback != null) {
                callback.onResponse(model);
            }
        } else {
            if (callback != null)
                callback.onError("crc error");
            logInfo("crc error=");
        }
    }

    private void logInfo(String message) {
        Logger2.info("DecodeTools", message);
    }

    /**
     * Reads the packet ID and cmd as signed shorts from bytes 5-8, then decodes the rest as a flat
     * list of TTLV fields, decrypting first when encryption is on.
     */
    public QuecTtlvCommandModel parseCommand(List<Byte> bytes) {
        QuecTtlvCommandModel commandModel = new QuecTtlvCommandModel();
        byte[] packetIdBytes = new byte[]{bytes.get(5), bytes.get(6)};
        int packetID = bytesToShort(packetIdBytes);
        byte[] cmdBytes = new byte[]{bytes.get(7), bytes.get(8)};
        int cmd = bytesToShort(cmdBytes);
        commandModel.setPacketID(packetID);
        commandModel.setCmd(cmd);
        List<TTLVData> payloads = new ArrayList<>();
        List<Byte> payload = bytes.subList(9, bytes.size());
        List<Byte> newPayload = new ArrayList<>();
        // An empty payload skips decryption and leaves the model's payloads unset.
        if (encrypted && payload != null && !payload.isEmpty()) {
            byte[] decrypt = new byte[0];
            try {
                // If decryption throws, decrypt stays an empty array, so the command comes back
                // with no payloads.
                decrypt = AesUtils.decrypt(toBytes(payload), key, iv);
                Logger2.info("DecodeTools", "decrypt data: " + ByteArrayUtils.toHexString(decrypt));
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
            List<Byte> extra = toByteList(decrypt);
            newPayload.addAll(extra);
        } else {
            newPayload.addAll(payload);
        }
        if (newPayload.size() > 0) {
            int offset = 0;
            do {
                // Each field header uses the same index and type layout as struct children in
                // parseStruct; the loop runs until offset reaches the payload end.
                byte[] temp = new byte[]{newPayload.get(offset++), newPayload.get(offset++)};
                int hex = bytesToShort(temp);
                int index = (hex >> 3) & 0x1FFF;
                int type = hex & 0x07;
                if (type == 0 || type == 1) { // 布尔
                    payloads.add(new TTLVData(index, type, type == 1));
                } else if (type == 2) { // 数字
                    ParseNumData parseData = parseNumber(newPayload, offset);
                    String typeName = parseData.getFType().getSimpleName();
                    if ("Double".equals(typeName)) {
                        payloads.add(new TTLVData(index, type, (Double) parseData.getData()));
                    } else if ("Long".equals(typeName)) {
                        payloads.add(new TTLVData(index, type, (Long) parseData.getData()));
                    }
                    offset = parseData.getOffset();
                } else if (type == 3 || type == 5) { // 二进制
                    ParseBinaryData parseData = parseBinary(newPayload, offset);
                    if (parseData == null) {
                        offset += 2;
                        // continue in a do-while jumps to the offset test, so the zero-length
                        // field is skipped without adding an entry.
                        continue;
                    }
                    offset = parseData.getOffset();
                    payloads.add(new TTLVData(index, type, parseData.getData()));
                } else if (type == 4) { // 结构
                    ParseStructData parseData = parseStruct(newPayload, offset);
                    offset = parseData.getOffset();
                    payloads.add(new TTLVData(index, type, parseData.getData()));
                }
            } while (offset < newPayload.size());
            commandModel.setPayloads(payloads);
        }
        return commandModel;
    }


    /**
     * Returns the payload as raw bytes, decrypted when encryption is on; unlike parseCommand, it
     * decrypts even an empty payload.
     */
    public QuecTtlvTransparentModel parseTransparent(List<Byte> bytes) {
        QuecTtlvTransparentModel transparentModel = new QuecTtlvTransparentModel();
        byte[] packetIdBytes = new byte[]{bytes.get(5), bytes.get(6)};
        int packetID = bytesToShort(packetIdBytes);
        byte[] cmdBytes = new byte[]{bytes.get(7), bytes.get(8)};
        int cmd = bytesToShort(cmdBytes);
        transparentModel.setPacketID(packetID);
        transparentModel.setCmd((short) cmd);
        List<Byte> payload = bytes.subList(9, bytes.size());
        List<Byte> newPayload = new ArrayList<>();
        if (encrypted) {
            byte[] decrypt = new byte[0];
            try {
                decrypt = AesUtils.decrypt(toBytes(payload), key, iv);
                Logger2.info("DecodeTools", "decrypt data: " + ByteArrayUtils.toHexString(decrypt));
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
            List<Byte> extra = toByteList(decrypt);
            newPayload.addAll(extra);
        } else {
            newPayload.addAll(payload);
        }
        transparentModel.setPayloads(toBytes(newPayload));
        return transparentModel;
    }
}
