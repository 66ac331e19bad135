/*
 * Holds no fields; receivers react to its type alone.
 */
package com.galrenex.business.family.api.event;

import event.DevicePanelResult;

/**
 * @Description 家庭操作无权限
 *
 */
public class FamilyNoPermissionEvent implements DevicePanelResult {
    public FamilyNoPermissionEvent() {
    }
}
