package com.galrenex.app.device.deviceservice;

import tsl.ProductTslCallback;
import tsl.TslValueCallback;

import android.content.Context;

import app.network.api.Callback2;

import com.galrenex.app.device.bean.QuecBatchControlDeviceModel;
import com.galrenex.app.device.bean.BatchDeleteCloudTiming;
import com.galrenex.app.device.bean.BindingPureBtDeviceParam;
import com.galrenex.app.device.bean.CloudTiming;
import com.galrenex.app.device.bean.CloudTimingList;
import com.galrenex.app.device.bean.DeviceAssociationBean;
import com.galrenex.app.device.bean.DeviceChartListBean;
import com.galrenex.app.device.bean.DeviceCodeList;
import com.galrenex.app.device.bean.DeviceCompareBean;
import com.galrenex.app.device.bean.DeviceDisassociationBean;
import com.galrenex.app.device.bean.PureBtDeviceBean;
import com.galrenex.app.device.bean.TrackBean;
import com.galrenex.app.device.bean.UnbindingDeviceBean;
import com.galrenex.app.device.bean.UpdateGroup;
import com.galrenex.app.device.bean.UpgradeDeviceBean;
import com.galrenex.app.device.bean.UpgradePlan;
import com.galrenex.app.device.param.AddDeviceParam;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;

import java.util.List;
import java.util.Map;

/**
 * 设备服务接口
 */

@Deprecated
public interface IDevService {

    /**
     * 方案id查询自定义面板版本和资源路径
     *
     * @param productKey
     * @param panelId
     * @param language
     * @param region
     * @param version
     * @param platform
     * @param callback
     */
    void queryProductPanelPath(String productKey, String panelId, String language, String region, String version,String platform, Callback2 callback);

    /**
     * Map form of the overload above. Every request field travels as a String pair, so numeric
     * values must be turned into text by the caller.
     */
    void queryProductPanelPath(Map<String,String> map, Callback2 callback);

    /**
     * 方案id查询自定义面板版本和资源路径
     *
     * @param productKey
     * @param panelId
     * @param version
     * @param callback
     */
    void queryAvailablePanelVersionById(String productKey, int version, String panelId, String deviceId, int producttype, Callback2 callback);

    /**
     * Map form of the overload above. The typed overload takes version and producttype as int, but
     * here they must be passed as strings. Like every method in this interface, the answer comes
     * back through the given Callback2.
     */
    void queryAvailablePanelVersionById(Map<String,String> map, Callback2 callback);

    /**
     * 回调出product信息
     *
     * @param productKey
     * @param callback
     */
    void getProductDescription(String productKey, Callback2 callback);


    /**
     * 获取产品Tsl信息
     *
     * @param productKey
     * @param deviceName
     * @param DeviceId
     * @param deviceKey
     * @param callback
     */
    @Deprecated
    void getProductTSLValueWithProductKey(Context context, String productKey, String deviceName, String DeviceId, String deviceKey, Callback2 callback);

    /**
     * Unlike the deprecated overload, this takes no Context and no Callback2, so results can only
     * reach the caller through the given TslValueCallback. cmds and cmdsTypes are passed as two separate
     * lists, so callers decide how they line up.
     */
    void getProductTSLValueWithProductKey(String productKey, String deviceName, String DeviceId, String deviceKey, List<String> cmds, List<String> cmdsTypes, TslValueCallback callback);

    /**
     * 获取产品Tsl信息
     *
     * @param productKey
     * @param callback
     */
    void queryProductTSL(String productKey, Callback2 callback);

    /**
     * 获取业务属性名称
     */
    void queryBusinessAttributes(List<String> cmdTypes, String deviceProductKey, String deviceSerial, List<String> cmds, String language, String whilteType, Callback2 callback);
    /**
     * Takes the same arguments as queryBusinessAttributes plus a leading Context. The whilteType
     * parameter name is kept as it stands, so callers matching by name must use that spelling.
     */
    void queryBusinessAttributesWithCache(Context c, List<String> cmdTypes, String deviceProductKey, String deviceSerial, List<String> cmds, String language, String whilteType, Callback2 callback);

    /**
     * Same product key and callback as queryProductTSL, with a Context added in front. Switching
     * between the two changes the call shape, so it is not a drop-in swap.
     */
    void queryProductTSLWithCache(Context context, String productKey, Callback2 callback);


    /**
     * Android查询项目面板的语言
     *
     * @param productKey
     * @param projectId
     * @param callback
     */
    void getQueryProductPanelLanguage(String productKey, String projectId, Callback2 callback);


