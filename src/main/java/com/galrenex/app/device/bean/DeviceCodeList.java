/*
 * Holds the same attribute, identifier and timestamp-range fields as DeviceChartListBean, with
 * page and pageSize ints in place of the count and granularity codes. Each field is set and read
 * on its own, with no logic.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceCodeList implements Serializable, QuecBaseModel {
    private String attributeCode;
    private String dk;
    /**
     * The timestamps are kept as raw Strings with no format or range check.
     */
    private String endTimestamp;
    private String gatewayDk;
    private String gatewayPk;
    /**
     * page and pageSize default to 0 and are not checked here, so an instance whose setters were
     * never called carries 0 for both. Whether pages count from 0 or from 1 is not fixed by this
     * class.
     */
    private int page;
    private int pageSize;
    private String pk;
    private String startTimestamp;

    public String getAttributeCode() {
        return attributeCode;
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

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPk() {
        return pk;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
