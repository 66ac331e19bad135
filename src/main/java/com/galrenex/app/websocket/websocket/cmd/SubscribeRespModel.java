/*
 * Reply to a channel subscription: a command string plus one status entry per device. Each nested
 * DeviceData carries a code and message for one device and derives that device's channel id from
 * its two keys.
 */
package com.galrenex.app.websocket.websocket.cmd;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

/**
 * 通道订阅返回
 */
public class SubscribeRespModel implements QuecBaseModel {
    private String cmd;

    private List<DeviceData> data;

    public String getCmd() {
        return cmd;
    }

    public List<DeviceData> getData() {
        return data;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(List<DeviceData> data) {
        this.data = data;
    }

    /**
     * Per-device result; fields start null and are set only through setters.
     */
    public static class DeviceData implements QuecBaseModel {
        private Integer code;

        private String deviceKey;

        private String msg;

        private String productKey;

        /**
         * Joins the keys with an underscore, e.g. productKey "p1" and deviceKey "d1" give "p1_d1";
         * a null key appears as the text "null".
         */
        public String getChannelId() {
            return productKey + "_" + deviceKey;
        }

        public Integer getCode() {
            return code;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getMsg() {
            return msg;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }
    }
}