    /**
     * 根据产品key从本地获取产品业务属性
     *
     * @param oemProductKey
     */
    void getProductTSLFromLocalCache(String oemProductKey, ProductTslCallback taskCallBack);

    /**
     * 根据产品key获取产品业务属性
     *
     * @param oemProductKey
     */
    void getProductTSLWithCache(String oemProductKey, ProductTslCallback taskCallBack);

    /**
     * 绑定蓝牙设备
     *
     * @param callback
     */
    void bindDeviceByBlueTooth(String productKey, String deviceName, String mac, String categoryKey, Callback2 callback);

    /**
     * 查询设备信息
     *
     * @param productKey
     * @param deviceName
     * @param categoryKey
     * @param callback
     */
    void getDeviceInfoByBinding(String productKey, String deviceName, String categoryKey, Boolean cshit, Callback2 callback);

    /**
     * Shorter overload with no categoryKey and no flag. In the longer form cshit is a boxed
     * Boolean, so null is a legal argument there, while this form takes no flag at all.
     */
    void getDeviceInfoByBinding(String productKey, String deviceName, Callback2 callback);

    /**
     * Same leading productKey, deviceName and categoryKey as the longer getDeviceInfoByBinding
     * overload, but it returns its result through Callback2 as a separate call.
     */
    void bindDeviceSn(String productKey, String deviceName, String categoryKey, Callback2 callback);

    /**
     * ssid and pwd are passed as plain strings beside the product key and serial. The overloads
     * further down add either a country or a capability value after pwd.
     */
    void bindDeviceByWifi(String productKey, String deviceSerial, String ssid, String pwd, Callback2 callback);

    /**
     * capabilities is a plain int placed before the callback. It is a separate method rather than
     * an overload, so it cannot be confused with the int country form of bindDeviceByWifi.
     */
    void bindDeviceByWifiWithCapabilitiesBitmask(String productKey, String deviceSerial, String ssid, String pwd, int capabilities,Callback2 callback);

    /**
     * 解绑设备
     *
     * @param callback
     */
    void unBindDevice(String productKey, String deviceSerial, Callback2 callback);

    /**
     * This overload identifies the device by deviceName rather than deviceSerial. It also adds a
     * primitive boolean shit, a categoryKey and a deviceId, so the flag can never be null here,
     * unlike cshit in getDeviceInfoByBinding.
     */
    void unBindDevice(String productKey, String deviceName, boolean shit, String categoryKey, String deviceId, Callback2 callback);

    /**
     * Differs from the first bindDeviceByWifi only by the trailing int country. Dropping that
     * argument silently selects the other overload instead of failing to compile.
     */
    void bindDeviceByWifi(String productKey, String deviceSerial, String ssid, String pwd, int country, Callback2 callback);

    /**
     * 随机数据加密
     *
     * @param productKey
     * @param deviceSerial
     * @param hexData
     * @param deviceSecret
     * @param callback
     */
    void randomDataEncryption(String productKey, String deviceSerial, String hexData, String deviceSecret, Callback2 callback);

    /**
     * 线上配网免配网的升级面板查询
     *
     * @param callback
     */
    void getCheckOemAppVersion(String appVersion, String oemAppKey, String panelVersion, Callback2 callback);



    /**
     * 清除设备已完成提示
     *
     * @param data
     * @param callback
     */
    void closeFinishTips(String data, String tag1, Callback2 callback);

    /**
     * 获取要固定设备的定时列表
     *
     * @param data
     * @param callback
     */
    void getCronJobList(CloudTimingList data, Callback2 callback);

    /**
     * 获取固件升级的状态
     *
     * @param data
     * @param callback
     */
    @Deprecated
    void getUpgradeStatus(String data, String tag1, Callback2 callback);

    /**
     * 获取设备的设备组
     *
     * @param data
     * @param callback
     */
    void queryGroupListByDevice(String data, String tag1, Callback2 callback);

    /**
     * 根据设备Key查询设备
     * @param productKey
     * @param deviceSerial
     * @param callback
     */
    void queryDeviceInfo(String productKey, String deviceSerial,String deviceKey, Callback2 callback);

    /**
     * 查询ota是否遗漏的ota信息
     * @param productKey
     * @param deviceKey
     * @param callback
     */
    void queryFetchPlan(String productKey, String deviceKey, Callback2 callback);

    /**
     * 添加定时器
     *
     * @param data
     * @param callback
     */
    void addCornJob(CloudTiming data, Callback2 callback);

    /**
     * 设置定时器
     *
     * @param data
     * @param callback
     */
    void setCronJob(CloudTiming data, Callback2 callback);

