/*
 * Carries one flag saying whether family mode is enabled. Implementing DevicePanelResult lets it
 * go wherever that type is expected, and the flag stays changeable after construction.
 */
package com.galrenex.business.personal.center.api;

import event.DevicePanelResult;

public class FamilyModeChangeEvent implements DevicePanelResult {

    private boolean familyModeEnabled;

    public FamilyModeChangeEvent(boolean familyModeEnabled) {
        this.familyModeEnabled = familyModeEnabled;
    }

    public boolean isFamilyModeEnabled() {
        return familyModeEnabled;
    }

    public void setFamilyModeEnabled(boolean familyModeEnabled) {
        this.familyModeEnabled = familyModeEnabled;
    }
}
