/*
 * Converts data-point models reported by a device into a list of WiFi access points, each with an
 * SSID, a BSSID and a signal strength. Each entry also holds a password and an input flag that are
 * set elsewhere. Equality and hashing use the SSID alone, so two entries with the same network
 * name but different BSSIDs count as equal, and a HashSet keeps only one of them.
 */
package com.galrenex.sdk.iot.channel.kit.chanel.bean;

import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WifiApInfo implements Serializable {
    public static final int PACKET_ID_WIFI_INFO = -100;
    public static final int PACKET_ID_WIFI_LIST = -1000;

    private String bssid;
    /**
     * buildData never sets isInput or pwd, so parsed entries keep false and null there until a
     * setter runs.
     */
    private boolean isInput;
    private String pwd;
    private long rssi;
    private String ssid;

    /**
     * Only entries whose dataType is "STRUCT" are read, and their value must be a List of
     * DataModel members. A struct with a null or empty member list adds nothing, and the result is
     * an empty list, not null, when no struct qualifies. Member ids 1, 2 and 3 fill ssid, bssid
     * and rssi, and other ids are skipped.
     */
    public static List<WifiApInfo> buildData(List<QuecIotDataPointsModel.DataModel> dps) {

        List<WifiApInfo> dataPoints = new ArrayList<>();
        for (QuecIotDataPointsModel.DataModel dataModel : dps) {
            if (dataModel.getDataType().equals("STRUCT")) {
                List<QuecIotDataPointsModel.DataModel> listDatas = (List<QuecIotDataPointsModel.DataModel>) dataModel.getValue();
                WifiApInfo wifiApInfo = new WifiApInfo();
                if (listDatas != null && !listDatas.isEmpty()) {
                    for (QuecIotDataPointsModel.DataModel data : listDatas) {
                        if (data.getId() == 1) {
                            // The bytes are decoded with the platform default charset and not
                            // trimmed, unlike DeviceStatus, which decodes UTF-8 and trims.
                            String ssid = new String((byte[]) data.getValue());
                            wifiApInfo.setSsid(ssid);
                        } else if (data.getId() == 2) {
                            byte[] value = (byte[]) data.getValue();
                            String bssid = new String(value);
                            wifiApInfo.setBssid(bssid);
                        } else if (data.getId() == 3) {
                            wifiApInfo.setRssi((Long) data.getValue());
                        }
                    }
                    dataPoints.add(wifiApInfo);
                }


            }
        }
        return dataPoints;


    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiApInfo wifiApInfo = (WifiApInfo) o;
        return Objects.equals(ssid, wifiApInfo.ssid);
    }

    public String getBssid() {
        return bssid;
    }

    public String getPwd() {
        return pwd;
    }

    public long getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid);
    }

    public boolean isInput() {
        return isInput;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setInput(boolean input) {
        isInput = input;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRssi(long rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
