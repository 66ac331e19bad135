/*
 * Holds a title, a content text and an open state as plain strings with no validation, so each
 * value stays null until its setter runs.
 */
package com.galrenex.business.personal.center.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * @description 系统权限
 *
 */
public class SystemPermissionModel implements QuecBaseModel {

    private String content;
    /**
     * The open state is typed as a String rather than a boolean, so callers compare its text
     * instead of testing it directly.
     */
    private String isOpen;
    private String title;

    public String getContent() {
        return content;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
