/*
 * Models a record made of one fid string, one MasterDTO entry and a list of SlaveDTO entries,
 * where each nested entry is a productKey and deviceKey pair. All three classes are plain mutable
 * holders with no checks, so every field is null until it is set. MasterDTO and SlaveDTO have the
 * same shape but are distinct types, so one cannot stand in for the other.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 设备绑定列表
 */
public class DeviceAssociationBean implements QuecBaseModel, Serializable {
    /**
     * fid : string
     * master : {"productKey":"string","deviceKey":"string"}
     * slave : [{"productKey":"string","deviceKey":"string"}]
     */

    private String fid;
    private MasterDTO master;
    /**
     * setSlave stores the given list and getSlave returns that same reference with no copy, so a
     * change made through either shows up in this bean.
     */
    private List<SlaveDTO> slave;

    public static class MasterDTO implements QuecBaseModel, Serializable {
        /**
         * productKey : string
         * deviceKey : string
         */

        private String productKey;
        private String deviceKey;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }
    }

    public static class SlaveDTO implements QuecBaseModel, Serializable {
        /**
         * productKey : string
         * deviceKey : string
         */

        private String productKey;
        private String deviceKey;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }
    }

    public String getFid() {
        return fid;
    }

    public MasterDTO getMaster() {
        return master;
    }

    public List<SlaveDTO> getSlave() {
        return slave;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setMaster(MasterDTO master) {
        this.master = master;
    }

    public void setSlave(List<SlaveDTO> slave) {
        this.slave = slave;
    }
}
