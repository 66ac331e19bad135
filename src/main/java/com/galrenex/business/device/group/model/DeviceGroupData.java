/*
 * Plain mutable holder of a group's dgid and name. It is Serializable so it can be passed whole in
 * an Intent extra.
 */
package com.galrenex.business.device.group.model;

import java.io.Serializable;

/**
 * A device group (folder) as the group screens show it and pass it on in the "item" extra.
 */
public class DeviceGroupData implements Serializable {

    /**
     * Both fields stay null after the no-argument constructor until their setters run.
     */
    private String dgid;
    private String name;

    public DeviceGroupData() {
    }

    public DeviceGroupData(String dgid, String name) {
        this.dgid = dgid;
        this.name = name;
    }

    public String getDgid() {
        return dgid;
    }

    public void setDgid(String dgid) {
        this.dgid = dgid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
