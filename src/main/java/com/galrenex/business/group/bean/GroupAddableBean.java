/*
 * Pairs a group device bean with a flag that says whether the device can be added; both can change
 * after construction.
 */
package com.galrenex.business.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean;
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean;

public class GroupAddableBean implements QuecBaseModel {
    private boolean canAdd;
    private QuecGroupDeviceBean checkBean;

    public GroupAddableBean(QuecGroupDeviceBean otherGroupBean, boolean canAdd) {
        this.checkBean = otherGroupBean;
        this.canAdd = canAdd;
    }

    public QuecGroupDeviceBean getCheckBean() {
        return checkBean;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    /**
     * The parameter type is QuecGroupDeviceCheckBean, but the value is stored in a
     * QuecGroupDeviceBean field, so it must be assignable to that type.
     */
    public void setCheckBean(QuecGroupDeviceCheckBean checkBean) {
        this.checkBean = checkBean;
    }
}
