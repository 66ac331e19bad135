/*
 * Serializable holder that pairs a request kind (first load, refresh or load more, per the
 * constants) with an online flag. Nothing checks that type is one of those constants.
 */
package com.galrenex.business.device.list.utils;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DataTypeModel implements Serializable, QuecBaseModel {
    public static final int FIRST_REQUEST = 1;
    public static final int REFRESH_REQUEST = 2;
    public static final int LOAD_MORE_REQUEST = 3;
    private int type;
    private boolean isOnline;

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setType(int type) {
        this.type = type;
    }
}
