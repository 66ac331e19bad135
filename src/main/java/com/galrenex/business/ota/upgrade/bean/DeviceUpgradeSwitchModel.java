/*
 * Wraps a single boolean switch value, which is assigned through either the one-argument
 * constructor or the setter.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceUpgradeSwitchModel implements QuecBaseModel {

    /**
     * The no-argument constructor leaves the switch false, the default value for a boolean field.
     */
    public DeviceUpgradeSwitchModel() {
        super();
    }

    private boolean userDeviceUpgradeSwitch;

    public boolean isUserDeviceUpgradeSwitch() {
        return userDeviceUpgradeSwitch;
    }

    public void setUserDeviceUpgradeSwitch(boolean userDeviceUpgradeSwitch) {
        this.userDeviceUpgradeSwitch = userDeviceUpgradeSwitch;
    }

    /**
     * Routes through the setter so both ways of assigning the switch share one code path.
     */
    public DeviceUpgradeSwitchModel(boolean userDeviceUpgradeSwitch) {
        setUserDeviceUpgradeSwitch(userDeviceUpgradeSwitch);
    }
}
