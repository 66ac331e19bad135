/*
 * Builds framed binary packets for a TTLV device protocol. encodeCommand turns a command model's
 * items into a body, using either encodePayloads or, for commands 0x11 and 0x31, encodeIdPayloads.
 * encodeTransparent takes a raw byte payload instead. Both can AES-encrypt the body with the
 * stored key and iv, then add a header (two 0xAA bytes, length, checksum, packet id, command) and
 * pass the frame through escapeFrame. The single shared instance holds mutable state used by every
 * call: the packet counter, the key, the iv and the encryption flag. setKey and setIv should
 * therefore be called before encoding with encryption enabled.
 */
package com.galrenex.basic.common.utils.ttlv;

import app.log.Logger2;

import com.galrenex.basic.common.utils.AesUtils;
import com.galrenex.basic.common.utils.ttlv.model.DoubleNeedValue;
import com.galrenex.basic.common.utils.ttlv.model.EncodeResult;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TtlvEncoder {

    /**
     * The one shared instance, created on the first getInstance call and reused afterwards.
     */
    private static TtlvEncoder instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TtlvEncoder getInstance() {
        if (instance == null) {
            synchronized (TtlvEncoder.class) {
                if (instance == null) {
                    instance = new TtlvEncoder();
                }

            }
        }
        return instance;
    }

    /**
     * The counter is a short, so the first call goes from 0 to 1, which is below 1000, and returns
     * 1000. Ids then climb to 32767. The next increment wraps to -32768, which is again below
     * 1000, so the sequence restarts at 1000.
     */
    public short nextPacketId(){
        packetCounter++;
        if(packetCounter < 1000 || packetCounter >= 0xFFFF){
            packetCounter = 1000;
        }
        return packetCounter;
    }

    private byte[] unboxBytes(Byte[] bytes){

        byte[] ret_bytes = new byte[bytes.length];
        for (int i=0; i< bytes.length; i++) {
            ret_bytes[i]= bytes[i];
        }
        return ret_bytes;
    }

    /**
     * Writes the low 16 bits big-endian, so 300 becomes 0x01 0x2C. Larger values lose their upper
     * bits.
     */
    private byte[] shortToBytes(int data){
        byte[] ret = null;
        ByteArrayOutputStream byte2Out = new ByteArrayOutputStream();
        DataOutputStream byte2 = new DataOutputStream(byte2Out);
        try{
            byte2.writeShort(data);
            ret = byte2Out.toByteArray();
            byte2.close();
            byte2Out.close();
        }catch(IOException e){
            Logger2.error(e.getMessage());
        }
        return ret;

    }


    /**
     * The header byte uses bit 7 for the sign, bits 3 to 6 for the count of fraction digits and
     * bits 0 to 2 for the magnitude length minus one. For "-1.25", splitDecimal gives 125 with
     * count 2, and the magnitude is 0x7D. The header is 0x80 | 0x10 | 0 = 0x90, so the output is
     * 0x90 0x7D.
     */
    private Byte[] encodeDecimal(String value){
        double dv = Double.parseDouble(value);
        byte[] encode = new byte[1];
        if (dv < 0) {
            encode[0] = (byte) 0x80;
            // The sign is already recorded in the header, so only the positive magnitude is split
            // and encoded.
            dv = 0 - dv;
        }else{
            encode[0] = 0;
        }
        DoubleNeedValue dnv = splitDecimal(dv);
        List<Byte> vBytes = null;
        vBytes = toMagnitudeBytes(dnv.getValue());
        // The count fits in four bits because splitDecimal keeps at most 15 fraction digits, and
        // 15 << 3 is 0x78.
        encode[0] = (byte) (encode[0] | (dnv.getCount() << 3));
        int bvl = vBytes.size();
        encode[0] = (byte) (encode[0] | (bvl - 1));
        List<Byte> allBytes = new ArrayList<>();
        allBytes.add(encode[0]);
        allBytes.addAll(vBytes);
        return toByteObjects(allBytes.toArray());
    }


    /**
     * Same header as encodeDecimal but with no fraction count. "300" gives magnitude 0x01 0x2C and
     * header 0x01, so the output is 0x01 0x01 0x2C. "0" gives 0x00 0x00.
     */
    private Byte[] encodeIntegerValue(String value){
        Long iv = Long.parseLong(value);
        byte[] encode = new byte[1];
        if (iv < 0) {
            encode[0] = (byte) 0x80;
            iv = 0 - iv;
        }else{
            encode[0] = 0;
        }
        List<Byte> vBytes = null;
        if (iv != 0) {
            vBytes = toMagnitudeBytes(iv);
        }else{
            vBytes = new ArrayList<>();
            vBytes.add((byte) 0x00);
        }
        int bvl = vBytes.size();
        encode[0] = (byte) (encode[0] | (bvl - 1));
        List<Byte> allBytes = new ArrayList<>();
        allBytes.add(encode[0]);
        allBytes.addAll(vBytes);
        return toByteObjects(allBytes.toArray());
    }

    /**
     * Splits the value into eight big-endian bytes and drops the leading zero bytes. Zero yields a
     * single 0x00.
     */
    private List<Byte> toMagnitudeBytes(long iv){
        List<Byte> vBytes = new ArrayList<>();
        if(iv == 0){
            vBytes.add((byte) 0x00);

        }else{
            byte[] bytes = new byte[8];
            for (int i = 0; i < bytes.length; i++) {
                bytes[bytes.length - 1 - i] = (byte) ((iv >> (i * 8)) & 0xFF);
            }
            // Once the first nonzero byte is seen, every later byte is kept, including zeros. So
            // 256 becomes 0x01 0x00, not just 0x01.
            boolean starFlag = false;
            for (int i = 0; i < bytes.length; i++){
                byte b = bytes[i];
                if (starFlag) {
                    vBytes.add(b);
                }else{
                    if ((b & 0xff) > 0) {
                        starFlag = true;
                        vBytes.add(b);
                    }
                }
            }
        }
        return vBytes;
    }

    private List<Byte> toByteList(byte[] allBytes){
        int aBytesLen = allBytes.length;
        List<Byte> allBytesL = new ArrayList<>();
        for(int i=0; i<aBytesLen; i++){
            allBytesL.add(new Byte(allBytes[i]));
        }
        return allBytesL;
    }

    /**
     * The encoding is chosen by the runtime class of the data. A String containing '.' is treated
     * as a decimal, and any other String as an integer. Long goes to the integer encoder and
     * Double to the decimal encoder. Any other class, including Integer, throws. Null, an empty
     * string or the text "null" give an empty array, so the item is sent as a header only.
     */
    private Byte[] encodeValue(TTLVData item){
        Byte[] encodeBytes = null;
        if(item.getData() != null && !"".equals(item.getData()) && !"null".equals(item.getData())){
            String type = item.getData().getClass().getSimpleName();
            if(type.equals("String")){
                if(item.getData().toString().contains(".")){
                    encodeBytes = encodeDecimal(item.getData().toString());
                }else{
                    encodeBytes = encodeIntegerValue(item.getData().toString());
                }
            }else if(type.equals("Long")){
                encodeBytes = encodeIntegerValue(item.getData().toString());
            }else if(type.equals("Double")){
                encodeBytes = encodeDecimal(item.getData().toString());
            }else{
                throw new IllegalArgumentException("Illegal data parameter type");
            }
        }else{
            encodeBytes = new Byte[0];
        }
        return encodeBytes;
    }

    /**
     * Writes the struct's own header word, then a two-byte count equal to the size of its list.
     * Each child whose ttlv flag is set follows. Children are only read when the data's class is
     * exactly ArrayList; any other data yields a count of zero.
     */
    private List<Byte> encodeNested(TTLVData item){
        List<Byte> ret = new ArrayList<>();
        List<TTLVData> setItems = null;
        if(item.getData() != null && !"".equals(item.getData()) && !"null".equals(item.getData())){
            String type = item.getData().getClass().getSimpleName();
            if(type.equals("ArrayList")){
                setItems = (List<TTLVData>) item.getData();
            }else{
                setItems = new ArrayList<>();
            }
        }else{
            setItems = new ArrayList<>();
        }
        // The header word holds the id in the upper 13 bits and the type in the lower 3 bits. Id 5
        // with type 2 gives (5 << 3) + 2 = 0x2A, written as 0x00 0x2A. Ids above 8191 lose their
        // top bits.
        short idtType = (short)(((short) item.id) << 3);
        idtType &= 0xFFF8;
        idtType += (((short)item.type) & 0x07);
        ret.addAll(toByteList(shortToBytes(idtType)));
        ret.addAll(toByteList(shortToBytes(setItems.size())));
        for(int i = 0; i < setItems.size(); i++){
            TTLVData subItem = setItems.get(i);
            if(subItem.ttlv) {
                idtType = (short) (((short) subItem.id) << 3);
                idtType &= 0xFFF8;
                idtType += (((short) subItem.type) & 0x07);
                List<Byte> itemIDT = toByteList(shortToBytes(idtType));
                byte[] itemValue = null;
                // Types 0 and 1 carry no value, type 2 is numeric and type 3 is a length-prefixed
                // byte array. Every other child type goes to the default branch.
                switch (subItem.type) {
                    case 0:
                    case 1:
                        ret.addAll(itemIDT);
                        break;
                    case 2:
                        itemValue = unboxBytes(encodeValue(subItem));
                        ret.addAll(itemIDT);
                        ret.addAll(toByteList(itemValue));
                        break;
                    case 3:
                        itemValue = unboxBytes(encodeBytes(subItem));
                        ret.addAll(itemIDT);
                        ret.addAll(toByteList(itemValue));
                        break;
                    default:
                        // Any other sub-item is encoded as a nested structure when the parent is a struct
                        if (item.type == 4) {
                            // Recursion depth follows the nesting depth of the data.
                            List<Byte> nestedValues = encodeNested(subItem);
                            ret.addAll(nestedValues);
                        }
                        break;
                }
            }
        }
        return ret;
    }

    /**
     * Requires byte[] data and throws for any other class. The output is a two-byte length
     * followed by the raw bytes, so {0x01, 0x02} becomes 0x00 0x02 0x01 0x02.
     */
    private Byte[] encodeBytes(TTLVData item){
        Byte[] encodeBytes = null;
        String type = item.getData().getClass().getSimpleName();
        if(type.equals("byte[]")){
            if(item.getData() != null && "" != item.getData() && !"null".equals(item.getData())){
                byte[] thisByte = (byte[]) item.getData();
                byte[] sizeBytes = shortToBytes(thisByte.length);
                List<Byte> allByte = new ArrayList<>();
                allByte.addAll(toByteList(sizeBytes));
                allByte.addAll(toByteList(thisByte));
                encodeBytes = toByteObjects(allByte.toArray());
            }else{
                encodeBytes = new Byte[0];
            }
        }else{
            throw new IllegalArgumentException("Illegal data parameter type");
        }
        return encodeBytes;
    }

    /**
     * Formats the value with at most 15 fraction digits and no grouping. The integer digits are
     * then joined with the fraction digits after trailing zeros are stripped, and count is set to
     * the number of fraction digits kept. 3.140 formats as "3.14", giving value 314 and count 2.
     * 2.0 formats as "2", giving value 2 and count 0.
     */
    private DoubleNeedValue splitDecimal(Double value){
        DoubleNeedValue dnv = new DoubleNeedValue();
        NumberFormat ddf1 = NumberFormat.getInstance();
        ddf1.setMaximumFractionDigits(15);
        ddf1.setGroupingUsed(false);
        String dbs = ddf1.format(value);
        try{
            // Replacing ',' lets the split work in locales where NumberFormat uses a comma as the
            // decimal separator.
            String[] numAr = dbs.replace(",", ".").split("\\.");

            String intPart = numAr[0];
            if(numAr.length == 1){
                dnv.setValue(Long.parseLong(intPart));
                dnv.setCount(0);
            }else{
                String fragment = numAr[1];
                long flValue = Long.parseLong(fragment);
                if(flValue > 0){
                    fragment=fragment.replaceAll("0+$", "");
                    String tempV = intPart+fragment;
                    long longTemp = Long.parseLong(tempV);
                    dnv.setValue(longTemp);
                    dnv.setCount(fragment.length());
                }else{
                    throw new IllegalArgumentException("Illegal parameter type");
                }
            }
        }catch(Exception e){
            Logger2.error(e.getMessage());
        }
        return dnv;
    }

    /**
     * Every element must be a Byte, or the cast throws.
     */
    private Byte[] toByteObjects(Object[] bytes){
        int len = bytes.length;
        Byte[] newBytes = new Byte[len];
        for (int i = 0; i < bytes.length; i++){
            newBytes[i] = (Byte) bytes[i];
        }
        return newBytes;
    }

    /**
     * Holds the last id handed out by nextPacketId and is shared by every encode call on the
     * instance. Ids taken from the model are never stored here.
     */
    private short packetCounter = 0;

    private byte[] key;
    private String iv;
    private boolean encryptEnabled = false;

    public void enableEncryption(){
        encryptEnabled = true;

    }
    public void disableEncryption(){
        encryptEnabled = false;
    }

    /**
     * Stores the given array reference as is.
     */
    public void setKey(byte[] cryKey){
        key = cryKey;
    }

    public void setIv(String cryIv){
        iv = cryIv;
    }

    /**
     * Returns the last issued id without advancing it, or 0 before any id has been issued.
     */
    public  short getPacketId(){
        return packetCounter;
    }


    /**
     * When raw is true, the model's packet id is used, masked to 16 bits; otherwise the counter
     * supplies it. Frame layout: bytes 0 and 1 are 0xAA, bytes 2 and 3 hold the body length plus
     * 5, byte 4 is the checksum, bytes 5 and 6 the packet id, bytes 7 and 8 the command, and the
     * body starts at byte 9. An empty body gives a 9-byte frame with length 5.
     */
    public EncodeResult encodeCommand(QuecTtlvCommandModel model , boolean raw){
        List<TTLVData> items = model.getPayloads();
        short cmd = (short) model.getCmd();
        EncodeResult result = new EncodeResult();
        byte[] CCBytes = null;
        if(cmd == 0x11 || cmd == 0x31){
            CCBytes = encodeIdPayloads(items);
        }else{
            CCBytes = encodePayloads(items);
        }
        // An empty body is left unencrypted. If encryption fails, the body becomes empty and the
        // frame is still built.
        if (encryptEnabled) {
            byte[] allBytes = new byte[0];
            try {
                if(CCBytes.length > 0){
                    allBytes = AesUtils.encrypt(CCBytes, key, iv);
                }
            }catch (Exception e){
                Logger2.error(e.getMessage());
            }
            CCBytes= allBytes;
        }
        byte[] allCMD = new byte[9 + CCBytes.length];
        allCMD[0] = (byte)0xAA;
        allCMD[1] = (byte)0xAA;
        int dataCountLength = CCBytes.length + 5;
        allCMD[2] = (byte) ((dataCountLength >> 8) & 0xFF);
        allCMD[3] = (byte) (dataCountLength & 0xFF);
        short packetID;
        if (raw) {
            packetID =(short)(model.getPacketID() & 0xffff);
        }else{
            packetID = nextPacketId();
        }
        allCMD[5] = (byte) ((packetID >> 8) & 0xFF);
        allCMD[6] = (byte) (packetID & 0xFF);
        allCMD[7] = (byte) ((cmd >> 8) & 0xFF);
        allCMD[8] = (byte) (cmd & 0xFF);
        if(CCBytes.length > 0){
            for(int i=0; i< CCBytes.length; i++){
                allCMD[9+i] = CCBytes[i];
            }
        }
        // Copies from index 5 to the end, so the checksum covers the packet id, command and body
        // but not the sync, length or checksum bytes.
        byte[] cs = Arrays.copyOfRange(allCMD, 5, 5 + (allCMD.length - 5));
        int cssi = cs.length;
        // The checksum must be computed after the id, command and body are in place, and before
        // escaping inserts extra bytes.
        allCMD[4] = checksum(cs, cssi);
        byte[] finalAll = escapeFrame(allCMD);
        // Puts the command in the upper 16 bits and the packet id in the lower bits. Command 0x13
        // with id 1000 gives 0x001303E8.
        result.setCmdKey(cmd << 16 | packetID);
        result.setCmdData(finalAll);
        result.setCmd(cmd);
        result.setPacketId(packetID);
        return result;
    }


    public EncodeResult encodeCommandPlain(QuecTtlvCommandModel model ){
        return encodeCommand(model,false);
    }


    /**
     * Uses the same frame layout as encodeCommand, but the payload is raw bytes and is encrypted
     * even when empty. A null packet id in the model makes the counter supply one.
     */
    public EncodeResult encodeTransparent(QuecTtlvTransparentModel model){
        byte[] payload = model.getPayloads();
        if (encryptEnabled) {
            byte[] allBytes = new byte[0];
            try {
                allBytes = AesUtils.encrypt(payload, key, iv);
            }catch (Exception e){
                Logger2.error(e.getMessage());
            }
            payload = allBytes;
        }
        Integer subPackID = model.getPacketID();
        short cmd = model.getCmd();

        byte[] allCMD = new byte[9 + payload.length];
        allCMD[0] = (byte)0xAA;
        allCMD[1] = (byte)0xAA;
        int dataCountLength = payload.length + 5;
        allCMD[2] = (byte) ((dataCountLength >> 8) & 0xFF);
        allCMD[3] = (byte) (dataCountLength & 0xFF);
        short packetID;
        if (subPackID != null) {
            packetID =(short)(subPackID & 0xffff);
        }else{
            packetID = nextPacketId();
        }
        allCMD[5] = (byte) ((packetID >> 8) & 0xFF);
        allCMD[6] = (byte) (packetID & 0xFF);
        allCMD[7] = (byte) ((cmd >> 8) & 0xFF);
        allCMD[8] = (byte) (cmd & 0xFF);

        if(payload.length > 0){
            System.arraycopy(payload, 0, allCMD, 9, payload.length);
        }
        byte[] cs = Arrays.copyOfRange(allCMD, 5, 5 + (allCMD.length - 5));
        int cssi = cs.length;
        allCMD[4] = checksum(cs, cssi);
        byte[] finalAll = escapeFrame(allCMD);
        EncodeResult result = new EncodeResult();
        result.setCmdKey(cmd << 16 | packetID);
        result.setCmdData(finalAll);
        result.setCmd(cmd);
        result.setPacketId(packetID);
        return result;
    }



    // Inserts a 0x55 after every 0xAA that is followed by 0x55 or 0xAA, past the frame header
    public byte[] escapeFrame(byte[] allCMD){
        byte[] bodyData = Arrays.copyOfRange(allCMD, 0, allCMD.length);
        List<Byte> bodyByte = toByteList(bodyData);
        // Starting at index 2 leaves the two leading 0xAA sync bytes untouched. The bound is
        // re-read on each pass because insertions make the list longer.
        for (int i=2; i<bodyByte.size()-1; i++){
            Byte c0 = bodyByte.get(i);
            Byte c1 = bodyByte.get(i+1);
            if((c0 == (byte) 0xAA && c1 == 0x55)||
                    (c0 == (byte) 0xAA && c1 == (byte) 0xAA)){
                Logger2.info("add 55");
                bodyByte.add(i+1, (byte) 0x55);
                // Skips the inserted 0x55 so it is not examined again. AA 55 becomes AA 55 55, and
                // a final 0xAA with nothing after it is left as is.
                i++;
            }
        }
        return unboxBytes(toByteObjects(bodyByte.toArray()));
    }


    /**
     * Items with ttlv false write only their raw id as two bytes, with no shift or type. The rest
     * write a header word and then a value chosen by type: none for 0 and 1, a number for 2,
     * length-prefixed bytes for 3 and 5, and a nested struct for 4. Any other type writes nothing.
     */
    public byte[] encodePayloads(List<TTLVData> items){
        List<Byte> allByte = new ArrayList<>();
        for(int i=0; i< items.size(); i++){
            TTLVData item = items.get(i);
            if(!item.ttlv){
                allByte.addAll(toByteList(shortToBytes(item.id)));
            }else{
                short idtType = (short)(((short) item.id)<<3);
                idtType &= 0xFFF8;
                idtType += (((short)item.type) & 0x07);
                List<Byte> itemIDT = toByteList(shortToBytes(idtType));
                byte[] itemBytes = null;
                switch (item.type){
                    case 0:
                    case 1:
                        allByte.addAll(itemIDT);
                        break;
                    case 2:
                        itemBytes = unboxBytes(encodeValue(item));
                        allByte.addAll(itemIDT);
                        allByte.addAll(toByteList(itemBytes));
                        break;
                    case 3:
                    case 5:
                        itemBytes = unboxBytes(encodeBytes(item));
                        allByte.addAll(itemIDT);
                        allByte.addAll(toByteList(itemBytes));
                        break;
                    case 4:
                        List<Byte> nestedValues = encodeNested(item);
                        allByte.addAll(nestedValues);
                        break;
                }
            }
        }
        return unboxBytes(toByteObjects(allByte.toArray()));
    }


    /**
     * Writes each item's id as two bytes and ignores its type and data.
     */
    public byte[] encodeIdPayloads(List<TTLVData> items){
        List<Byte> allByte = new ArrayList<>();
        for(int i=0; i< items.size(); i++){
            TTLVData item = items.get(i);
            allByte.addAll(toByteList(shortToBytes(item.id)));
        }
        return unboxBytes(toByteObjects(allByte.toArray()));
    }


    // We invoke this function to get the checksum.
    public byte checksum(byte[] data, int dataLength)
    {
        // The sum of the first dataLength bytes, modulo 256; starting from the first byte gives
        // the same result as adding it to zero. For 0x03 0xE8 0x00 0x13 the result is 3 + 232 + 0
        // + 19 = 254, which is 0xFE. dataLength must not exceed the array length.
        byte result = 0x0;
        for(int i = 0;i < dataLength; i++)
        {
            if(0 == i) {
                result = data[i];
            }else {
                result += data[i];
            }
        }
        return (byte) (result & 0xff);
    }


}
