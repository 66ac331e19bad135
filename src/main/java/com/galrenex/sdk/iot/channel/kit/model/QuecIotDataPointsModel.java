/*
 * Describes one batch of data points moving through a channel: its action, channel type, pk and dk
 * strings and a list of DataModel entries. It can also carry transparent bytes, original and raw
 * JSON, and TTLV ack data. All fields are public and assigned directly, with no checks.
 */
package com.galrenex.sdk.iot.channel.kit.model;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;

import java.util.List;

import org.json.JSONObject;

public class QuecIotDataPointsModel implements QuecBaseModel {
    public QuecTtlvCommandModel ackData;
    public DataPointAction action;
    public ChannelType channelType;
    public List<DataModel> dps;
    public String dk;
    public String pk;

    public byte[] transparentData;
    public JSONObject originData;
    public JSONObject rawData;

    /**
     * Represents one data point, with a numeric id, a code, a dataType string, an untyped value
     * and a string form of the value. WifiApInfo.buildData shows the shapes it reads: a "STRUCT"
     * dataType holds a List of DataModel, text members hold byte arrays and numbers arrive as
     * Long.
     */
    public static final class DataModel implements QuecBaseModel {
        public String code;
        public String dataType;
        public int id;
        public String stringValue;
        /**
         * Callers cast value according to dataType, so a mismatched cast fails at runtime with
         * ClassCastException.
         */
        public Object value;

        public String getCode() {
            return code;
        }

        public String getDataType() {
            return dataType;
        }

        public int getId() {
            return id;
        }

        public String getStringValue() {
            return stringValue;
        }

        public Object getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * Codes are given explicitly, so reordering the constants does not change what getVal returns;
     * as listed, the codes run from 0 to 22 in declaration order.
     */
    public enum DataPointAction {
        QuecIotDataPointActionUNKNOWN(0),
        QuecIotDataPointActionREAD_ATTR(1),
        QuecIotDataPointActionREAD_RESP(2),
        QuecIotDataPointActionWRITE_ATTR(3),
        QuecIotDataPointActionWRITE_RESP(4),
        QuecIotDataPointActionSERVICE(5),
        QuecIotDataPointActionSERVICE_RESP(6),
        QuecIotDataPointActionEVENT_INFO(7),
        QuecIotDataPointActionEVENT_WARN(8),
        QuecIotDataPointActionEVENT_ERROR(9),
        QuecIotDataPointActionLOCATION_INFO_KV(10),
        QuecIotDataPointActionRAW(11),
        QuecIotDataPointActionRAW_RESP(12),
        QuecIotDataPointActionTSL_REPORT(13),
        QuecIotDataPointActionONLINE(14),
        QuecIotDataPointActionSTATUS(15),
        QuecIotDataPointActionENDUSER_USER_BIND(16),
        QuecIotDataPointActionSERVICE_1(17),
        QuecIotDataPointActionDeviceStatusRESP(18),
        QuecIotDataPointActionTransparent_Send(19),
        QuecIotDataPointActionTransparent_Report(20),
        QuecIotDataPointActionPureBtRemove(21),
        QuecIotDataPointActionVerified(22),
        ;
        private final int val;

        DataPointAction(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }
}
