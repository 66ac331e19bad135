/*
 * Holds one execution log entry of an automation: its ids, name, result code, time, and a list of
 * per-action details. The nested QuecLogDetails type describes each executed action, carrying the
 * action model, its name, type, execute time and a boolean outcome. Both types only store values
 * through plain getters and setters, with no validation.
 */
package com.galrenex.sdk.automate.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecAutoLogDataModel implements Serializable, QuecBaseModel {

    private long automationId;
    /**
     * Null until setLogDetails is called; the getter returns the stored list itself, so changes
     * through it affect this model.
     */
    private List<QuecLogDetails> logDetails;
    private long logId;
    private String name;
    /**
     * An int code here, while each detail's result is a boolean.
     */
    private int result;
    private long time;

    public long getAutomationId() {
        return automationId;
    }

    public List<QuecLogDetails> getLogDetails() {
        return logDetails;
    }

    public long getLogId() {
        return logId;
    }

    public String getName() {
        return name;
    }

    public int getResult() {
        return result;
    }

    public long getTime() {
        return time;
    }

    public void setAutomationId(long automationId) {
        this.automationId = automationId;
    }

    public void setLogDetails(List<QuecLogDetails> logDetails) {
        this.logDetails = logDetails;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One entry in logDetails, describing a single action the automation ran.
     */
    public static final class QuecLogDetails implements Serializable, QuecBaseModel {

        private String actionName;
        private QuecAutoProductTSLModel action;
        private boolean result;
        private long executeTime;
        private int type;

        public QuecAutoProductTSLModel getAction() {
            return action;
        }

        public String getActionName() {
            return actionName;
        }

        public long getExecuteTime() {
            return executeTime;
        }

        /**
         * Named getResult rather than isResult although the field is boolean; callers use this
         * name.
         */
        public boolean getResult() {
            return result;
        }

        public int getType() {
            return type;
        }

        public void setAction(QuecAutoProductTSLModel action) {
            this.action = action;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setExecuteTime(long executeTime) {
            this.executeTime = executeTime;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
