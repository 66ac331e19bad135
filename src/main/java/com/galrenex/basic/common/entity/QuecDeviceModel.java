/*
 * Holds the data for one device in a Serializable bean: identity keys, connection and online
 * state, binding data, timestamps, group and room info, and Matter metadata. Identity is only the
 * product key plus device key. equals, hashCode and getChannelId read just those two, so every
 * other field can change without disturbing map lookups. A few getters are derived rather than
 * stored: isVerified and isShared read strings, while isBleBindState and isOnlyBle pass the
 * capability bitmask and the verified string to CapabilityChecker. setMatterMeta, unlike
 * setQuecMatterMeta, also fills derived fields on the Matter meta object it receives.
 */
package com.galrenex.basic.common.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrenex.basic.common.utils.CapabilityChecker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * 设备类
 */
public class QuecDeviceModel implements QuecBaseModel, Serializable {
    private String accessType;//接入类型: 二维码扫码,父设备接入,BLE配网，其它 m4:其它
    private String productKey;//产品key
    private String deviceKey;//设备key
    private String bindingkey;//绑定key
    private String random;//随机数
    /**
     * Read only through CapabilityChecker together with verified, so the same bitmask can give
     * different BLE answers depending on the verified string.
     */
    private int capabilitiesBitmask;
    private int onlineStatus;//在线状态：0离线，1在线, 2未连接
    private int channelType; // 透传通道类型：-1,表示不准、0 代表局域网内搜索、1代表云端搜索、2代表ble搜索
    private int connectStatus;//这个表示连接状态
    /**
     * Also feeds isBleBindState and isOnlyBle; because it is a string, null, empty and unexpected
     * values all reach those checks as they are.
     */
    private String verified;//是否是绑定设备 1：未绑定, 0：绑定
    private long btLastUseTime;
    private String deviceName;//设备名称
    private String productIcon;//产品类型icon
    private String ip;//IP
    private long port;//port
    private long version;//版本
    private String firstItemCode;//一级品类code
    private String firstItemName;//一级品类名称
    private String secondItemCode;//二级品类code
    private String secondItemName;//二级品类名称
    private boolean lowPowerProduct;//是否为低功耗产品
    private String lowPowerCache;//低功耗数据
    /**
     * Starts as an empty map so getExtras is non-null on a fresh object; setExtras can still
     * replace it with null.
     */
    private HashMap<String, Object> extras = new HashMap<>();//额外参数
    private boolean isBlePanelClose;//APP是否已从BLE面板返回
    private int upgradeStatus;//是否有升级信息 0有,1无
    private int userConfirmStatus;//是否用户确认信息 0已确认,1未确认

    /**
     * 需要接口返回的字段 Start
     **/
    private String activeTime;
    /**
     * Each time string here has a Ts long twin; they are set separately and nothing in this class
     * converts one into the other or keeps them in step.
     */
    private long activeTimeTs;
    private String authCode;
    private String authKey;
    private String bindType;
    private String btPwd;
    private String deviceBindTime;
    private long deviceBindTimeTs;
    private String deviceCreateTime;
    private long deviceCreateTimeTs;
    private String deviceStatus;
    private int deviceType;
    private String invaildTime;
    private long invaildTimeTs;
    private String lastConnTime;
    private long lastConnTimeTs;
    private String lastOfflineTime;
    private long lastOfflineTimeTs;
    private String locateType;
    private String logoImage;
    private String networkType;
    private String ownerUid;
    private String phone;
    private String productName;
    private String protocol;
    private String shareCode;
    private String signalStrength;
    private String sn;
    private int status;
    private String uid;
    private String userName;
    private boolean selected;
    /**
     * Defaults to true, unlike the other booleans, so a new model counts as enabled until
     * setEnabled(false) is called.
     */
    private boolean enabled = true;
    private String bindingCode;
    private int defaultLogoResId;
    /**
     * isNative starts at 1 and isMatter at 0, so a freshly built model reads as native and
     * non-Matter until changed.
     */
    private int isNative = 1;
    private int isMatter = 0;
    /**
     * Written by two setters: setQuecMatterMeta stores it as is, while setMatterMeta also derives
     * nodeIdStr and extraData on it; getQuecMatterMeta and getMatterMeta both return this same
     * field.
     */
    private QuecMatterMeta quecMatterMeta;
    private QuecMatterInfo matterInfo;
    private int bindMode;//绑定方式 自绑：0 他人分享：1 本地发现：2 子设备：3
    private int onlineChannelState; //上线状态 包括初始化0,wifi上线1,云端上线2
    private boolean lowPowerStatus;//是否低功耗在线 true 是 false 否
    private long lowPowerAlive;//非低功耗在线时(lowPowerOnline=false)保活时间 second 单位秒
    private long planId;//方案ID 设备接入方案的唯一标识 当ICCID未绑定租户的方案时该值为-1
    /**
     * Only toString reads this flag; isShared() ignores it and decides from shareCode instead.
     */
    private boolean isShared;//是否是分享设备
    private String deviceTag;//顶栏标签
    private String gdid;//群组id
    private String dgid;
    private String groupName;//群组名称
    private int groupDeviceDeviceNum;//群组包含设备的数量
    private int groupState;//群组状态 1 在线，2 部分在线，3 离线
    private boolean aiCapabilityStatus;//AI能力状态 true 在线 false 离线
    private int bindStatus;//绑定状态 0=已绑定 1=未绑定 2=已绑定，未连接过 3=有主，不可绑定
    private String fid;
    private String frid;
    private boolean isCommonUsed;//是否常用设备
    private String roomName;//房间名称
    private QuickOperationSettingsBean quickOperationSettings;

