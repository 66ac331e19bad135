/*
 * Carries one command entry as public, mutable fields that the only constructor fills in together.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class CmdBean implements QuecBaseModel {
    public int id;
    public int dataType;
    public String value;

    /**
     * No no-argument constructor exists, so each instance needs all three values up front.
     */
    public CmdBean(int id, int dataType, String value) {
        this.id = id;
        this.dataType = dataType;
        this.value = value;
    }
}
