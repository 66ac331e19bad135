/*
 * Carries one flag about whether the select page is showing. It is a boxed Boolean and may be
 * null.
 */
package com.galrenex.business.family.api.event;

import event.DevicePanelResult;

/**
 * @Description 选择页面是否显示 Event
 *
 */
public class SelectPageShowEvent implements DevicePanelResult {
    private Boolean isSelectPageShow;

    public SelectPageShowEvent(Boolean isSelectPageShow) {
        this.isSelectPageShow = isSelectPageShow;
    }

    /**
     * Unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getSelectPageShow() {
        return isSelectPageShow;
    }

    public void setSelectPageShow(Boolean selectPageShow) {
        isSelectPageShow = selectPageShow;
    }
}