    /**
     * 需要接口返回的字段 End
     **/

    public QuecDeviceModel() {

    }

    /**
     * Fills just the two identity keys, which is enough to build a probe object for equals or
     * hashCode lookups against stored models.
     */
    public QuecDeviceModel(String pk, String dk) {
        this.productKey = pk;
        this.deviceKey = dk;
    }

    /**
     * Two models are equal when their class, product key and device key all match; using getClass
     * rather than instanceof means a subclass instance never equals a plain one. This object's
     * productKey and deviceKey must be non-null, since equals is called on them; null keys on the
     * other object simply give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        QuecDeviceModel key = (QuecDeviceModel) obj;
        return productKey.equals(key.productKey) && deviceKey.equals(key.deviceKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same two keys that equals compares, so equal models share a hash;
        // Objects.hash accepts nulls, so this works even when a key is unset.
        return Objects.hash(productKey, deviceKey);
    }

    public String getAccessType() {
        return accessType;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getBindingkey() {
        return bindingkey;
    }

    public String getRandom() {
        return random;
    }

    public int getCapabilitiesBitmask() {
        return capabilitiesBitmask;
    }

    /**
     * Decided entirely by CapabilityChecker from the bitmask and the verified string; no other
     * field is consulted.
     */
    public boolean isBleBindState() {
        return CapabilityChecker.isTypeFiveAllowed(capabilitiesBitmask, verified);
    }

