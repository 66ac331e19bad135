/*
 * Holds a count stored as a String together with an add-allowed flag, both changeable through
 * setters.
 */
package com.galrenex.business.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class GroupNumTitleBean implements QuecBaseModel {
    /**
     * Both fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    boolean canAdd;
    /**
     * The count is stored as text; nothing here parses or checks it.
     */
    String num;

    public GroupNumTitleBean(String num, boolean canAdd) {
        this.num = num;
        this.canAdd = canAdd;
    }

    public String getNum() {
        return this.num;
    }

    public boolean isCanAdd() {
        return this.canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
