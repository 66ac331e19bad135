/*
 * Models a device-status message in three nested levels. The outer object holds type, subType,
 * keys, a ticket and a creation time; Data holds a packetId; and Kv holds the device readings. Kv
 * mirrors part of DeviceStatus but keeps its numbers as long rather than strings and has no rsrp,
 * rsrq or snr. Numeric and boolean fields are primitives, so missing values read as 0 or false and
 * cannot be told apart from real zeros.
 */
package com.galrenex.sdk.iot.channel.kit.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecWsDeviceStatusBean implements QuecBaseModel {

    private long createdAt;
    private Data data;
    private String deviceKey;
    private String productKey;
    private String subType;
    private String ticket;
    private String type;

    public long getCreatedAt() {
        return createdAt;
    }

    public Data getData() {
        return data;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSubType() {
        return subType;
    }

    public String getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Wraps the Kv readings together with a packetId; getKv returns null until setKv runs, so
     * callers must check it before reading any readings.
     */
    public static final class Data implements QuecBaseModel {

        private Kv kv;
        private long packetId;

        public Kv getKv() {
            return kv;
        }

        public long getPacketId() {
            return packetId;
        }

        public void setKv(Kv kv) {
            this.kv = kv;
        }

        public void setPacketId(long packetId) {
            this.packetId = packetId;
        }

        /**
         * The boolean getters use the get prefix, as in getIs_switching_WiFi, so code that looks
         * them up by DeviceStatus's isIs_switching_WiFi name will not find them.
         */
        public static final class Kv implements QuecBaseModel {

            /**
             * battery, memory_free, signal_strength and voltage hold raw long values, while
             * DeviceStatus keeps the same-named readings as decimal strings, so moving data
             * between the two needs formatting or parsing, for example 87 here versus "87" there.
             */
            private long battery;
            private boolean is_switching_WiFi;
            private long memory_free;
            private long signal_strength;
            private String ssid;
            private boolean support_online_WiFi_scan;
            private long voltage;

            public long getBattery() {
                return battery;
            }

            public boolean getIs_switching_WiFi() {
                return is_switching_WiFi;
            }

            public long getMemory_free() {
                return memory_free;
            }

            public long getSignal_strength() {
                return signal_strength;
            }

            public String getSsid() {
                return ssid;
            }

            public boolean getSupport_online_WiFi_scan() {
                return support_online_WiFi_scan;
            }

            public long getVoltage() {
                return voltage;
            }

            public void setBattery(long battery) {
                this.battery = battery;
            }

            public void setIs_switching_WiFi(boolean is_switching_WiFi) {
                this.is_switching_WiFi = is_switching_WiFi;
            }

            public void setMemory_free(long memory_free) {
                this.memory_free = memory_free;
            }

            public void setSignal_strength(long signal_strength) {
                this.signal_strength = signal_strength;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public void setSupport_online_WiFi_scan(boolean support_online_WiFi_scan) {
                this.support_online_WiFi_scan = support_online_WiFi_scan;
            }

            public void setVoltage(long voltage) {
                this.voltage = voltage;
            }
        }
    }
}
