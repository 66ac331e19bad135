/*
 * Mutable holder with no logic of its own: a reason's text and its tick state, read and changed
 * only through the accessors.
 */
package com.galrenex.business.personal.center.model;

/**
 * One reason offered when deleting the account, and whether it is ticked.
 */
public class LogoutReasonModel {
    private String content;
    /**
     * Defaults to false, so a new reason starts unticked.
     */
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