    /**
     * Takes the same two inputs as isBleBindState but applies a different CapabilityChecker rule.
     */
    public boolean isOnlyBle() {
        return CapabilityChecker.isTypeFourAllowed(capabilitiesBitmask, verified);
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getVerified() {
        return verified;
    }

    public boolean isVerified() {
        // Null or empty gives false, "0" gives false, and any other text, such as "1", gives true;
        // the raw string is still available through getVerified.
        return TextUtils.isEmpty(verified) ? false : !"0".equals(verified);
    }

    public long getBtLastUseTime() {
        return btLastUseTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getIp() {
        return ip;
    }

    public long getPort() {
        return port;
    }

    public long getVersion() {
        return version;
    }

    public String getFirstItemCode() {
        return firstItemCode;
    }

    public String getFirstItemName() {
        return firstItemName;
    }

    public String getSecondItemCode() {
        return secondItemCode;
    }

    public String getSecondItemName() {
        return secondItemName;
    }

    public boolean isLowPowerProduct() {
        return lowPowerProduct;
    }

    public String getLowPowerCache() {
        return lowPowerCache;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public long getActiveTimeTs() {
        return activeTimeTs;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getBindType() {
        return bindType;
    }

    public String getBtPwd() {
        return btPwd;
    }

    public String getDeviceBindTime() {
        return deviceBindTime;
    }

    public long getDeviceBindTimeTs() {
        return deviceBindTimeTs;
    }

    public String getDeviceCreateTime() {
        return deviceCreateTime;
    }

    public long getDeviceCreateTimeTs() {
        return deviceCreateTimeTs;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getInvaildTime() {
        return invaildTime;
    }

    public long getInvaildTimeTs() {
        return invaildTimeTs;
    }

    public String getLastConnTime() {
        return lastConnTime;
    }

    public long getLastConnTimeTs() {
        return lastConnTimeTs;
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public long getLastOfflineTimeTs() {
        return lastOfflineTimeTs;
    }

    public String getLocateType() {
        return locateType;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductName() {
        return productName;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the live map, so entries a caller adds show up in this model and in toString.
     */
    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public boolean isBlePanelClose() {
        return isBlePanelClose;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public int getUserConfirmStatus() {
        return userConfirmStatus;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getBindingCode() {
        return bindingCode;
    }

    public int getDefaultLogoResId() {
        return defaultLogoResId;
    }

    public int getIsNative() {
        return isNative;
    }

    public QuecMatterMeta getQuecMatterMeta() {
        return quecMatterMeta;
    }

    public QuickOperationSettingsBean getQuickOperationSettings() {
        return quickOperationSettings;
    }

    public int getBindMode() {
        return bindMode;
    }

    public int getOnlineChannelState() {
        return onlineChannelState;
    }

    public boolean isLowPowerStatus() {
        return lowPowerStatus;
    }

    public long getLowPowerAlive() {
        return lowPowerAlive;
    }

    public long getPlanId() {
        return planId;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public String getGdid() {
        return gdid;
    }

    public String getDgid() {
        return dgid;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupDeviceDeviceNum() {
        return groupDeviceDeviceNum;
    }

    public int getGroupState() {
        return groupState;
    }

    public boolean isAiCapabilityStatus() {
        return aiCapabilityStatus;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public boolean isShared() {
        // True when shareCode is non-null and non-empty: "abc" gives true and "" gives false. The
        // isShared field written by setShared plays no part.
        return !TextUtils.isEmpty(getShareCode());
    }

    public String getRoomName() {
        return roomName;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /**
     * productKey is half of the identity used by equals, hashCode and getChannelId. Changing it
     * while the model sits in a HashSet, or is a HashMap key, leaves it filed under the old hash.
     */
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * The same identity rule as for setProductKey applies to the device key.
     */
    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setBindingkey(String bindingkey) {
        this.bindingkey = bindingkey;
    }

    public String getChannelId() {
        // Joins the two identity keys with an underscore: product "p1" and device "d1" give
        // "p1_d1". An unset key appears as the text "null".
        return productKey + "_" + deviceKey;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setCapabilitiesBitmask(int capabilitiesBitmask) {
        this.capabilitiesBitmask = capabilitiesBitmask;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Changing this alters isVerified, isBleBindState and isOnlyBle at once.
     */
    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setBtLastUseTime(long btLastUseTime) {
        this.btLastUseTime = btLastUseTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setFirstItemCode(String firstItemCode) {
        this.firstItemCode = firstItemCode;
    }

    public void setFirstItemName(String firstItemName) {
        this.firstItemName = firstItemName;
    }

    public void setSecondItemCode(String secondItemCode) {
        this.secondItemCode = secondItemCode;
    }

    public void setSecondItemName(String secondItemName) {
        this.secondItemName = secondItemName;
    }

    public void setLowPowerProduct(boolean lowPowerProduct) {
        this.lowPowerProduct = lowPowerProduct;
    }

    public void setLowPowerCache(String lowPowerCache) {
        this.lowPowerCache = lowPowerCache;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes made through either
     * reference are shared.
     */
    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    public void setBlePanelClose(boolean blePanelClose) {
        isBlePanelClose = blePanelClose;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public void setUserConfirmStatus(int userConfirmStatus) {
        this.userConfirmStatus = userConfirmStatus;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveTimeTs(long activeTimeTs) {
        this.activeTimeTs = activeTimeTs;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setBtPwd(String btPwd) {
        this.btPwd = btPwd;
    }

    public void setDeviceBindTime(String deviceBindTime) {
        this.deviceBindTime = deviceBindTime;
    }

    public void setDeviceBindTimeTs(long deviceBindTimeTs) {
        this.deviceBindTimeTs = deviceBindTimeTs;
    }

    public void setDeviceCreateTime(String deviceCreateTime) {
        this.deviceCreateTime = deviceCreateTime;
    }

    public void setDeviceCreateTimeTs(long deviceCreateTimeTs) {
        this.deviceCreateTimeTs = deviceCreateTimeTs;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setInvaildTime(String invaildTime) {
        this.invaildTime = invaildTime;
    }

    public void setInvaildTimeTs(long invaildTimeTs) {
        this.invaildTimeTs = invaildTimeTs;
    }

    public void setLastConnTime(String lastConnTime) {
        this.lastConnTime = lastConnTime;
    }

    public void setLastConnTimeTs(long lastConnTimeTs) {
        this.lastConnTimeTs = lastConnTimeTs;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public void setLastOfflineTimeTs(long lastOfflineTimeTs) {
        this.lastOfflineTimeTs = lastOfflineTimeTs;
    }

    public void setLocateType(String locateType) {
        this.locateType = locateType;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Drives isShared(): a non-empty code marks the device as shared.
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
    }

    public void setDefaultLogoResId(int defaultLogoResId) {
        this.defaultLogoResId = defaultLogoResId;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public int getIsMatter() {
        return isMatter;
    }

    public void setIsMatter(int isMatter) {
        this.isMatter = isMatter;
    }

    public QuecMatterInfo getMatterInfo() {
        return matterInfo;
    }

    public void setMatterInfo(QuecMatterInfo matterInfo) {
        this.matterInfo = matterInfo;
    }

    /**
     * Stores the meta without touching nodeIdStr or extraData; use setMatterMeta when those should
     * be filled.
     */
    public void setQuecMatterMeta(QuecMatterMeta quecMatterMeta) {
        this.quecMatterMeta = quecMatterMeta;
    }

    public void setQuickOperationSettings(QuickOperationSettingsBean quickOperationSettings) {
        this.quickOperationSettings = quickOperationSettings;
    }

    public void setBindMode(int bindMode) {
        this.bindMode = bindMode;
    }

    public void setOnlineChannelState(int onlineChannelState) {
        this.onlineChannelState = onlineChannelState;
    }

    public void setLowPowerStatus(boolean lowPowerStatus) {
        this.lowPowerStatus = lowPowerStatus;
    }

    public void setLowPowerAlive(long lowPowerAlive) {
        this.lowPowerAlive = lowPowerAlive;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setDgid(String dgid) {
        this.dgid = dgid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDeviceDeviceNum(int groupDeviceDeviceNum) {
        this.groupDeviceDeviceNum = groupDeviceDeviceNum;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public void setAiCapabilityStatus(boolean aiCapabilityStatus) {
        this.aiCapabilityStatus = aiCapabilityStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    /**
     * Deprecated alias that reads the same productKey field as getProductKey.
     */
    @Deprecated
    public String getPk() {
        return productKey;
    }

    @Deprecated
    public String getDk() {
        return deviceKey;
    }

    /**
     * Deprecated alias of setProductKey, with the same effect on identity and hashing.
     */
    @Deprecated
    public void setPk(String pk) {
        this.productKey = pk;
    }

    @Deprecated
    public void setDk(String dk) {
        this.deviceKey = dk;
    }

    public QuecMatterMeta getMatterMeta() {
        return quecMatterMeta;
    }

    /**
     * Enriches the caller's meta object in place rather than a copy: nodeIdStr receives the text
     * of nodeId, and extraData receives extra parsed as JSON into QuecMatterExtra.
     */
    public void setMatterMeta(QuecMatterMeta quecMatterMeta) {
        // Assigned before the null check, so passing null clears any previous meta, and the
        // derivations below run only for a non-null meta.
        this.quecMatterMeta = quecMatterMeta;
        if (quecMatterMeta != null) {
            // Recomputed on every call, so it reflects nodeId at the moment of setting, not any
            // later change to it.
            quecMatterMeta.nodeIdStr = String.valueOf(quecMatterMeta.nodeId);
            try {
                // A parse failure is swallowed, so malformed extra leaves extraData as it was
                // while the meta stays stored. A null extra makes Gson return null, which is
                // stored here.
                quecMatterMeta.extraData = new Gson().fromJson(quecMatterMeta.extra, QuecMatterExtra.class);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 是否常用设备
     *
     * @return 是否常用设备
     */
    public boolean isCommonUsed() {
        return isCommonUsed;
    }

    public void setCommonUsed(boolean commonUsed) {
        isCommonUsed = commonUsed;
    }

    /**
     * 房间名称
     *
     * @param roomName 房间名称
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String toString() {
        // Prints most fields, with strings in single quotes. dgid, groupName and
        // quickOperationSettings are left out, and isShared shows the raw field, not the
        // shareCode-based result.
        return "QuecDeviceModel{" +
                "accessType='" + accessType + '\'' +
                ", productKey='" + productKey + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                ", bindingkey='" + bindingkey + '\'' +
                ", random='" + random + '\'' +
                ", capabilitiesBitmask=" + capabilitiesBitmask +
                ", onlineStatus=" + onlineStatus +
                ", channelType=" + channelType +
                ", connectStatus=" + connectStatus +
                ", verified='" + verified + '\'' +
                ", btLastUseTime=" + btLastUseTime +
                ", deviceName='" + deviceName + '\'' +
                ", productIcon='" + productIcon + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", version=" + version +
                ", firstItemCode='" + firstItemCode + '\'' +
                ", firstItemName='" + firstItemName + '\'' +
                ", secondItemName='" + secondItemName + '\'' +
                ", secondItemCode='" + secondItemCode + '\'' +
                ", lowPowerProduct=" + lowPowerProduct +
                ", lowPowerCache='" + lowPowerCache + '\'' +
                ", extras=" + extras +
                ", isBlePanelClose=" + isBlePanelClose +
                ", upgradeStatus=" + upgradeStatus +
                ", userConfirmStatus=" + userConfirmStatus +
                ", activeTime='" + activeTime + '\'' +
                ", activeTimeTs=" + activeTimeTs +
                ", authCode='" + authCode + '\'' +
                ", authKey='" + authKey + '\'' +
                ", bindType='" + bindType + '\'' +
                ", btPwd='" + btPwd + '\'' +
                ", deviceBindTime='" + deviceBindTime + '\'' +
                ", deviceBindTimeTs=" + deviceBindTimeTs +
                ", deviceCreateTime='" + deviceCreateTime + '\'' +
                ", deviceCreateTimeTs=" + deviceCreateTimeTs +
                ", deviceStatus='" + deviceStatus + '\'' +
                ", deviceType=" + deviceType +
                ", invaildTime='" + invaildTime + '\'' +
                ", invaildTimeTs=" + invaildTimeTs +
                ", lastConnTime='" + lastConnTime + '\'' +
                ", lastConnTimeTs=" + lastConnTimeTs +
                ", lastOfflineTime='" + lastOfflineTime + '\'' +
                ", lastOfflineTimeTs=" + lastOfflineTimeTs +
                ", locateType='" + locateType + '\'' +
                ", logoImage='" + logoImage + '\'' +
                ", networkType='" + networkType + '\'' +
                ", ownerUid='" + ownerUid + '\'' +
                ", phone='" + phone + '\'' +
                ", productName='" + productName + '\'' +
                ", protocol='" + protocol + '\'' +
                ", shareCode='" + shareCode + '\'' +
                ", signalStrength='" + signalStrength + '\'' +
                ", sn='" + sn + '\'' +
                ", status=" + status +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", selected=" + selected +
                ", enabled=" + enabled +
                ", bindingCode='" + bindingCode + '\'' +
                ", defaultLogoResId=" + defaultLogoResId +
                ", isNative=" + isNative +
                ", isMatter=" + isMatter +
                ", quecMatterMeta=" + quecMatterMeta +
                ", matterInfo=" + matterInfo +
                ", bindMode=" + bindMode +
                ", onlineChannelState=" + onlineChannelState +
                ", lowPowerStatus=" + lowPowerStatus +
                ", lowPowerAlive=" + lowPowerAlive +
                ", planId=" + planId +
                ", isShared=" + isShared +
                ", deviceTag='" + deviceTag + '\'' +
                ", gdid='" + gdid + '\'' +
                ", groupDeviceDeviceNum=" + groupDeviceDeviceNum +
                ", groupState=" + groupState +
                ", aiCapabilityStatus=" + aiCapabilityStatus +
                ", bindStatus=" + bindStatus +
                ", fid='" + fid + '\'' +
                ", frid='" + frid + '\'' +
                ", isCommonUsed=" + isCommonUsed +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    /**
     * Int codes 0 to 3 for connection progress, kept as plain constants rather than an enum, so
     * connectStatus accepts any int and callers compare it against these.
     */
    public static final class ConnectStatus {
        /**
         * 待连接
         */
        public static final int WaitConnect = 0;

        /**
         * 连接中
         */
        public static final int Connecting = 1;

        /**
         * 已连接
         */
        public static final int ConnectSuccess = 2;

        /**
         * 连接失败
         */
        public static final int ConnectFailure = 3;
    }
}
