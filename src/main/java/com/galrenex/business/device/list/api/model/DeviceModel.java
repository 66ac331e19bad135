/*
 * Builds a DeviceModel from a QuecDeviceModel by reading each listed property through its getter
 * and passing it to the matching setter of a new instance. toQuecDeviceModel goes the other way:
 * it lets a DeviceModel be handed back wherever a QuecDeviceModel is wanted. transform works one
 * direction and toQuecDeviceModel the other, and no state is shared between calls. Each transform
 * call produces a fresh object.
 */
package com.galrenex.business.device.list.api.model;

import com.galrenex.basic.common.entity.QuecDeviceModel;

/**
 * Adds no fields of its own, so every value it holds lives in the inherited QuecDeviceModel
 * properties.
 */
public class DeviceModel extends QuecDeviceModel {

    /**
     * Reads from model and writes to a new instance made with the no-arg constructor. A null model
     * throws NullPointerException at the first getter call, before anything is set. Any inherited
     * property not named in this method keeps whatever value that constructor gives it, so a
     * property added to QuecDeviceModel needs its own line here or it is dropped in the
     * conversion. Those accessors, not this method, decide whether mutable values such as extras
     * or the Matter data are shared with the source or copied.
     */
    public static DeviceModel transform(QuecDeviceModel model) {
        DeviceModel output = new DeviceModel();
        output.setProductKey(model.getProductKey());
        output.setDeviceKey(model.getDeviceKey());
        output.setBindingkey(model.getBindingkey());
        output.setRandom(model.getRandom());
        output.setCapabilitiesBitmask(model.getCapabilitiesBitmask());
        output.setOnlineStatus(model.getOnlineStatus());
        output.setChannelType(model.getChannelType());
        output.setConnectStatus(model.getConnectStatus());
        output.setVerified(model.getVerified());
        output.setBtLastUseTime(model.getBtLastUseTime());
        output.setDeviceName(model.getDeviceName());
        output.setProductIcon(model.getProductIcon());
        output.setIp(model.getIp());
        output.setPort(model.getPort());
        output.setVersion(model.getVersion());
        output.setFirstItemCode(model.getFirstItemCode());
        output.setFirstItemName(model.getFirstItemName());
        output.setSecondItemName(model.getSecondItemName());
        output.setSecondItemCode(model.getSecondItemCode());
        // Boolean-style properties such as this one are read through is-prefixed getters rather
        // than get-prefixed ones.
        output.setLowPowerProduct(model.isLowPowerProduct());
        output.setLowPowerCache(model.getLowPowerCache());
        output.setExtras(model.getExtras());
        output.setBlePanelClose(model.isBlePanelClose());
        output.setUpgradeStatus(model.getUpgradeStatus());
        output.setUserConfirmStatus(model.getUserConfirmStatus());
        output.setAccessType(model.getAccessType());
        output.setActiveTime(model.getActiveTime());
        output.setActiveTimeTs(model.getActiveTimeTs());
        output.setAuthCode(model.getAuthCode());
        output.setAuthKey(model.getAuthKey());
        output.setBindType(model.getBindType());
        output.setBtPwd(model.getBtPwd());
        output.setDeviceBindTime(model.getDeviceBindTime());
        output.setDeviceBindTimeTs(model.getDeviceBindTimeTs());
        output.setDeviceCreateTime(model.getDeviceCreateTime());
        output.setDeviceCreateTimeTs(model.getDeviceCreateTimeTs());
        output.setDeviceStatus(model.getDeviceStatus());
        output.setDeviceType(model.getDeviceType());
        output.setInvaildTime(model.getInvaildTime());
        output.setInvaildTimeTs(model.getInvaildTimeTs());
        output.setLastConnTime(model.getLastConnTime());
        output.setLastConnTimeTs(model.getLastConnTimeTs());
        output.setLastOfflineTime(model.getLastOfflineTime());
        output.setLastOfflineTimeTs(model.getLastOfflineTimeTs());
        output.setLocateType(model.getLocateType());
        output.setLogoImage(model.getLogoImage());
        output.setNetworkType(model.getNetworkType());
        output.setOwnerUid(model.getOwnerUid());
        output.setPhone(model.getPhone());
        output.setProductName(model.getProductName());
        output.setProtocol(model.getProtocol());
        output.setShareCode(model.getShareCode());
        output.setSignalStrength(model.getSignalStrength());
        output.setSn(model.getSn());
        output.setStatus(model.getStatus());
        output.setUid(model.getUid());
        output.setUserName(model.getUserName());
        output.setSelected(model.isSelected());
        output.setEnabled(model.isEnabled());
        output.setBindingCode(model.getBindingCode());
        output.setDefaultLogoResId(model.getDefaultLogoResId());
        output.setIsNative(model.getIsNative());
        output.setIsMatter(model.getIsMatter());
        output.setQuecMatterMeta(model.getQuecMatterMeta());
        output.setMatterInfo(model.getMatterInfo());
        output.setBindMode(model.getBindMode());
        output.setOnlineChannelState(model.getOnlineChannelState());
        output.setLowPowerStatus(model.isLowPowerStatus());
        output.setLowPowerAlive(model.getLowPowerAlive());
        output.setPlanId(model.getPlanId());
        output.setShared(model.isShared());
        output.setDeviceTag(model.getDeviceTag());
        output.setGdid(model.getGdid());
        output.setGroupDeviceDeviceNum(model.getGroupDeviceDeviceNum());
        output.setGroupState(model.getGroupState());
        output.setAiCapabilityStatus(model.isAiCapabilityStatus());
        output.setBindStatus(model.getBindStatus());
        output.setFid(model.getFid());
        output.setFrid(model.getFrid());
        output.setCommonUsed(model.isCommonUsed());
        output.setRoomName(model.getRoomName());
        return output;
    }

    /**
     * Returns this same instance rather than a converted copy. Changes made through the returned
     * reference show up on this DeviceModel, and the other way round.
     */
    public QuecDeviceModel toQuecDeviceModel() {
        return this;
    }
}