    /**
     * 共享设备信息
     *
     * @param deviceId
     * @param productKey
     * @param shareNickName
     * @param shareNum
     * @param lifeTime
     * @param callback
     */
    void shareDeviceInfo(long deviceId, String productKey, String shareNickName, int shareNum, long lifeTime, Callback2 callback);

    /**
     * 共享实体分组信息
     *
     * @param groupId
     * @param shareNickName
     * @param shareNum
     * @param lifeTime
     * @param callback
     */
    void shareGroupInfo(long groupId, String shareNickName, int shareNum, long lifeTime, Callback2 callback);

    /**
     * 删除实体分组信息
     *
     * @param deviceId
     * @param callback
     */
    void deleteDeviceGroup(String deviceId, Callback2 callback);

    /**
     * 添加设备到实体分组
     *
     * @param groupId
     * @param deviceName
     * @param callback
     */
    void addDeviceToGroup(String groupId, List<AddDeviceParam> deviceName, Callback2 callback);

    /**
     * 删除实体分组中的设备
     *
     * @param groupId
     * @param SerialList
     * @param callback
     */
    void deleteDeviceToGroup(String groupId, List<AddDeviceParam> SerialList, Callback2 callback);

    /**
     * 用户修改共享设备分组名称
     *
     * @param name
     * @param newName
     * @param callback
     */
    void shareUserSetDeviceGroupName(String name, String newName, Callback2 callback);

    /**
     * 用户取消共享设备分组
     *
     * @param name
     * @param callback
     */
    void shareUserUnshare(String name, Callback2 callback);

    /**
     * 用户修改共享设备的名称
     *
     * @param name
     * @param newName
     * @param callback
     */
    void shareUserSetDeviceName(String name, String productKey, String deviceKey, String newName, Callback2 callback);

    /**
     * 用户取消共享设备
     *
     * @param serial
     * @param callback
     */
    void owerUserUnshare(String serial, Callback2 callback);

    /**
     * 设备的定时列表
     *
     * @param data
     * @param callback
     */
    void getCronJobInfo(String data, Callback2 callback);

    /**
     * 设备的定时批量删除
     *
     * @param data
     * @param callback
     */
    void batchDeleteCronJob(BatchDeleteCloudTiming data, Callback2 callback);

    /**
     * 获取分组下的设备列表
     *
     * @param pageNum
     * @param pageSize
     * @param groupId
     * @param callback
     */
    void getDeviceListByNotInDeviceGroup(int pageNum, int pageSize, String groupId, Callback2 callback);

    /**
     * 接受共享分组中的设备
     *
     * @param serial
     * @param callback
     */
    void acceptShareDevice(String serial, String code, Callback2 callback);


    /**
     * 修改设备昵称
     *
     * @param serial
     * @param callback
     */
    void changeShareDeviceName(String serial, String shareNickName, Callback2 callback);

    /**
     * 修改设备信息
     *
     * @param productKey
     * @param deviceKey
     * @param newName
     * @param callback
     */
    void changeDeviceInfo(String productKey, String deviceKey, String newName, Callback2 callback);


    /**
     * 查询用户下面的设备列表,
     *
     * @param userId
     * @param pageNum
     * @param callback
     */
    void queryUserDeviceList(String userId, int pageNum, int pageSize, Callback2 callback);

    /**
     * 查询用户下面的设备列表,
     *
     * @param userId
     * @param pageNum
     * @param callback
     */
    void queryUserDeviceListV2(String userId, boolean deviceShareList, String chooseType, String searchText, int pageNum, int pageSize, Callback2 callback);

    /**
     * 查询用户下面的设备分组列表
     *
     * @param pageNum
     * @param callback
     */
    void queryDeviceGroupList(int pageNum, int pageSize, Callback2 callback);

    /**
     * 查询用户下面的设备分组信息
     *
     * @param data
     * @param callback
     */
    void queryDeviceGroup(String data, Callback2 callback);

    /**
     * 修改实体分组
     *
     * @param data
     * @param callback
     */
    void updateDeviceGroup(UpdateGroup data, Callback2 callback);


    /**
     * 查询用户共享的设备分组列表
     *
     * @param data
     * @param callback
     */
    void queryAcceptSharedDeviceGroup(String data, Callback2 callback);

    /**
     * 接受共享的设备分组
     *
     * @param groupId
     * @param data
     */
    void acceptDeviceGroupShare(String groupId, Callback2 data);


    /**
     * 查询共享的设备组用户列表
     *
     * @param groupId
     * @param callback
     */
    void deviceGroupShareUserList(String groupId, Callback2 callback);

