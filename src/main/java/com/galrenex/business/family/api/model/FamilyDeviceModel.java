/*
 * Converts a QuecDeviceModel into a FamilyDeviceModel by copying properties one at a time through
 * matching getter and setter pairs. The class declares no state of its own; everything it carries
 * is inherited from DeviceModel. transform is its only method, and callers use it to turn
 * common-layer device data into the type the family module works with.
 */
package com.galrenex.business.family.api.model;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.device.list.api.model.DeviceModel;

/**
 * @Description 家庭设备列表数据类
 *
 */
public class FamilyDeviceModel extends DeviceModel {

    /**
     * Returns a new object on each call; a null argument throws NullPointerException at the first
     * getter. Only the properties named below are carried over, and any other property keeps
     * whatever the no-argument constructor gives it. A property added to the models therefore
     * needs its own line here, or it is dropped from the copy without any error.
     */
    public static  FamilyDeviceModel transform(QuecDeviceModel deviceModel){

        FamilyDeviceModel familyDeviceModel = new FamilyDeviceModel();
        familyDeviceModel.setProductKey(deviceModel.getProductKey());
        familyDeviceModel.setDeviceKey(deviceModel.getDeviceKey());
        familyDeviceModel.setBindingkey(deviceModel.getBindingkey());
        familyDeviceModel.setRandom(deviceModel.getRandom());
        familyDeviceModel.setCapabilitiesBitmask(deviceModel.getCapabilitiesBitmask());
        familyDeviceModel.setOnlineStatus(deviceModel.getOnlineStatus());
        familyDeviceModel.setChannelType(deviceModel.getChannelType());
        familyDeviceModel.setConnectStatus(deviceModel.getConnectStatus());
        familyDeviceModel.setVerified(deviceModel.getVerified());
        familyDeviceModel.setBtLastUseTime(deviceModel.getBtLastUseTime());
        familyDeviceModel.setDeviceName(deviceModel.getDeviceName());
        familyDeviceModel.setProductIcon(deviceModel.getProductIcon());
        familyDeviceModel.setIp(deviceModel.getIp());
        familyDeviceModel.setPort(deviceModel.getPort());
        familyDeviceModel.setVersion(deviceModel.getVersion());
        familyDeviceModel.setFirstItemCode(deviceModel.getFirstItemCode());
        familyDeviceModel.setFirstItemName(deviceModel.getFirstItemName());
        familyDeviceModel.setSecondItemName(deviceModel.getSecondItemName());
        familyDeviceModel.setSecondItemCode(deviceModel.getSecondItemCode());
        // Properties read through is-prefixed getters are lowPowerProduct, blePanelClose,
        // selected, enabled, lowPowerStatus, shared, aiCapabilityStatus and commonUsed. Each of
        // them still uses a set-prefixed setter.
        familyDeviceModel.setLowPowerProduct(deviceModel.isLowPowerProduct());
        familyDeviceModel.setLowPowerCache(deviceModel.getLowPowerCache());
        familyDeviceModel.setExtras(deviceModel.getExtras());
        familyDeviceModel.setBlePanelClose(deviceModel.isBlePanelClose());
        familyDeviceModel.setUpgradeStatus(deviceModel.getUpgradeStatus());
        familyDeviceModel.setUserConfirmStatus(deviceModel.getUserConfirmStatus());
        familyDeviceModel.setAccessType(deviceModel.getAccessType());
        // Time values come in pairs: a plain getter and a Ts getter. Both halves are copied for
        // activeTime, deviceBindTime, deviceCreateTime, invaildTime, lastConnTime and
        // lastOfflineTime, so the two stay in step on the copy.
        familyDeviceModel.setActiveTime(deviceModel.getActiveTime());
        familyDeviceModel.setActiveTimeTs(deviceModel.getActiveTimeTs());
        familyDeviceModel.setAuthCode(deviceModel.getAuthCode());
        familyDeviceModel.setAuthKey(deviceModel.getAuthKey());
        familyDeviceModel.setBindType(deviceModel.getBindType());
        familyDeviceModel.setBtPwd(deviceModel.getBtPwd());
        familyDeviceModel.setDeviceBindTime(deviceModel.getDeviceBindTime());
        familyDeviceModel.setDeviceBindTimeTs(deviceModel.getDeviceBindTimeTs());
        familyDeviceModel.setDeviceCreateTime(deviceModel.getDeviceCreateTime());
        familyDeviceModel.setDeviceCreateTimeTs(deviceModel.getDeviceCreateTimeTs());
        familyDeviceModel.setDeviceStatus(deviceModel.getDeviceStatus());
        familyDeviceModel.setDeviceType(deviceModel.getDeviceType());
        familyDeviceModel.setInvaildTime(deviceModel.getInvaildTime());
        familyDeviceModel.setInvaildTimeTs(deviceModel.getInvaildTimeTs());
        familyDeviceModel.setLastConnTime(deviceModel.getLastConnTime());
        familyDeviceModel.setLastConnTimeTs(deviceModel.getLastConnTimeTs());
        familyDeviceModel.setLastOfflineTime(deviceModel.getLastOfflineTime());
        familyDeviceModel.setLastOfflineTimeTs(deviceModel.getLastOfflineTimeTs());
        familyDeviceModel.setLocateType(deviceModel.getLocateType());
        familyDeviceModel.setLogoImage(deviceModel.getLogoImage());
        familyDeviceModel.setNetworkType(deviceModel.getNetworkType());
        familyDeviceModel.setOwnerUid(deviceModel.getOwnerUid());
        familyDeviceModel.setPhone(deviceModel.getPhone());
        familyDeviceModel.setProductName(deviceModel.getProductName());
        familyDeviceModel.setProtocol(deviceModel.getProtocol());
        familyDeviceModel.setShareCode(deviceModel.getShareCode());
        familyDeviceModel.setSignalStrength(deviceModel.getSignalStrength());
        familyDeviceModel.setSn(deviceModel.getSn());
        familyDeviceModel.setStatus(deviceModel.getStatus());
        familyDeviceModel.setUid(deviceModel.getUid());
        familyDeviceModel.setUserName(deviceModel.getUserName());
        familyDeviceModel.setSelected(deviceModel.isSelected());
        familyDeviceModel.setEnabled(deviceModel.isEnabled());
        familyDeviceModel.setBindingCode(deviceModel.getBindingCode());
        familyDeviceModel.setDefaultLogoResId(deviceModel.getDefaultLogoResId());
        familyDeviceModel.setIsNative(deviceModel.getIsNative());
        familyDeviceModel.setIsMatter(deviceModel.getIsMatter());
        familyDeviceModel.setQuecMatterMeta(deviceModel.getQuecMatterMeta());
        familyDeviceModel.setMatterInfo(deviceModel.getMatterInfo());
        familyDeviceModel.setBindMode(deviceModel.getBindMode());
        familyDeviceModel.setOnlineChannelState(deviceModel.getOnlineChannelState());
        familyDeviceModel.setLowPowerStatus(deviceModel.isLowPowerStatus());
        familyDeviceModel.setLowPowerAlive(deviceModel.getLowPowerAlive());
        familyDeviceModel.setPlanId(deviceModel.getPlanId());
        familyDeviceModel.setShared(deviceModel.isShared());
        familyDeviceModel.setDeviceTag(deviceModel.getDeviceTag());
        familyDeviceModel.setGdid(deviceModel.getGdid());
        familyDeviceModel.setGroupDeviceDeviceNum(deviceModel.getGroupDeviceDeviceNum());
        familyDeviceModel.setGroupState(deviceModel.getGroupState());
        familyDeviceModel.setAiCapabilityStatus(deviceModel.isAiCapabilityStatus());
        familyDeviceModel.setBindStatus(deviceModel.getBindStatus());
        // Family placement values fid, frid and roomName are copied exactly as the source holds
        // them; nothing here looks up or checks the family or room.
        familyDeviceModel.setFid(deviceModel.getFid());
        familyDeviceModel.setFrid(deviceModel.getFrid());
        familyDeviceModel.setCommonUsed(deviceModel.isCommonUsed());
        familyDeviceModel.setRoomName(deviceModel.getRoomName());


        // The setters above act only on the new instance, so the argument is not changed by them.
        return familyDeviceModel;
    }

}
