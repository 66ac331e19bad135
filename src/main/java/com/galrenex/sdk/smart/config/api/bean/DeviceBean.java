/*
 * Carries the state of one device through a configuration and binding flow as a mutable,
 * serializable record. It holds text identifiers, integer state and progress codes, two flags,
 * long numeric identifiers and an attestation object. Every field has a plain getter and setter
 * that store and return the value unchanged, with no validation, so null strings and any int or
 * long are accepted. No method derives one field from another, so the meaning of the integer codes
 * lies with callers, and toString gives a partial text dump.
 */
package com.galrenex.sdk.smart.config.api.bean;

import permissionstate.AppSettingsOpener;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

import chip.devicecontroller.AttestationInfo;

@Deprecated
public class DeviceBean implements QuecBaseModel, Serializable {

    private String name;
    /**
     * Each new instance calls AppSettingsOpener.defaultTag() for its starting tag, so a tag exists
     * before any setter runs; setTag later replaces it outright.
     */
    private String tag = AppSettingsOpener.defaultTag();
    private String mac;
    private String uuid;
    private String message;
    private String productKey;
    private String deviceKey;
    private String deviceImage;
    private String bindingCode;
    /**
     * The class never interprets these int codes, and unset ones read as 0, so a caller cannot
     * tell "never set" from an explicit 0.
     */
    private int deviceType;
    private int deviceBindState;
    private int deviceBindPreState;
    private int deviceBleConnect;
    private int deviceBindModel;
    private int progress;
    private int messageType;
    /**
     * The explicit 0 equals the default for an int field, so a bean that never calls
     * setBindingTiming reports 0.
     */
    private int bindingTiming = 0;
    private int isNative;
    /**
     * The accessors are isRequest/setRequest and isConfigStatus/setConfigStatus, so under
     * JavaBeans naming the properties are request and configStatus rather than the field names.
     */
    private boolean isRequest;
    private boolean isConfigStatus;
    /**
     * Identifiers from here down use long, giving room past the int range; for example, a node id
     * above 2147483647 still round-trips unchanged through setNodeId and getNodeId.
     */
    private long deviceTypeId;
    private int endpoint;
    private long nodeId;
    private long fabricId;
    private long discriminator;
    private long matterVendorId;
    private long matterProductId;
    private String matterVersion;
    /**
     * Kept as a plain int, with no masking or checks on set; any bit meanings are left to callers.
     */
    private int capabilitiesBitmask;
    /**
     * 设备信息
     */
    public AttestationInfo deviceInfo;

    public String getBindingCode() {
        return bindingCode;
    }

    public int getBindingTiming() {
        return bindingTiming;
    }

    public int getCapabilitiesBitmask() {
        return capabilitiesBitmask;
    }

    public int getDeviceBindModel() {
        return deviceBindModel;
    }

    public int getDeviceBindPreState() {
        return deviceBindPreState;
    }

    public int getDeviceBindState() {
        return deviceBindState;
    }

    public int getDeviceBleConnect() {
        return deviceBleConnect;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    /**
     * deviceInfo is also a public field, so code can read or replace it directly; this getter
     * returns whatever was last written either way.
     */
    public AttestationInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getDeviceTypeId() {
        return deviceTypeId;
    }

    public long getDiscriminator() {
        return discriminator;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public long getFabricId() {
        return fabricId;
    }

    /**
     * Returned as an int, not a boolean, so callers compare it against specific values rather than
     * testing it for truth.
     */
    public int getIsNative() {
        return isNative;
    }

    public String getMac() {
        return mac;
    }

    public long getMatterProductId() {
        return matterProductId;
    }

    public long getMatterVendorId() {
        return matterVendorId;
    }

    public String getMatterVersion() {
        return matterVersion;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getName() {
        return name;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getProgress() {
        return progress;
    }

    public String getTag() {
        return tag;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isConfigStatus() {
        return isConfigStatus;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
    }

    public void setBindingTiming(int bindingTiming) {
        this.bindingTiming = bindingTiming;
    }

    public void setCapabilitiesBitmask(int capabilitiesBitmask) {
        this.capabilitiesBitmask = capabilitiesBitmask;
    }

    public void setConfigStatus(boolean configStatus) {
        isConfigStatus = configStatus;
    }

    public void setDeviceBindModel(int deviceBindModel) {
        this.deviceBindModel = deviceBindModel;
    }

    public void setDeviceBindPreState(int deviceBindPreState) {
        this.deviceBindPreState = deviceBindPreState;
    }

    public void setDeviceBindState(int deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public void setDeviceBleConnect(int deviceBleConnect) {
        this.deviceBleConnect = deviceBleConnect;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public void setDeviceInfo(AttestationInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeId(long deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setDiscriminator(long discriminator) {
        this.discriminator = discriminator;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public void setFabricId(long fabricId) {
        this.fabricId = fabricId;
    }

    /**
     * The parameter name differs from the field, but the method stores the given int directly.
     */
    public void setIsNative(int aNative) {
        isNative = aNative;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMatterProductId(long matterProductId) {
        this.matterProductId = matterProductId;
    }

    public void setMatterVendorId(long matterVendorId) {
        this.matterVendorId = matterVendorId;
    }

    public void setMatterVersion(String matterVersion) {
        this.matterVersion = matterVersion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Builds the text from name through isConfigStatus only, so deviceTypeId, endpoint, nodeId,
     * fabricId, discriminator, matterVendorId, matterProductId, matterVersion, capabilitiesBitmask
     * and deviceInfo never appear. String fields print in single quotes, so a null name shows as
     * name='null'.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                ", mac='" + mac + '\'' +
                ", uuid='" + uuid + '\'' +
                ", message='" + message + '\'' +
                ", productKey='" + productKey + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                ", deviceImage='" + deviceImage + '\'' +
                ", bindingCode='" + bindingCode + '\'' +
                ", deviceType=" + deviceType +
                ", deviceBindState=" + deviceBindState +
                ", deviceBindPreState=" + deviceBindPreState +
                ", deviceBleConnect=" + deviceBleConnect +
                ", deviceBindModel=" + deviceBindModel +
                ", progress=" + progress +
                ", messageType=" + messageType +
                ", bindingTiming=" + bindingTiming +
                ", isRequest=" + isRequest +
                ", isCOnfigStatus" + isConfigStatus +
                '}';
    }
}
