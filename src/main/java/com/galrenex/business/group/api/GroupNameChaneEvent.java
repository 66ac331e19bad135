/*
 * Carries a group name in a public mutable field of a QuecBaseModel object.
 */
package com.galrenex.business.group.api;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class GroupNameChaneEvent implements QuecBaseModel {
    public String name;

    public GroupNameChaneEvent(String groupName) {
        this.name = groupName;
    }
}
