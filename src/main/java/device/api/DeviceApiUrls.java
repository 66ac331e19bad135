/*
 * Builds the full request URLs for the end-user device endpoints, one static method per endpoint.
 * Each method joins a service prefix with a fixed path literal. Most prefixes come from a getter
 * on AccountManager.ServerConfig, such as quota, binding, device group, cep, data storage, i18n,
 * category or hub. A few methods instead join the raw baseUrl field with a literal that already
 * spells out the service segment. The class keeps no state and the methods have no call-order
 * rules, so callers may fetch any URL at any time.
 */
package device.api;

import app.config.AccountManager;

/**
 * The string is rebuilt on every call rather than cached, so each URL reflects whatever the
 * ServerConfig getter or field holds at that moment. For example, if getQuotaUrl() returns X,
 * getFetchPlanUrl() yields X followed by "/enduserapi/getFetchPlan". No slash is normalized, so a
 * prefix ending in "/" produces a doubled slash. Java string concatenation turns a null prefix
 * into the text "null" instead of throwing.
 */
public class DeviceApiUrls {

    /**
     * The quota-prefixed methods from here through closeFinishTipsUrl serve the upgrade-plan
     * calls. The exception is getUserDeviceUpgradeSwitchUrl, which takes its prefix from a
     * different getter.
     */
    public static String getBatchUpgradeDetailsUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/getBatchUpgradeDetails";
    }
    /**
     * Returns exactly the same string as getBatchUpgradeDetailsUrl, so callers of either method
     * reach the same "/enduserapi/v2/getBatchUpgradeDetails" path.
     */
    public static String getBatchUpgradeDetailsV2Url() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/getBatchUpgradeDetails";
    }
    public static String getFetchPlanUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/getFetchPlan";
    }
    public static String addDeviceUpgradeUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/addDeviceUpgrade";
    }
    public static String deleteDeviceUpgradeUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/deleteDeviceUpgrade";
    }
    public static String setAutoUpgradeSwitchUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/setAutoUpgradeSwitch";
    }
    public static String setUserDeviceUpgradeSwitchUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/setUserDeviceUpgradeSwitch";
    }
    public static String getUpgradeDeviceListUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/getUpgradeDeviceList";
    }
    public static String getUpgradeStatusUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/getUpgradeStatus";
    }
    public static String getUpgradeDetailsByPlanIdUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/getUpgradeDetailsByPlanId";
    }
    /**
     * The "v2" sits inside the path literal, not in the prefix, so the quota prefix is shared with
     * the unversioned endpoints above.
     */
    public static String userBatchConfirmUpgradeV2Url() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/userBatchConfirmUpgrade";
    }
    public static String reportUpgradeStatusUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/reportUpgradeStatus";
    }
    public static String getAutoUpgradeSwitchUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/getAutoUpgradeSwitch";
    }
    /**
     * Prefixed by getEndUserUrl() rather than getQuotaUrl(). A change to the quota prefix
     * therefore moves getAutoUpgradeSwitchUrl but not this endpoint.
     */
    public static String getUserDeviceUpgradeSwitchUrl() {
        return AccountManager.ServerConfig.getEndUserUrl() + "/enduserapi/getUserDeviceUpgradeSwitch";
    }

    public static String getDeviceUpgradePlanV2Url() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/getDeviceUpgradePlan";
    }
    public static String getDeviceUpgradeNumberUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/getDeviceUpgradeNumber";
    }
    public static String getHaveUpgradePlanDeviceListUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/v2/haveUpgradePlanDeviceList";
    }
    public static String closeFinishTipsUrl() {
        return AccountManager.ServerConfig.getQuotaUrl() + "/enduserapi/closeFinishTips";
    }


    /**
     * The binding-prefixed group starts here and covers association, sharing, binding, TSL and
     * device info endpoints.
     */
    public static String getDeviceAssociationInfoUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getDeviceAssociationInfo";
    }
    public static String shareUserUnshareDeviceUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/shareUserUnshareDevice";
    }
    public static String getDeviceInfoByBindingUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getDeviceInfoByBinding";
    }
    public static String getGatewayDeviceChildListUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getGatewayDeviceChildList";
    }
    /**
     * The path segment sent to the server is the literal "evteMexDevice", independent of this
     * method's name. Only the string decides which endpoint is hit.
     */
    public static String batchControlDeviceUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/evteMexDevice";
    }
    public static String setOfflineReminderUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/setOfflineReminder";
    }
    public static String changeShareDeviceNameUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/changeShareDeviceName";
    }
    public static String getDeviceShareUserListUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/deviceShareUserList";
    }
    /**
     * Built from the baseUrl field plus a literal carrying "/v2/binding", not from
     * getBindingUrl(). Changes made only to getBindingUrl() leave this URL and
     * getDeviceTimeZoneUrl unchanged.
     */
    public static String setDeviceTimeZoneUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/binding/enduserapi/setDeviceTimeZone";
    }
    public static String getProductTslUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/productTSL";
    }
    public static String getUserDeviceListUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/userDeviceList";
    }
    public static String getDeviceInfoUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/deviceInfo";
    }
    public static String unbundlingDeviceDkUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/unbundlingDeviceDk";
    }
    public static String setDeviceInfoUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/setDeviceInfo";
    }
    public static String shareDeviceUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/shareDevice";
    }
    public static String bindDeviceSnUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/bindDeviceSn";
    }
    public static String getOfflineReminderInfoUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getOfflineReminderInfo";
    }
    public static String bindDeviceBtUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/bindDeviceBt";
    }
    /**
     * Shares the "/enduserapi/shareInfo" tail with getGroupShareInfoUrl. Only the prefix differs:
     * binding here, device group there.
     */
    public static String getShareInfoUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/shareInfo";
    }
    public static String bindDeviceWifiUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/bindDeviceWifi";
    }
    public static String getRandomDataEncryptionUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/randomDataEncryption";
    }
    public static String deviceBindingByPureBtUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/deviceBindingByPureBt";
    }
    public static String getProductManualUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getProductManual";
    }
    /**
     * The literal path "owerUserUnshare" is what reaches the server. Editing the spelling changes
     * which endpoint is called.
     */
    public static String ownerUserUnshareUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/owerUserUnshare";
    }
    public static String shareUserUnshareUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/shareUserUnshare";
    }
    public static String getDeviceListByNotInDeviceGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/getDeviceListByNotInDeviceGroup";
    }
    public static String shareUserSetDeviceNameUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/shareUserSetDeviceName";
    }
    public static String getGroupShareInfoUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/shareInfo";
    }
    /**
     * Although it sits among the device-group methods, this one is prefixed by getBindingUrl(),
     * like shareUserUnshareDeviceUrl.
     */
    public static String ownerUserUnshareDeviceUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/ownerUserUnshareDevice";
    }
    public static String getDeviceGroupsUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/deviceGroupList";
    }
    public static String setDeviceGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/setDeviceGroup";
    }
    public static String getDeviceGroupInfoUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/deviceGroupInfo";
    }
    public static String shareUserSetDeviceGroupNameUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/shareUserSetDeviceGroupName";
    }
    public static String deleteDeviceToGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/deleteDeviceToGroup";
    }
    public static String addDeviceToGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/addDeviceToGroup";
    }
    public static String getDeviceGroupListUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/getDeviceGroupList";
    }
    public static String deleteDeviceGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/deleteDeviceGroup";
    }
    public static String addDeviceGroupUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/addDeviceGroup";
    }
    public static String getDeviceGroupShareUserListUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/deviceGroupShareUserList";
    }
    public static String getGroupDeviceListUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/getGroupDeviceList";
    }
    public static String acceptDeviceGroupShareUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/acceptDeviceGroupShare";
    }
    public static String getAcceptingDeviceGroupInfoUrl(){
        return AccountManager.ServerConfig.getDeviceGroupUrl()+"/enduserapi/shareUserGetAcceptingDeviceGroupInfo";
    }
    /**
     * Uses the cep prefix. The path literal is "addCornJob" while the list, info and delete calls
     * below use "CronJob", and each string is sent as written.
     */
    public static String addCronJobUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/addCornJob";
    }
    public static String getCronJobListUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/getCronJobList";
    }
    public static String batchDeleteCronJobUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/batchDeleteCronJob";
    }
    public static String setCronJobUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/setCronJob";
    }
    public static String getCronJobInfoUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/getCronJobInfo";
    }
    /**
     * As with addCronJobUrl, the path literal "getProductCornJobLimit" is sent unchanged, whatever
     * the method name says.
     */
    public static String getProductCronJobLimitUrl(){
        return AccountManager.ServerConfig.getCepUrl()+"/enduserapi/getProductCornJobLimit";
    }
    /**
     * The data-storage prefix covers event, property chart, property data, statistics and location
     * history endpoints. Only the event list path carries "v2".
     */
    public static String getDeviceEventListV2Url(){
        return AccountManager.ServerConfig.getDataStorageUrl()+"/enduserapi/v2/deviceEventList";
    }
    public static String getPropertyChartListUrl(){
        return AccountManager.ServerConfig.getDataStorageUrl()+"/enduserapi/getPropertyChartList";
    }
    public static String getPropertyDataListUrl(){
        return AccountManager.ServerConfig.getDataStorageUrl()+"/enduserapi/getPropertyDataList";
    }
    public static String getPropertyStatisticsUrl(){
        return AccountManager.ServerConfig.getDataStorageUrl()+"/enduserapi/getPropertyStatistics";
    }
    public static String getLocationHistoryUrl(){
        return AccountManager.ServerConfig.getDataStorageUrl()+"/enduserapi/getLocationHistory";
    }
    /**
     * These association endpoints take baseUrl with a hard-coded "/v2/cep" segment rather than
     * getCepUrl(), so they do not follow changes to that getter.
     */
    public static String getAssociationUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/cep/enduserapi/association";
    }
    public static String getDisassociationUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/cep/enduserapi/disassociation";
    }
    public static String getAssociationConfigsUrl(){
        // Appends "/configs" under the same association path, so this URL is the association URL
        // plus one more segment.
        return AccountManager.ServerConfig.baseUrl+"/v2/cep/enduserapi/association/configs";
    }

    /**
     * Prefixed by getI18nUrl(). The path uses hyphenated segments ("i18n-resource/product-panel")
     * in place of the camel-case names used elsewhere.
     */
    public static String getProductPanelI18nUrl() {
        return AccountManager.ServerConfig.getI18nUrl() + "/enduserapi/i18n-resource/product-panel";
    }

    public static String getDeviceBusinessAttributesUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/getDeviceBusinessAttributes";
    }
    /**
     * Uses the category prefix, while getAvailablePanelVersionUrl and getAppPanelI18nUrl below
     * reach category endpoints through baseUrl with a literal "/v2/category" segment.
     */
    public static String appQueryProductPanelV2Url() {
        return AccountManager.ServerConfig.getCategoryUrl() + "/enduserapi/v2/appQueryProductPanel";
    }
    /**
     * The only hub-prefixed endpoint here. Its path is a slash-separated resource path rather than
     * a single operation name.
     */
    public static String checkOemAppVersionUrl() {
        return AccountManager.ServerConfig.getHubUrl() + "/enduserapi/oem-app/version/check";
    }
    /**
     * Built from baseUrl plus "/v2/category/enduserapi/panel/...", so it is independent of
     * getCategoryUrl().
     */
    public static String getAvailablePanelVersionUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/category/enduserapi/panel/getAvailablePanelVersionById";
    }
    public static String getAppPanelI18nUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/category/enduserapi/panel/getAppPanelI18n";
    }

    /**
     * A binding-prefixed batch endpoint used for the pure-Bluetooth reset-credential lookup. Its
     * path differs from deviceBindingByPureBtUrl only in the final segment.
     */
    public static String batchGetPureBtResetCredentialsUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/batchGetPureBtResetCredentials";
    }

    /**
     * The literal path is "batchUnbindlingDevice". It is sent exactly as written and does not
     * mirror unbundlingDeviceDkUrl's segment.
     */
    public static String batchUnbindDeviceUrl(){
        return AccountManager.ServerConfig.getBindingUrl()+"/enduserapi/batchUnbindlingDevice";
    }
    /**
     * Mirrors setDeviceTimeZoneUrl: both come from baseUrl with a literal "/v2/binding" segment
     * and differ only in the last path segment.
     */
    public static String getDeviceTimeZoneUrl(){
        return AccountManager.ServerConfig.baseUrl+"/v2/binding/enduserapi/getDeviceTimeZone";
    }

}
