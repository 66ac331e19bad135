/*
 * Holds one integer count as a QuecBaseModel, read and written through a single getter and setter;
 * it stays zero until set.
 */
package com.galrenex.business.personal.center.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceUpgradeNumModel implements QuecBaseModel {

    private int haveDeviceUpgradeSum;

    public int getHaveDeviceUpgradeSum() {
        return haveDeviceUpgradeSum;
    }

    public void setHaveDeviceUpgradeSum(int haveDeviceUpgradeSum) {
        this.haveDeviceUpgradeSum = haveDeviceUpgradeSum;
    }
}
