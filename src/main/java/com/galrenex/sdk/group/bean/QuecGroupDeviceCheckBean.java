/*
 * Adds to QuecGroupDeviceBean a static transform that builds a QuecGroupDeviceCheckBean from a
 * plain group device bean by copying its fields one setter at a time.
 */
package com.galrenex.sdk.group.bean;

/**
 * 规则：群组编辑批量失败信息
 */
public class QuecGroupDeviceCheckBean extends QuecGroupDeviceBean {

    //此处需要手动将子类赋值
    public static QuecGroupDeviceCheckBean transform(QuecGroupDeviceBean item){
        // A null item throws a NullPointerException at the first getter call below.
        QuecGroupDeviceCheckBean child = new QuecGroupDeviceCheckBean();
        child.setDeviceKey(item.getDeviceKey());
        child.setProductKey(item.getProductKey());
        child.setDeviceName(item.getDeviceName());
        child.setLogoImage(item.getLogoImage());
        child.setMsg(item.getMsg());
        child.setCode(item.getCode());
        child.setFrid(item.getFrid());
        child.setRoomName(item.getRoomName());
        child.setOnlineStatus(item.getOnlineStatus());
        child.setLowPowerProduct(item.isLowPowerProduct());
        child.setLowPowerCache(item.getLowPowerCache());
        child.setLowPowerAlive(item.getLowPowerAlive());
        // Every field except lowPowerStatus is copied; that one stays false in the copy, and
        // string fields share the source's references.
        child.setLastOfflineTimeTs(item.getLastOfflineTimeTs());
        return child;
    }

}
