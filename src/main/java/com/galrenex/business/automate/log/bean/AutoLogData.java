/*
 * Serializable row model for an automation log list, where each instance is either a time header
 * row or a data row, told apart by the item type the list adapter reads through getItemType.
 * Besides display strings it carries a result code, the execution id, an expand flag and the
 * device actions of that run.
 */
package com.galrenex.business.automate.log.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import device.action.DeviceActionInfo;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoLogData implements Serializable, MultiItemEntity, QuecBaseModel {

    /**
     * 时间
     */
    public static final int ITEM_TYPE_TIME = 1;
    /**
     * 数据
     */
    public static final int ITEM_TYPE_DATA = 2;
    private String heading;
    private String time;
    private String name;
    private String date;
    private int resultType;
    /**
     * Meant to hold ITEM_TYPE_TIME or ITEM_TYPE_DATA; left unset it stays 0, which matches neither
     * constant.
     */
    private int itemType;
    /**
     * 默认收起
     */
    private boolean isOpen = false;
    /**
     * Starts as an empty list, so getList does not return null unless setList(null) is called.
     */
    private List<DeviceActionInfo> list = new ArrayList<>();
    private long executionId;

    public String getDate() {
        return date;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Multi-type list adapters call this to choose the row layout, so set it before the row is
     * bound.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<DeviceActionInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getResultType() {
        return resultType;
    }

    public String getTime() {
        return time;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExecutionId(long executionId) {
        this.executionId = executionId;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up here.
     */
    public void setList(List<DeviceActionInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
