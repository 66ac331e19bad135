/*
 * Holds componentNo, deviceKey, productKey and signature strings plus an int reportStatus. The
 * fields are independent and none of them is validated.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class PlanUpdateStatus implements Serializable, QuecBaseModel {

    /**
     * componentNo : string
     * deviceKey : string
     * productKey : string
     * reportStatus : 1
     * signature : string
     */

    private String componentNo;
    private String deviceKey;
    private String productKey;
    /**
     * reportStatus is an int, so it reads 0 when never set. An instance whose setReportStatus was
     * never called carries 0, not the 1 shown in the sample above.
     */
    private int reportStatus;
    private String signature;

    public String getComponentNo() {
        return componentNo;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public String getSignature() {
        return signature;
    }

    public void setComponentNo(String componentNo) {
        this.componentNo = componentNo;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
