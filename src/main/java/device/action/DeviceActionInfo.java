/*
 * Plain data holder describing one device action for display: the device's logo and name, the
 * action's name and sub-name, a data type, an integer type code, a boolean result, a value of any
 * type and its unit. Fields start as null, 0 and false, and are read and written only through the
 * paired getters and setters, which do no validation.
 */
package device.action;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written to streams or passed as serializable extras;
 * the Strings and primitives serialize as they are, but whatever object is stored in value must be
 * serializable too.
 */
public class DeviceActionInfo implements Serializable {
    /**
     * 设备logo
     */
    private String deviceLogo;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 动作名称
     */
    private String actionName;

    private String subName;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 动作类型
     */
    private int type;

    /**
     * 动作结果
     */
    private boolean actionResult;

    /**
     * Typed as Object so any kind of reading can be stored; callers must cast it themselves, and
     * nothing checks it against dataType.
     */
    private Object value;

    /**
     * 单位
     */
    private String unit;

    public String getActionName() {
        return actionName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSubName() {
        return subName;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public Object getValue() {
        return value;
    }

    public boolean isActionResult() {
        return actionResult;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionResult(boolean actionResult) {
        this.actionResult = actionResult;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
