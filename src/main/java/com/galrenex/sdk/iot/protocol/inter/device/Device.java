/*
 * Represents a device, built either from a QuecDeviceModel or from a bare pk/dk pair, whose
 * identity is the key pk + "_" + dk. With a wrapped model, getPk and getDk read through to it,
 * while extras and any matter meta are copied once in the constructor. equals and hashCode both
 * use the key.
 */
package com.galrenex.sdk.iot.protocol.inter.device;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galrenex.basic.common.entity.QuecDeviceModel;

import com.galrenex.basic.common.entity.QuecMatterMeta;

public class Device extends QuecDeviceModel {


    String MATTER_TAG = "matter";
    int deviceType;
    public QuecMatterMeta matterMeta;
    /**
     * Stays null for the pk/dk constructor, in which case getPk and getDk return the values set on
     * this object.
     */
    QuecDeviceModel deviceModel;


    /**
     * Extras are copied entry by entry at construction. A "matter" extra must be a QuecMatterMeta or
     * the cast throws.
     */
    public Device(QuecDeviceModel  device) {
        this.deviceModel = device;
        this.setPk(device.getPk());
        this.setDk(device.getDk());
        this.getExtras().putAll(device.getExtras());
        if (device.getExtras().containsKey(MATTER_TAG)) {
            matterMeta = ((QuecMatterMeta) device.getExtras().get(MATTER_TAG));
        }
    }

    public Device(String pk, String dk) {
        this.setPk(pk);
        this.setDk(dk);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (TextUtils.isEmpty(getKey())) {
            return super.equals(obj);
        }
        if (obj != null && obj instanceof Device) {
            // Example: pk "p1" and dk "d9" give the key "p1_d9", so two Devices with that key are
            // equal whatever their extras.
            return ((Device) obj).getKey().equals(this.getKey());
        }

        return false;
    }

    @Override
    public int getDeviceType() {
        // Returns this object's own field, not the wrapped model's device type.
        return deviceType;
    }

    @Override
    public String getDk() {
        return deviceModel != null ? deviceModel.getDk() : super.getDk();
    }


    public String getKey() {
        return getPk() + "_" + getDk();
    }

    @Override
    public String getPk() {
        return deviceModel != null ? deviceModel.getPk() : super.getPk();
    }

    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(getKey())) {
            return super.hashCode();
        }
        return getKey().hashCode();
    }
}
