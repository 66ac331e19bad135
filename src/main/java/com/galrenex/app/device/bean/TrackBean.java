/*
 * Holds string fields only: pk and dk, gateway pk and dk, a start and end timestamp, and
 * locateTypes. None of them is validated, so each is null until it is set.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class TrackBean implements Serializable, QuecBaseModel {
    private String dk;
    private String endTimestamp;
    private String gatewayDk;
    private String gatewayPk;
    /**
     * locateTypes is a single String, so if several types are needed the caller has to join them
     * into one value. This class neither splits nor checks it.
     */
    private String locateTypes;
    private String pk;
    private String startTimestamp;

    public String getDk() {
        return dk;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getGatewayDk() {
        return gatewayDk;
    }

    public String getGatewayPk() {
        return gatewayPk;
    }

    public String getLocateTypes() {
        return locateTypes;
    }

    public String getPk() {
        return pk;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setGatewayDk(String gatewayDk) {
        this.gatewayDk = gatewayDk;
    }

    public void setGatewayPk(String gatewayPk) {
        this.gatewayPk = gatewayPk;
    }

    public void setLocateTypes(String locateTypes) {
        this.locateTypes = locateTypes;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