    /**
     * 添加新的分组、
     *
     * @param data
     * @param callback
     */
    void addDeviceGroup(String data, Callback2 callback);

    /**
     * @param goupId
     * @param data
     * @param callback
     */
    void batchControlDevice(String goupId, List<QuecBatchControlDeviceModel> data, int pageNum, final int pageSize, int isLazy, int extId, int delayTime, Callback2 callback);

    /**
     * @param goupId
     * @param data
     * @param callback
     */
    void batchUnbindingDevice(String goupId, List<UnbindingDeviceBean> data, Callback2 callback);

    /**
     * 添加自动升级管理
     *
     * @param serialNum
     * @param callback
     */
    @Deprecated
    void addDeviceUpgrade(String serialNum, List<AddDeviceParam> param, Callback2 callback);

    /**
     * 删除自动升级管理
     *
     * @param serialNum
     * @param callback
     */
    @Deprecated
    void deleteDeviceUpgrade(String serialNum, List<AddDeviceParam> param, Callback2 callback);

    /**
     * 查询自动升级计划的设备
     *
     * @param callback
     */
    @Deprecated
    void getUpgradeDeviceList(String requestData, int pageNum, int pageSize, Callback2 callback);

    /**
     * 查询自动升级计划的设备
     *
     * @param callback
     */
    @Deprecated
    void getUpgradePlanDeviceList(String requestData, int pageNum, int pageSize, Callback2 callback);

    /**
     * 用户设置自动升级的开关
     *
     * @param requestData
     * @param callback
     */
    @Deprecated
    void setUserDeviceUpgradeSwitch(boolean requestData, Callback2 callback);

    /**
     * 用户获取自动升级的开关
     *
     * @param callback
     */
    @Deprecated
    void getUserDeviceUpgradeSwitch(Callback2 callback);

    /**
     * 用户查询是否有升级的设备
     *
     * @param requestData
     * @param callback
     */
    @Deprecated
    void getUserIsHaveDeviceUpgrade(String requestData, Callback2 callback);

    /**
     * 用户确认升级计划
     *
     * @param planId
     * @param callback
     */
    @Deprecated
    void userConfirmUpgrade(UpgradePlan planId, Callback2 callback);


    /**
     * 获取产品下推荐面板
     *
     * @param pk
     * @param callback
     */
    void getAppPanelI18n(String pk, Callback2 callback);

    /**
     * 获取产品的定时任务数量限制
     *
     * @param map
     * @param callback
     */
    void getProductCornJobLimit(String map, Callback2 callback);

    /**
     * 获取网关下的子设备列表
     *
     * @param gatewayDeviceSerial
     * @param gatewayProductKey
     * @param pageNum
     * @param pageSize
     */
    void getGatewayChildList(String gatewayDeviceSerial, String gatewayProductKey, int pageNum, int pageSize, Callback2 callback);

    /**
     * 获取网关下的子设备列表
     *
     * @param gatewayDeviceSerial
     * @param gatewayProductKey
     * @param pageNum
     * @param pageSize
     */
    void getGatewayChildListWithCache(String gatewayDeviceSerial, String gatewayProductKey, int pageNum, int pageSize, Callback2 callback);

    /**
     * 获取设备组下的设备列表
     *
     * @param groupId
     * @param map
     * @param pageNum
     * @param pageSize
     */
    void getGroupDeviceList(String groupId, String map, int pageNum, int pageSize, Callback2 callback);

    /**
     * 批量提交批量升级信息
     *
     * @param map
     * @param callback
     */
    @Deprecated
    void userBatchConfirmUpgradeWithList(List<UpgradePlan> map, Callback2 callback);

    /**
     * 查询设备的共享用户列表
     *
     * @param productKey
     * @param deviceName
     * @param callback
     */
    void getDeviceShareUserList(String productKey, String deviceName, Callback2 callback);

    /**
     * 获取目标版本高于当前版本的升级计划
     *
     * @param productKey
     * @param deviceName
     * @param callback
     */
    @Deprecated
    void getDeviceUpgradePlan(String productKey, String deviceName, Callback2 callback);

    /**
     * 获取静默升级单个升级详细信息
     *
     * @param productKey
     * @param deviceName
     * @param callback
     */
    void getLatestUpgradeDetails(String productKey, String deviceName, Callback2 callback);

    /**
     * 根据升级计划获取升级详细信息
     *
     * @param productKey
     * @param deviceKey
     * @param planId
     * @param callback
     */
    void getUpgradeDetailsByPlanId(String productKey, String deviceKey, String planId, Callback2 callback);

