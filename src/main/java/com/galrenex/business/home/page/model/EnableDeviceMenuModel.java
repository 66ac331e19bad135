/*
 * Carries six on/off flags that say which device menu actions are available, with plain getters
 * and setters and a toString that prints all six.
 */
package com.galrenex.business.home.page.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class EnableDeviceMenuModel implements QuecBaseModel {

    /**
     * All flags start false, so a freshly constructed model enables nothing. The popup returns
     * such a model for an empty selection and builds its partial menus by switching individual
     * flags on.
     */
    private boolean enableAddCommonUsed;
    private boolean enableRemoveCommonUsed;
    private boolean enableMoveDevice;
    private boolean enableShareDevice;
    private boolean enableDeleteDevice;
    private boolean enableRenameDevice;

    public boolean isEnableAddCommonUsed() {return enableAddCommonUsed;}
    public boolean isEnableRemoveCommonUsed() {return enableRemoveCommonUsed;}
    public boolean isEnableMoveDevice() {return enableMoveDevice;}
    public boolean isEnableShareDevice() {return enableShareDevice;}
    public boolean isEnableDeleteDevice() {return enableDeleteDevice;}
    public boolean isEnableRenameDevice() {return enableRenameDevice;}
    public void setEnableAddCommonUsed(boolean enableAddCommonUsed) {this.enableAddCommonUsed = enableAddCommonUsed;}
    public void setEnableRemoveCommonUsed(boolean enableRemoveCommonUsed) {this.enableRemoveCommonUsed = enableRemoveCommonUsed;}
    public void setEnableMoveDevice(boolean enableMoveDevice) {this.enableMoveDevice = enableMoveDevice;}
    public void setEnableShareDevice(boolean enableShareDevice) {this.enableShareDevice = enableShareDevice;}
    public void setEnableDeleteDevice(boolean enableDeleteDevice) {this.enableDeleteDevice = enableDeleteDevice;}
    public void setEnableRenameDevice(boolean enableRenameDevice) {this.enableRenameDevice = enableRenameDevice;}

    /**
     * Prints each flag as name=value inside EnableDeviceMenuModel{...}, in declaration order, so a
     * merged result can be checked flag by flag.
     */
    @Override
    public String toString() {
        return "EnableDeviceMenuModel{" +
                "enableAddCommonUsed=" + enableAddCommonUsed +
                ", enableRemoveCommonUsed=" + enableRemoveCommonUsed +
                ", enableMoveDevice=" + enableMoveDevice +
                ", enableShareDevice=" + enableShareDevice +
                ", enableDeleteDevice=" + enableDeleteDevice +
                ", enableRenameDevice=" + enableRenameDevice +
                '}';
    }
}
