/*
 * Carries the family to switch to, and the member role in it, as an event payload. The no-argument
 * constructor leaves fid null and memberRole 0 until the setters run.
 */
package com.galrenex.business.family.api.event;

import event.DevicePanelResult;

/**
 * @Description 切换当前家庭 Event
 *
 */
public class SwitchCurrentFamilyEvent implements DevicePanelResult {
    private String fid;
    private int memberRole;

    public String getFid() {
        return fid;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public SwitchCurrentFamilyEvent() {
    }

    @Override
    public String toString() {
        // Quotes memberRole as if it were text, although it is an int.
        return "SwitchCurrentFamilyEvent{" +
                "fid='" + fid + '\'' +
                ", memberRole='" + memberRole + '\'' +
                '}';
    }

    public SwitchCurrentFamilyEvent(String fid, int memberRole) {
        this.fid = fid;
        this.memberRole = memberRole;
    }
}
