/*
 * Holds one row of the scene execution log, either a date header or one execution record. The two
 * are told apart by itemType, so the multi-type list adapter can pick a layout. Header rows use
 * only date; execution rows use the icon, name, time, result code, expand flag and the action
 * entries shown when expanded.
 */
package com.galrenex.business.scene.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.galrenex.basic.common.entity.QuecBaseModel;
import device.info.SceneLogActionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneLogData implements Serializable, MultiItemEntity, QuecBaseModel {
    /**
     * Returned through getItemType; they must match what the adapter registers, where 0x01 binds
     * as a date header and 0x02 as an execution row.
     */
    public static final int ITEM_TYPE_TIME = 0x01;
    public static final int ITEM_TYPE_DATA = 0x02;
    private String date;

    /**
     * 场景图标
     */
    private String heading;

    /**
     * 场景名称
     */
    private String sceneName;
    private String time;
    private long executionId;
    /**
     * Starts collapsed, so a new execution row shows the down arrow and hides its action list
     * until set to true.
     */
    private boolean isOpen=false;
    /**
     * Starts as an empty list rather than null, so getList returns non-null unless setList is
     * given null.
     */
    private List<SceneLogActionItem> list = new ArrayList<>();
    private int itemType;

    /**
     * 执行结果：1 成功，2 失败，3 部分成功
     */
    private int resultType;

    public String getDate() {
        return date;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getHeading() {
        return heading;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<SceneLogActionItem> getList() {
        return list;
    }

    public int getResultType() {
        return resultType;
    }

    public String getSceneName() {
        return sceneName;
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

    public void setList(List<SceneLogActionItem> list) {
        this.list = list;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
