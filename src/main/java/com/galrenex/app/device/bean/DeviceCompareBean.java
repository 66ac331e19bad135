/*
 * Holds identifier strings, a currentTimestamp string, an int backNum, an int countType, a
 * timeGranularity string and a boolean isCompare flag. Each is an independent plain value with no
 * validation.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceCompareBean implements Serializable, QuecBaseModel {
    private String attributeCode;
    private int backNum;
    private int countType;
    private String currentTimestamp;
    private String dk;
    private String gatewayDk;
    private String gatewayPk;
    /**
     * The field is named isCompare while its accessors are isCompare() and setCompare(boolean).
     * Tools that read accessors therefore see a property called compare, and tools that read
     * fields see isCompare, so renaming either side changes the serialized key for one kind of
     * tool. It is false until set.
     */
    private boolean isCompare;
    private String pk;
    /**
     * Kept as a String here, unlike the int timeGranularity in DeviceChartListBean.
     */
    private String timeGranularity;

    public String getAttributeCode() {
        return attributeCode;
    }

    public int getBackNum() {
        return backNum;
    }

    public int getCountType() {
        return countType;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public String getDk() {
        return dk;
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

    public String getTimeGranularity() {
        return timeGranularity;
    }

    public boolean isCompare() {
        return isCompare;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }

    public void setCompare(boolean compare) {
        isCompare = compare;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setDk(String dk) {
        this.dk = dk;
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

    public void setTimeGranularity(String timeGranularity) {
        this.timeGranularity = timeGranularity;
    }
}
