/*
 * Implements event.DevicePanelResult and carries a single Boolean show flag.
 */
package com.galrenex.business.device.list.api;

public class WindowPopEvent implements event.DevicePanelResult {
    /**
     * The flag is a nullable Boolean that stays null until setShow is called, so readers must
     * handle three states.
     */
    Boolean show;

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
