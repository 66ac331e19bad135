/*
 * Turns a list of TTLV records from a device into a DeviceStatus holding its readings (battery,
 * voltage, signal strength, free memory, rsrp, rsrq, snr, SSID) and two WiFi flags. buildData
 * holds all the logic: it walks the records once, picks the target field by each record's id and
 * fills it through the setters. Numeric readings are stored as decimal strings rather than
 * numbers, so callers must parse them before doing arithmetic. The getters and setters only read
 * and write the fields.
 */
package com.galrenex.sdk.iot.channel.kit.chanel.bean;

import app.log.Logger2;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class DeviceStatus implements Serializable {
    private String battery;
    private String voltage;
    private boolean support_online_WiFi_scan;
    private String signal_strength;
    private String memory_free;
    private String rsrp;
    private String rsrq;
    private String snr;
    private String ssid;
    private boolean is_switching_WiFi;

    /**
     * Returns null for a null or empty list, so callers must check the result; otherwise it
     * returns a new object even when no record id matches. Fields with no matching record stay
     * null or false, and when an id repeats, the last record wins.
     */
    public static DeviceStatus buildData(List<TTLVData> datas) {
        if (datas != null && !datas.isEmpty()) {
            DeviceStatus deviceStatus = new DeviceStatus();
            for (TTLVData data : datas) {
                // Ids 1 to 10 map to fields, and any other id falls to the default branch and is
                // ignored.
                switch (data.getId()) {
                    case 1:
                        // The payload is cast to long and appended to an empty string to get its
                        // decimal text, so a payload of 87 becomes "87"; cases 2 to 7 work the
                        // same way.
                        deviceStatus.setBattery("" + (long) data.getData());
                        break;

                    case 2:
                        deviceStatus.setVoltage("" + (long) data.getData());
                        break;

                    case 3:
                        deviceStatus.setSignal_strength("" + (long) data.getData());
                        break;

                    case 4:
                        deviceStatus.setMemory_free("" + (long) data.getData());
                        break;

                    case 5:
                        deviceStatus.setRsrp("" + (long) data.getData());
                        break;

                    case 6:
                        deviceStatus.setRsrq("" + (long) data.getData());
                        break;

                    case 7:
                        deviceStatus.setSnr("" + (long) data.getData());
                        break;

                    case 9:
                        // Ids 9 and 10 must carry a boolean payload, or the cast throws
                        // ClassCastException.
                        deviceStatus.setSupport_online_WiFi_scan((boolean) data.getData());

                        break;

                    case 10:
                        deviceStatus.setIs_switching_WiFi((boolean) data.getData());

                        break;

                    case 8:
                        // Id 8 carries the SSID as raw bytes, which are decoded as UTF-8.
                        byte[] ssidBytes = (byte[]) data.getData();
                        String value = null;
                        try {
                            value = new String(ssidBytes, "utf-8");
                            // trim strips leading and trailing characters at or below space,
                            // including NUL padding, so the bytes of "Home" followed by two zero
                            // bytes give "Home".
                            value = value.trim();
                            deviceStatus.setSsid(value);

                        } catch (UnsupportedEncodingException e) {
                            // On a decoding error the exception is logged, ssid keeps its previous
                            // value and the loop goes on to the next record.
                            Logger2.logThrowable("DeviceStatusBean", e);
                        }
                        break;

                    default:
                        break;
                }
            }
            return deviceStatus;
        } else {
            return null;
        }
    }

    public String getBattery() {
        return battery;
    }

    public String getMemory_free() {
        return memory_free;
    }

    public String getRsrp() {
        return rsrp;
    }

    public String getRsrq() {
        return rsrq;
    }

    public String getSignal_strength() {
        return signal_strength;
    }

    public String getSnr() {
        return snr;
    }

    public String getSsid() {
        return ssid;
    }

    public String getVoltage() {
        return voltage;
    }

    public boolean isIs_switching_WiFi() {
        return is_switching_WiFi;
    }

    public boolean isSupport_online_WiFi_scan() {
        return support_online_WiFi_scan;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setIs_switching_WiFi(boolean is_switching_WiFi) {
        this.is_switching_WiFi = is_switching_WiFi;
    }

    public void setMemory_free(String memory_free) {
        this.memory_free = memory_free;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public void setSignal_strength(String signal_strength) {
        this.signal_strength = signal_strength;
    }

    public void setSnr(String snr) {
        this.snr = snr;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSupport_online_WiFi_scan(boolean support_online_WiFi_scan) {
        this.support_online_WiFi_scan = support_online_WiFi_scan;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
