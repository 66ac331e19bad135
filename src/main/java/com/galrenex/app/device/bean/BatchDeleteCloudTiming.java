/*
 * Request body listing the ids of the cloud timer rules removed in one call, and ruleIdList stays
 * null until set.
 */
package com.galrenex.app.device.bean;

import java.util.List;

/**
 * The cloud timer rules to delete, by rule id.
 */
public class BatchDeleteCloudTiming {

    private List<String> ruleIdList;

    public List<String> getRuleIdList() {
        return ruleIdList;
    }

    public void setRuleIdList(List<String> ruleIdList) {
        this.ruleIdList = ruleIdList;
    }
}