    /**
     * 获取升级详情
     *
     * @param productKey
     * @param callback
     */
    @Deprecated
    void getBatchUpgradeDetailsWithList(List<UpgradeDeviceBean> productKey, Callback2 callback);

    /**
     * 查询设备事件列表
     *
     * @param productKey
     * @param callback
     */
    void listDeviceEvent(List<String> productKey, String deviceKeyList, String tsl, long startTime, long endTime,
                         final int pageSize, final int pageNumber, Callback2 callback);

    /**
     * 查询离线提醒功能信息
     *
     * @param productKey
     * @param deviceName
     * @param callback
     */
    void getOfflineReminderInfo(String productKey, String deviceName, Callback2 callback);

    /**
     * 更新离线提醒功能信息
     *
     * @param productKey
     * @param deviceName
     * @param callback
     */
    void setOfflineReminder(int subtype, String productKey, String deviceName, Callback2 callback);

    /**
     * Takes only a share code, exactly like cancelShareByReceiver. The owner or receiver side is
     * chosen by which method is called, not by any argument, so the compiler cannot catch a call
     * to the wrong one.
     */
    void cancelShareByOwner(String shareCode, Callback2 callback);

    /**
     * Receiver counterpart of cancelShareByOwner, with an identical signature. Pick the method
     * that matches the caller's role.
     */
    void cancelShareByReceiver(String shareCode, Callback2 callback);

    /**
     * planNum is a String while versionState is a primitive int. Both go with productKey and
     * deviceName, not a deviceKey.
     */
    void reportUpgradeStatus(String productKey, String deviceName, String planNum, int versionState, Callback2 callback);

    /**
     * Takes a list of PureBtDeviceBean, so several devices can be sent in one call.
     */
    void getPureBtResetCredentials(List<PureBtDeviceBean> pureBtDeviceBean, Callback2 callback);

    /**
     * The only method in this interface that reports through QuecSimpleCallBack instead of
     * Callback2, so an existing Callback2 handler cannot be passed here.
     */
    void bindDeviceByPureBt(BindingPureBtDeviceParam pureParam, QuecSimpleCallBack callback);

    /**
     * Deprecated. It is addressed by productKey and deviceName, like its setter
     * setAutoUpgradeSwitch below.
     */
    @Deprecated
    void getAutoUpgradeSwitch(String productKey, String deviceName, Callback2 callback);

    /**
     * Deprecated. actionId is passed as a String, not as a boolean switch value.
     */
    @Deprecated
    void setAutoUpgradeSwitch(String productKey, String deviceName, String actionId, Callback2 callback);

    /**
     * timeZone and timezoneType are both free strings, and nothing in this signature limits their
     * format. Note that the device is given as deviceKey plus deviceSerial.
     */
    void setDeviceTimeZone(String deviceKey, String deviceSerial, String timeZone, String timezoneType, Callback2 callback);

    /**
     * Reads back by the same deviceKey and deviceSerial pair that setDeviceTimeZone writes with.
     */
    void getDeviceTimeZone(String deviceKey, String deviceSerial, Callback2 callback);

    /**
     * The only argument is deviceSerial, with no product or device key beside it.
     */
    void deviceAssociationConfig(String deviceSerial, Callback2 callback);

    /**
     * The whole request is carried in one DeviceAssociationBean, unlike the deviceSerial-only
     * config call above.
     */
    void deviceAssociationWithList(DeviceAssociationBean request, Callback2 callback);

    /**
     * Counterpart of deviceAssociationWithList, taking a DeviceDisassociationBean instead of the
     * association bean.
     */
    void deviceDisassociation(DeviceDisassociationBean request, Callback2 callback);

    /**
     * The request is packed into a TrackBean rather than passed as separate arguments.
     */
    void getLocationHistory(TrackBean request, Callback2 callback);

    /**
     * Needs deviceKey, deviceSerial, deviceId and categoryKey together, all passed as strings.
     */
    void getDeviceAssociationInfo(String deviceKey, String deviceSerial, String deviceId, String categoryKey, Callback2 callback);

    /**
     * Takes a DeviceCompareBean, which holds all of the request parameters.
     */
    void getPropertyCompare(DeviceCompareBean request, Callback2 callback);

    /**
     * Takes a DeviceCodeList as its request, with the answer going to the Callback2.
     */
    void getPropertyDataList(DeviceCodeList request, Callback2 callback);

    /**
     * Takes a DeviceChartListBean as its request, with the answer going to the Callback2.
     */
    void getPropertyChartList(DeviceChartListBean request, Callback2 callback);
}
