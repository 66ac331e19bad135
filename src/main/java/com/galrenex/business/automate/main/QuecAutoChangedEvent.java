/*
 * Event posted as a DevicePanelResult carrying an automation id and a change type code.
 */
package com.galrenex.business.automate.main;

import event.DevicePanelResult;

public class QuecAutoChangedEvent implements DevicePanelResult {

    public long autoId;
    public int type;

    /**
     * @param id 自动化ID
     */
    public QuecAutoChangedEvent(int type, long id) {
        this.type = type;
        autoId = id;
    }
}
