/*
 * Holds two independent flags, one for family mode and one for auto switch, as a QuecBaseModel;
 * both start false, and each setter changes only its own flag.
 */
package com.galrenex.business.personal.center.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class FamilyModeModel implements QuecBaseModel {
    private boolean enabledAutoSwitch;
    private boolean enabledFamilyMode;

    public boolean isEnabledAutoSwitch() {
        return enabledAutoSwitch;
    }

    public boolean isEnabledFamilyMode() {
        return enabledFamilyMode;
    }

    public void setEnabledAutoSwitch(boolean enabledAutoSwitch) {
        this.enabledAutoSwitch = enabledAutoSwitch;
    }

    public void setEnabledFamilyMode(boolean enabledFamilyMode) {
        this.enabledFamilyMode = enabledFamilyMode;
    }
}
