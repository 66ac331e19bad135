/*
 * Plain data holder for one numbered item: its step, the total step count, a name, an icon and a
 * tip. The constructor sets all five fields, and each can be read or replaced through its getter
 * and setter.
 */
package com.galrenex.business.smart.config.handConfig.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * Describe：恢复出厂的item实体对象
 */
public class ResetDeviceModel implements QuecBaseModel {


    /**
     * step and stepLen are stored exactly as given and never checked against each other. A caller
     * building items such as 1 of 3, 2 of 3 and 3 of 3 must keep step within stepLen itself.
     */
    private int stepLen;
    private int step;

    private String name;
    private String icon;
    private String tip;



    public ResetDeviceModel(int stepLen, int step, String name, String icon, String tip) {
        this.stepLen = stepLen;
        this.step = step;
        this.name = name;
        this.icon = icon;
        this.tip = tip;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getStep() {
        return step;
    }

    public int getStepLen() {
        return stepLen;
    }

    public String getTip() {
        return tip;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepLen(int stepLen) {
        this.stepLen = stepLen;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
