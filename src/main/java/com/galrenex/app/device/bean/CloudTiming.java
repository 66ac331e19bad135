/*
 * Bean for adding or changing one cloud timer rule: the device by product key and device key, the
 * rule id, its type, whether it is on, the weekdays and the timers. enabled is a primitive and
 * starts false, so a rule built here is off unless setEnabled(true) is called.
 */
package com.galrenex.app.device.bean;

import java.util.List;

/**
 * A device's cloud timer rule (cron job) as the panel sends it for add/set.
 */
public class CloudTiming {

    private String productKey;
    private String deviceKey;
    private String ruleId;
    private String type;
    private boolean enabled;
    /**
     * Weekdays are kept as one string, not a list, so the caller builds that string in the form
     * the cloud expects.
     */
    private String dayOfWeek;
    /**
     * Uses the timer entry type nested in QuecCornJobModel, so add and set send timers in the same
     * shape as that model.
     */
    private List<QuecCornJobModel.QuecCornTimersModel> timers;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter is named getEnabled rather than isEnabled, and callers must use that name.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public List<QuecCornJobModel.QuecCornTimersModel> getTimers() {
        return timers;
    }

    public void setTimers(List<QuecCornJobModel.QuecCornTimersModel> timers) {
        this.timers = timers;
    }
}
