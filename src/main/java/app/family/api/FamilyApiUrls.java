/*
 * Builds endpoint addresses for the family-mode, device-group and binding services by appending a
 * fixed "/enduserapi/..." path to a base address taken from ServerConfig. Every method is static
 * and takes no input. Each method reads its base on every call instead of storing it, so the
 * result follows whatever ServerConfig returns at that moment.
 */
package app.family.api;

import app.config.ServerConfig;

public class FamilyApiUrls {

    /**
     * 设置设备信息
     */
    public static String setDeviceInfoUrl() {
        return ServerConfig.getFamilyUrl() + "/enduserapi/setDeviceInfo";
    }

    /**
     * 开启 家庭模式
     */
    public static String enableFamilyModeUrl() {
        return ServerConfig.getFamilyUrl() + "/enduserapi/enabledFamilyMode";
    }

    /**
     * 获取不在设备分组中的设备列表
     */
    public static String getDeviceListByNotInGroupUrl() {
        // Uses the device-group base rather than the family base, so this path is resolved against
        // the device-group service.
        return ServerConfig.getDeviceGroupUrl() + "/enduserapi/getDeviceListByNotInDeviceGroup";
    }

    /**
     * 获取  家庭模式里面设备列表
     */
    public static String getFamilyDeviceListUrl() {
        return ServerConfig.getFamilyUrl() + "/enduserapi/getFamilyDeviceList";
    }


    /**
     * 获取常用家电 设备列表
     */
    public static String getCommonUsedDeviceListUrl() {
        return ServerConfig.getFamilyUrl() + "/enduserapi/getCommonUsedDeviceList";
    }

    /**
     * 获取 家庭模式群组列表
     */

    public static String getFamilyGroupListUrl() {
        // Family group list is also served from the device-group base, like addDeviceGroupUrl.
        return ServerConfig.getDeviceGroupUrl() + "/enduserapi/getFamilyGroupList";
    }

    /**
     * 绑定设备
     */
    public static String bindDeviceWifiUrl() {

        // Only method built on the binding base; every other endpoint here uses the family or
        // device-group base.
        return ServerConfig.getBindingUrl() + "/enduserapi/bindDeviceWifi";
    }

    /**
     * 获取 家庭模式 房屋列表
     */
    public static String getFamilyRoomListUrl() {

        return ServerConfig.getFamilyUrl() + "/enduserapi/getFamilyRoomList";
    }


    /**
     * 获取 家庭模式配置信息
     */
    public static String getFamilyModeConfigUrl() {

        return ServerConfig.getFamilyUrl()+"/enduserapi/getFamilyModeConfig";
    }

    /**
     *  新增设备分组
     */
    public static String addDeviceGroupUrl() {
        return ServerConfig.getDeviceGroupUrl()+"/enduserapi/addDeviceGroup";
    }

    /**
     * 获得家庭列表
     */
    public static String getFamilyListUrl() {

        return ServerConfig.getFamilyUrl()+"/enduserapi/getFamilyList";
    }

    /**
     * @return  获得家庭下房间下的设备列表
     */
    public static String getFamilyRoomDeviceListUrl(){
        return ServerConfig.getFamilyUrl()+"/enduserapi/getFamilyRoomDeviceList";

    }
}
