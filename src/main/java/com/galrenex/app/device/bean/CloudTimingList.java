/*
 * Query bean for one page of a device's cloud timer rules, chosen by product key, device key and
 * rule type. page and pageSize are primitive ints, so both read 0 until set.
 */
package com.galrenex.app.device.bean;

/**
 * Query of a device's cloud timer rules, one page.
 */
public class CloudTimingList {

    private String productKey;
    private String deviceKey;
    /**
     * Rule type filter, and it stays null when not set.
     */
    private String type;
    private int page;
    private int pageSize;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
