/*
 * Holds the outcome of adding devices as two lists of DeviceItem, one for failures and one for
 * successes, where each item pairs a device key with a product key. Both lists stay null until
 * their setters run, so readers must handle null as well as empty lists.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class AddDeviceModel implements QuecBaseModel {

    private List<DeviceItem> failureList;
    private List<DeviceItem> successList;

    public List<DeviceItem> getFailureList() {
        return failureList;
    }

    public List<DeviceItem> getSuccessList() {
        return successList;
    }

    public void setFailureList(List<DeviceItem> failureList) {
        this.failureList = failureList;
    }

    public void setSuccessList(List<DeviceItem> successList) {
        this.successList = successList;
    }

    public static class DeviceItem {

        private String deviceKey;
        private String productKey;

        public String getProductKey() {
            return productKey;
        }

        public String getDeviceKey() {
            return deviceKey;
        }
    }
}
