/*
 * Holds the conditions under which an automation is active: effective-date type and value, time
 * type, start and end times, location, region name and time zone. The constructor fills defaults
 * so a new instance is usable without every setter being called. Values are stored as given, with
 * no checks on format or range.
 */
package com.galrenex.sdk.automate.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.utils.TimeZoneUtils;

import java.io.Serializable;

/**
 * description: 自定义生效
 */
public class QuecAutomationPreconditionModel implements Serializable, QuecBaseModel {
    //  生效日
    private int effectDateType;
    //  生效日
    private String effectDate;
    //  生效日指定日显示数据
    private String effectDateShow;
    //  生效时间
    private int effectTimeType;
    //  地址
    private String location;
    //  时区设置
    private String timeZone;
    //  地址名称
    private String regionName;
    /**
     * Unlike effectDate and location, startTime and endTime get no default and stay null until
     * set.
     */
    private String startTime;
    private String endTime;

    /**
     * Defaults: effectTimeType 2, effectDateType 0, empty effectDate and location; regionName and
     * effectDateShow stay null.
     */
    public QuecAutomationPreconditionModel() {
        effectTimeType = 2;
        effectDateType = 0;
        effectDate = "";
        location = "";
        // Read once per instance, so each new model takes the default zone current at construction
        // time.
        timeZone = TimeZoneUtils.getDefaultTimeZone();
    }

    public String getEffectDate() {
        return effectDate;
    }

    public int getEffectDateType() {
        return effectDateType;
    }

    public int getEffectTimeType() {
        return effectTimeType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setEffectDateShow(String effectDateShow) {
        this.effectDateShow = effectDateShow;
    }

    public void setEffectDateType(int effectDateType) {
        this.effectDateType = effectDateType;
    }

    public void setEffectTimeType(int effectTimeType) {
        this.effectTimeType = effectTimeType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
