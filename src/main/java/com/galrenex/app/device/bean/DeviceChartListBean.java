/*
 * Plain mutable holder of an attribute code, several string identifiers, a timestamp range and two
 * int codes, with one getter and setter per field and no logic between them.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceChartListBean implements Serializable, QuecBaseModel {
    private String attributeCode;
    /**
     * countType and timeGranularity read 0 when unset, the same as an explicit 0.
     * DeviceCompareBean keeps its timeGranularity as a String, so a value has to be converted when
     * it moves between the two classes.
     */
    private int countType;
    private String dk;
    /**
     * Both timestamps are Strings, so no parsing or ordering check happens here, and nothing stops
     * endTimestamp from preceding startTimestamp.
     */
    private String endTimestamp;
    /**
     * The gateway fields are independent of pk and dk and stay null unless set.
     */
    private String gatewayDk;
    private String gatewayPk;
    private String pk;
    private String startTimestamp;
    private int timeGranularity;

    public String getAttributeCode() {
        return attributeCode;
    }

    public int getCountType() {
        return countType;
    }

    public String getDk() {
        return dk;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getGatewayDk() {
        return gatewayDk;
    }

    public String getGatewayPk() {
        return gatewayPk;
    }

    public String getPk() {
        return pk;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public int getTimeGranularity() {
        return timeGranularity;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setGatewayDk(String gatewayDk) {
        this.gatewayDk = gatewayDk;
    }

    public void setGatewayPk(String gatewayPk) {
        this.gatewayPk = gatewayPk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTimeGranularity(int timeGranularity) {
        this.timeGranularity = timeGranularity;
    }
}
