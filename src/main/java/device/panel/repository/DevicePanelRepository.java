/*
 * Supplies device, group and business panel descriptions and their language packs. Each request is
 * answered from a local cache first and, when the stored "isOnline" flag is true, refreshed from
 * the cloud with the cache rewritten. Panel results are stored as JSON in a scoped
 * CacheConfigManager, while language text goes to per-key files and its i18n timestamp is kept in
 * that same cache; readers compare that timestamp with the panel's own to decide whether a file is
 * still current. checkPanel feeds a fetched or cached panel into checkPanelVersion, which compares
 * file hashes with the panel of the router's current device and either reuses the panel and posts
 * device events, or caches it and prompts for an update. Business panels can also be seeded from
 * bundled assets, which are copied and unzipped under a lock, while the online flag, user id and
 * OTA plan ids live in the global CacheConfigManager.
 */
package device.panel.repository;

import router.DeviceRouter;

import ErrorToaster.ActivityHelper;

import cache.CacheConfigManager;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.AssetUtils;
import com.galrenex.basic.common.utils.FileStreamWriter;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.LocaleUtil;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.FileUtils;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ArchiveUtils;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.R;
import com.galrenex.business.device.panel.api.events.QuecDeviceModelUpdateEvent;
import com.galrenex.business.device.panel.api.events.QuecPanelDeviceInfoEvent;
import com.galrenex.business.panel.bean.DevicePanelLanguageModel;
import com.galrenex.business.panel.bean.DevicePanelModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager;

import app.device.ServiceLocator;
import app.diagnostics.PerfTimer;
import app.iot.device.IotChannelDeviceListEvent;
import app.log.Logger2;
import app.network.api.Callback2;
import app.storage.StoragePaths;
import panel.util.PanelUtils;
import app.panel.api.PanelServiceImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fetchProductPanel, getBusinessPanel, getProductPanelLanguage and getBusinessPanelLanguage share
 * one pattern: deliver a cached result at once, return early when offline, and otherwise issue a
 * request whose answer reaches the callback only when nothing was cached, so the caller sees the
 * cached or the fetched result, not both.
 */
public class DevicePanelRepository {
    /**
     * Scope of the cache field, which holds panel JSON, business panel JSON and language
     * timestamps; CacheConfigManager.getInstance() holds the online flag, uid and plan ids
     * instead.
     */
    private static final String CACHE_SCOPE = "panel_cache_scope";
    private static final String STR_DEVICE_UPDATE_PLAN = "device_update_plan";
    private static final String KEY_IS_ONLINE = "isOnline";
    /**
     * Product panel JSON key prefix; the group panel reuses it with GROUP_NAME, giving
     * "product_panel_cache_group".
     */
    private static final String CACHE_KEY = "product_panel_cache_";
    /**
     * Business panel JSON key prefix, followed by the panel id.
     */
    private static final String BUSINESS_CACHE_KEY = "business_panel_cache_";
    /**
     * Prefix for the stored i18n timestamp of a language pack; the text itself lives in the file
     * from getLanguageFilePath, not under this key.
     */
    private static final String PANNEL_LANGUAGE_CACHE_KEY = "panel_language_";
    private static final String GROUP_NAME = "group";
    private static final String INFO_LIST_PATH = "list";
    /**
     * Code placed on results built locally as successes.
     */
    private static final int SDK_CODE_SUCCESS = 200;

    /**
     * Created lazily by getInstance; the public constructor still allows separate instances, each
     * with its own callback slot and lock.
     */
    private static DevicePanelRepository instance;
    private final String logTag = "DevicePanelRepository";
    /**
     * Plan ids are stored under this prefix with pk and dk appended directly, e.g. pk "A1" and dk
     * "B2" give the prefix followed by "A1B2".
     */
    public final String planKeyPrefix = logTag+ STR_DEVICE_UPDATE_PLAN;
    private final CacheConfigManager cache = CacheConfigManager.forScope(CACHE_SCOPE);
    /**
     * Per-instance monitor for loadBusinessPanel, so asset copying and unzipping for business
     * panels do not overlap within one instance.
     */
    private final Object lock= new Object();
    public DevicePanelRepository(){
    }
    /**
     * Synchronizing on the class makes the null check and creation atomic, so concurrent first
     * calls share one instance.
     */
    public static DevicePanelRepository getInstance() {
        synchronized (DevicePanelRepository.class) {
            if (instance == null) {
                instance = new DevicePanelRepository();
            }
            return instance;
        }
    }

    /**
     * Single listener slot, replaced by each set call; checkPanelVersion notifies it only when the
     * new panel's hash matches the current device's cached panel. Null means nobody is notified.
     */
    private QuecCallback<DeviceModel> deviceModelCallback;
    public void setDeviceModelCallback(QuecCallback<DeviceModel> callback ) {
        this.deviceModelCallback = callback;
    }
    /**
     * Records the plan id so onOtaCheckResult can hide a later check that reports this same plan
     * for the same pk and dk.
     */
    public void cachePlanId(String pk, String dk,long planId) {
        Logger2.info(logTag,"cachePlanId::pk: " + pk + " ,dk: " + dk+" ,planId: "+planId);
        String key = planKeyPrefix + pk + dk;
         CacheConfigManager.getInstance().put(key,planId);
    }

    /**
     * When the global online flag is false or unset, the callback gets a failed result with no
     * data at once and the OTA manager is not queried.
     */
    public void checkOtaUpgrade(String pk, String dk, QuecCallback<QuecOtaInfo> callback) {
        boolean isOnline = CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false);
        if (!isOnline) {
            QuecResult<QuecOtaInfo> result = new QuecResult<QuecOtaInfo>(false, null);
            callback.onResult(result);
            return;
        }
        QuecOtaManager.INSTANCE.checkUpgradeInfo(pk, dk, result -> onOtaCheckResult(callback, pk, dk,result));
    }

    /**
     * Passes each result on once; only a successful result with data can change. If its plan id
     * equals the one stored by cachePlanId, data is set to null, so the caller sees success but no
     * upgrade. Example: stored 42 and reported 42 give null data; with nothing stored the default
     * is -1, so a reported 42 is passed on.
     */
    private void onOtaCheckResult(QuecCallback callback, String pk, String dk, QuecResult result) {
        if (result.isSuccess() && result.getData() != null) {
            long cached = CacheConfigManager.getInstance().get(planKeyPrefix + pk + dk, -1);
             long current = ((QuecOtaInfo) result.getData()).getPlanId();
             Logger2.info(logTag, "checkUpgradeRet::cached: " + cached + " ,current: " + current);
            if (cached == current) {
                result.setData(null);
            }
            callback.onResult(result);
        } else {
            callback.onResult(result);
        }
    }

    /**
     * Needs device JSON with a product key; otherwise only an error is logged. With a cached panel
     * for the key, that cached result is checked at once and a refresh starts with no callback and
     * autoUpdate true, so the fresh answer only replaces the cache for next time. Without one, the
     * fetch runs with autoUpdate false and its result goes to checkPanelVersion, which caches it
     * when it takes the reuse or discard branch.
     */
    public void checkPanel(String deviceInfo) {
        Logger2.debug(logTag,"checkPanel::" +deviceInfo);
        if (!TextUtils.isEmpty(deviceInfo)){
            DeviceModel deviceModel = GsonUtil.INSTANCE.fromJsonObject(deviceInfo,DeviceModel.class);
            String pk = deviceModel.getProductKey();
            if (deviceInfo != null && !TextUtils.isEmpty(pk)) {
                 QuecResult<DevicePanelModel> cache = getCachedProductPanel(pk);
                if (cache != null) {
                    checkPanelVersion(deviceInfo, deviceModel, pk, cache);
                    requestProductPanel(pk, null, true);
                }else{
                    requestProductPanel(pk, result -> onProductPanelResult(deviceInfo,deviceModel,pk,result),false);
                }
            }else {
                Logger2.error(logTag,"checkPanel::pk is empty!");
            }
        }else{
            Logger2.error(logTag,"checkPanel::deviceInfo is empty!");
        }
    }

    /**
     * Adapter used as the callback in checkPanel; it keeps the device string and parsed model for
     * checkPanelVersion.
     */
    private void onProductPanelResult(String deviceInfo ,DeviceModel deviceModel,String pk, QuecResult<DevicePanelModel> result) {
        checkPanelVersion(deviceInfo, deviceModel, pk,result);
    }

   /**
    * Callback may be null. The cache is read once at the start, so a cache written during the
    * request does not change which branch delivers. With a cached entry the callback receives only
    * that; with none it receives the network outcome or a no-network failure. autoUpdate decides
    * whether a successful network answer is written back.
    */
   private void requestProductPanel(String pk, QuecCallback<DevicePanelModel> callback, boolean autoUpdate) {
    // 获取缓存状态
    boolean isNetworkAvailable = CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false);
    QuecResult<DevicePanelModel> cachedResult = getCachedProductPanel(pk);
        boolean isCached = cachedResult != null;
        Logger2.debug(logTag,"requestProductPanel::panelModelResult = " + isCached + ",isOnline = " + isNetworkAvailable);

        // 先提供缓存数据
        if (cachedResult != null && callback != null) {
            callback.onResult(cachedResult);
        }

        // 处理网络和缓存都不可用的情况
        if (!isNetworkAvailable && cachedResult == null) {
            // Offline with nothing cached: code -702 and the localized no-network text.
            QuecResult<DevicePanelModel> result = new QuecResult<>(false, null, -702, QuecBaseApp.getInstance().getString(R.string.quec_login_no_network));
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }

        // 网络不可用但有缓存时直接返回
        if (!isNetworkAvailable) {
            Logger2.debug(logTag,"requestProductPanel::isOnline = " + isNetworkAvailable + " , return");
            return;
        }

        // 网络请求面板数据
        Map<String, String> params = new HashMap<>();
        // Language is fixed to "zh-hans" rather than the app locale, and whitelist carries the
        // stored uid, an empty string when none is stored.
        params.put("appId", QuecOemAppConfig.basic.getBundleId());
        params.put("appVersion", QuecOemAppConfig.basic.getAppVersion());
        final String uid = CacheConfigManager.getInstance().get("uid", "");
        params.put("language", "zh-hans");
        params.put("pk", pk);
        params.put("platform", "1");
        params.put("whitelist", uid);

        ServiceLocator.getInstance().getService(IDevService.class).queryProductPanelPath(params, new Callback2() {
            @Override
            public void onSuccess(String result) {

                // Parsed before any check, so a non-success body still reaches an uncached caller
                // as a result rather than through onFailure.
                QuecResult<DevicePanelModel> panelModelResult = GsonUtil.INSTANCE.fromJsonResult(result, DevicePanelModel.class);
                Logger2.debug(logTag,"requestProductPanel::queryProductPanelPath:onSuccess=" + GsonUtil.INSTANCE.toJson2(panelModelResult));
                Logger2.debug(logTag,"requestProductPanel::queryProductPanelPath:onSuccess,panelModelResult =" + (cachedResult == null));
                // 如果没有缓存数据，通知调用方
                if (cachedResult == null && callback != null) {
                    callback.onResult(panelModelResult);
                }

                // 如果请求成功且有更新标志，缓存数据
                if (panelModelResult.successCode() && autoUpdate) {
                    cacheProductPanel(pk, panelModelResult);
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                Logger2.debug(logTag,"requestProductPanel::queryProductPanelPath:onFail:" + e.getMessage());
                // 如果没有缓存数据，通知调用方
                if (cachedResult == null && callback != null) {
                    // Transport failures reach the caller only when nothing was cached; with a
                    // cache the failure is just logged.
                    callback.onResult(new QuecResult(false, -701, -100, e.getMessage()));
                }
            }
        });
    }


    /**
     * Group-panel counterpart of requestProductPanel without an online check; the callback must be
     * non-null. It is served from the "group" entry if present, the whitelist fetch always runs,
     * every successful answer refreshes that entry, and a failure reaches the caller only when
     * nothing was cached.
     */
    private void requestGroupPanel(QuecCallback<DevicePanelModel> callback) {
        final String uid = CacheConfigManager.getInstance().get("uid", "");
        QuecResult<DevicePanelModel> cachedResult = getCachedProductPanel(GROUP_NAME);
        if (cachedResult != null) {
            callback.onResult(cachedResult);
        }
        new PanelServiceImpl().fetchPanelWhitelist(QuecOemAppConfig.basic.getBundleId(), QuecOemAppConfig.basic.getAppVersion(), 1, uid, new Callback2() {
            @Override
            public void onSuccess(String result) {
               QuecResult<DevicePanelModel> quecResult = GsonUtil.INSTANCE.fromJsonResult(result, DevicePanelModel.class);
                if (cachedResult == null && quecResult.successCode()) {
                    callback.onResult(quecResult);
                }
                if (quecResult.successCode()) {
                    // Stored in the same shape and key form as cacheProductPanel, so
                    // getCachedProductPanel(GROUP_NAME) reads it back.
                    String json = new Gson().toJson(quecResult);
                    cache.put(CACHE_KEY + GROUP_NAME,json);  // 最新在线云端数据缓存本地。
                }else{
                    if (cachedResult == null) {
                        callback.onResult(new QuecResult<>(false, null, quecResult.getCode(), quecResult.getMsg()));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                if (cachedResult == null) {
                    callback.onResult(new QuecResult<>(false, null, QuecResult.FAILURE_CODE, e.getMessage()));
                }
            }

        });
    }
    /**
     * Shows the result's message as a toast; its one caller posts it to the main thread first.
     */
    private static void showErrorMessage(QuecResult result) {
        ToastUtils2.show(result.getMsg());
    }
    /**
     * Handles a changed or unverifiable panel: clears the device's panel state, stores the new
     * result under pk, then opens the panel update prompt for the device.
     */
    private void discardPanel(String pk, QuecResult<DevicePanelModel> result ,String deviceInfo) {
        DeviceRouter.getInstance().clearPanelState(deviceInfo);
        cacheProductPanel(pk, result);
        ActivityHelper.getInstance().showPanelUpdate(QuecBaseApp.getInstance(),deviceInfo);
    }

    /**
     * Decides whether a panel for pk can be reused by comparing its file hash with the panel
     * cached for the router's current device. Matching hashes reuse it and notify listeners; a
     * different hash, no current device, or no successful cache for the current product go to
     * discardPanel. If either panel's data or version info is null, it only logs. A failed result
     * shows its message. Example: current product cached with hash "h1" and result hash "h1"
     * reuses; "h2" discards.
     */
    private void checkPanelVersion(String deviceInfo,DeviceModel deviceModel,String pk, QuecResult<DevicePanelModel> result) {
        if (result.successCode()) {
            // 判断是该设备是否存在，如果不存在，就缓存该面板即可。
            String currentDeviceStr = DeviceRouter.getInstance().getCurrentDevice();
            if (!TextUtils.isEmpty(currentDeviceStr)){

                DeviceModel currentDevice =  GsonUtil.INSTANCE.fromJsonObject(currentDeviceStr,DeviceModel.class);
                if (currentDevice != null) {
                    String currentProductKey = currentDevice.getProductKey();
                    QuecResult<DevicePanelModel> cacheResult = getCachedProductPanel(currentProductKey);
                    if (cacheResult != null && cacheResult.successCode() ){
                        DevicePanelModel currentDevicePanel = cacheResult.getData();
                        DevicePanelModel currentDevicePanelNew = result.getData();
                        if (currentDevicePanel != null && currentDevicePanelNew != null) {
                            DevicePanelModel.ResultVersionInfoBean currentDevicePanelResultVersionInfoBean = currentDevicePanel.getResultVersionInfo();
                            DevicePanelModel.ResultVersionInfoBean currentDevicePanelNewResultVersionInfoBean = currentDevicePanelNew.getResultVersionInfo();


                            if (currentDevicePanelResultVersionInfoBean != null && currentDevicePanelNewResultVersionInfoBean != null) {

                                String currentDevicePanelFileHash = currentDevicePanelResultVersionInfoBean.getFilehash();
                                String currentDevicePanelNewFileHash = currentDevicePanelNewResultVersionInfoBean.getFilehash();
                               // The device list callback gets a one-element list with this device
                               // before the hash decision, so it runs for both the reuse and the
                               // discard branch below.
                               List<DeviceModel> devices = new ArrayList<>();
                               devices.add(deviceModel);
                                DeviceListManager.getInstance().setCallback(QuecBaseApp.getInstance(), new IotChannelDeviceListEvent(devices));
                                // TextUtils.equals treats two null hashes as equal, so panels
                                // without hashes take the reuse path.
                                if (TextUtils.equals(currentDevicePanelFileHash, currentDevicePanelNewFileHash)) {
                                    DeviceRouter.getInstance().clearPanelState(deviceInfo);
                                    QuecPanelDeviceInfoEvent event = new QuecPanelDeviceInfoEvent(deviceInfo);
                                    PanelUtils.INSTANCE.startPanelChannel(event.getDeviceInfo());
                                    DeviceRouter.getInstance().postEvent(QuecBaseApp.getInstance(), event);
                                    DeviceRouter.getInstance().postEvent(QuecBaseApp.getInstance(), new QuecDeviceModelUpdateEvent(deviceModel.toQuecDeviceModel()));
                                    cacheProductPanel(pk, result);

                                    // Each model yields its panel directory; when this product's
                                    // directory is missing but the current one's exists, the
                                    // unpacked files are copied across, since the hashes say they
                                    // are the same panel.
                                    String nextPanelPath =  PanelUtils.INSTANCE.getParentDir(currentDevicePanelNew);
                                    String cachePanelPath = PanelUtils.INSTANCE.getParentDir(currentDevicePanel);

                                    boolean nextPanelFileExist = FileUtils.existsPath(nextPanelPath);
                                    boolean cachePanelFileExist = FileUtils.existsPath(cachePanelPath);

                                    Logger2.debug(logTag,"checkPanel::nextPanelPath=" + nextPanelPath + ",cachePanelPath=" + cachePanelPath  + ",nextPanelFileExist =" + nextPanelFileExist  + ",cachePanelFileExist =" + cachePanelFileExist);
                                    if (!nextPanelFileExist && cachePanelFileExist) {
                                       boolean copySuccess = FileUtils.copyPath(cachePanelPath, nextPanelPath);
                                       Logger2.debug(logTag,"checkPanel::copyPanel=" + copySuccess);
                                    }

                                    // 将当前设备的语言缓存复制到该产品下
                                    QuecResult<DevicePanelLanguageModel> curLanguageCache=  getCachedProductLanguage(currentProductKey, true);

                                    boolean isNull =  curLanguageCache == null ? true : false;
                                    Logger2.debug(logTag,"checkPanel is null =" + isNull);
                                    if (!isNull) {
                                        boolean getDataNull = curLanguageCache.getData() == null ? true : false;
                                        Logger2.debug(logTag,"curLanguageCache.getData() is null " + getDataNull);
                                        if (!getDataNull) {
                                            // setPk changes the loaded object before cacheLanguage
                                            // writes it for pk.
                                            curLanguageCache.getData().setPk(pk);
                                        }
                                        Logger2.debug(logTag,"setCacheLanguage::pk is "+pk);
                                        cacheLanguage(curLanguageCache, pk);
                                    }

                                    // The listener gets the device model with code 200 only at the
                                    // end of the reuse branch.
                                    if (deviceModelCallback != null) {
                                        deviceModelCallback.onResult(new QuecResult<DeviceModel>(true , deviceModel,SDK_CODE_SUCCESS));
                                    }
                                } else {
                                    discardPanel(pk, result, deviceInfo);
                                }
                            } else {
                                Logger2.debug(logTag,"获取设备面板信息 resultVersionInfoBean 为空！");
                            }
                        } else {
                            Logger2.debug(logTag,"获取设备面板信息为空！");
                        }
                    } else {
                        discardPanel(pk, result, deviceInfo);
                    }
                } else {
                    discardPanel(pk, result, deviceInfo);
                }

            } else {
                discardPanel(pk, result , deviceInfo);
            }
        }else{
            Logger2.error(logTag,"checkPanel::requestProductPanel fail,code = " + result.getCode() + ",msg = " + result.getMsg());
            // Posted through ThreadUtils.postToMain so the toast runs on the main thread whichever
            // thread delivered the result.
            ThreadUtils.postToMain(() -> showErrorMessage(result));
        }

    }
    /**
     * Builds <panel language dir>/<pk>/<app language>.txt and creates the pk directory as a side
     * effect, even when only reading. Example: pk "P1" with app language "en" gives .../P1/en.txt,
     * so switching app language points at a different file.
     */
    private String getLanguageFilePath(String pk){
        String dir = FileUtils.joinPath(StoragePaths.instance.getPanelLanguageDir(), pk);
        Logger2.debug(logTag,"create pk dir is " + FileUtils.ensureDirectory(new File(dir)));
        return FileUtils.joinPath(dir, LocaleUtil.INSTANCE.getAppLanguage() + ".txt");
    }

    /**
     * autoUpdate true: an online fetch refreshes the stored panel on success, though the caller
     * only sees it when there was no cache.
     */
    public void fetchProductPanel(String pk, QuecCallback<DevicePanelModel> callback) {
        // 优先返回缓存给调用方，在线时再进行新的请求并更新缓存。
        requestProductPanel(pk,callback,true);
    }

    /**
     * Serializes the whole QuecResult, code and message included, so the reader gets back a result
     * and not just the model.
     */
    private void cacheProductPanel(String pk, QuecResult<DevicePanelModel> res ){
        String json = new Gson().toJson(res);
        String cacheUrl = CACHE_KEY + pk;
        cache.put(cacheUrl, json);
        Log.d(logTag,"setProductPanelForCache::cacheUrl="+cacheUrl + ",result = " + GsonUtil.INSTANCE.toJson2(res));
    }

    /**
     * Returns null when nothing is stored under the key, which callers treat as no cache.
     */
    private QuecResult<DevicePanelModel> getCachedProductPanel(String pk) {
        String cacheUrl = CACHE_KEY + pk;
        String json = cache.get(cacheUrl, "");
        QuecResult<DevicePanelModel> res = null;
        if (!TextUtils.isEmpty(json)) {
             res = GsonUtil.INSTANCE.fromJsonResult(json,DevicePanelModel.class);
        }
        Logger2.debug(logTag,"getProductPanelForCache::cacheUrl=" + cacheUrl + ",result =" + GsonUtil.INSTANCE.toJson2(res) );
        return res;
   }


    /**
     * Uses the online flag as autoUpdate: online, a language file whose time no longer matches the
     * panel's i18ntime is ignored and refetched; offline, any stored file is served. Offline with
     * no cache fails with -702 and -200; a fetch failure gives -701 and -200, only to an uncached
     * caller. Successful fetches are cached before the callback runs.
     */
    public void getProductPanelLanguage(String pk, QuecCallback<DevicePanelLanguageModel> callback) {
        boolean isOnline = CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false);
        QuecResult<DevicePanelLanguageModel> cacheResult =  getCachedProductLanguage(pk, isOnline);
        // A stored result that is not a success counts as no cache, so it is neither delivered nor
        // blocks delivery of the fetched answer.
        if (cacheResult != null && ! cacheResult.isSuccess()){
            cacheResult = null;
        }

        if (cacheResult != null) {
            callback.onResult(cacheResult);
        }

        Logger2.debug(logTag,"getProductPanelLanguage::cacheResult is null " + (cacheResult == null) + ",isOnline = " + isOnline);

        if (!isOnline && cacheResult == null) {
            callback.onResult ( new QuecResult(false, -702, -200, ""));
            return;
        }

        if (!isOnline) {
            Logger2.debug(logTag,"getProductPanelLanguage::isOnline = " + isOnline + " , return");
            return;
        }
        Logger2.debug(logTag,"getProductPanelLanguage::getQueryProductPanelLanguage");
        // The anonymous callback needs an effectively final variable, and cacheResult is
        // reassigned above.
        QuecResult<DevicePanelLanguageModel> finalCacheResult = cacheResult;
        // Requested in the app language, the same one getLanguageFilePath uses for the file name.
        ServiceLocator.getInstance().getService(IDevService.class).getQueryProductPanelLanguage(pk, LocaleUtil.INSTANCE.getAppLanguage(), new Callback2() {
            @Override
            public void onSuccess(String result) {
                QuecResult<DevicePanelLanguageModel> quecResult = GsonUtil.INSTANCE.fromJsonResult(result, DevicePanelLanguageModel.class);
                Logger2.debug(logTag,"getProductPanelLanguage::getQueryProductPanelLanguage::result.successCode()=" + quecResult.successCode() );
                if (quecResult.successCode()) {
                     cacheLanguage(quecResult, pk);
                }
                if (finalCacheResult == null) {
                    callback.onResult(quecResult);
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                Logger2.debug(logTag,"getProductPanelLanguage::getQueryProductPanelLanguage::result.onFail()=" + e.getMessage());
                if (finalCacheResult == null) {
                    callback.onResult( new QuecResult(false, -701, -200, e.getMessage()));
                }
            }
        });
    }

    /**
     * Returns the stored language pack for pk, or null. The panel's i18ntime becomes "0" when
     * missing and stays "" when no panel is cached; either time being empty gives null. With
     * autoUpdate, differing times also give null; without it the file is read regardless. Example:
     * panel "1700" and stored "1700" read the file; stored "1600" returns null only when
     * autoUpdate is true.
     */
    private QuecResult<DevicePanelLanguageModel> getCachedProductLanguage(String pk, boolean autoUpdate) {
        QuecResult<DevicePanelModel> cacheResult = getCachedProductPanel(pk);

        // Assumes a cached panel result always carries data.
        String panleLanguageTime = cacheResult != null ? cacheResult.getData().getI18ntime() : "";
        if (cacheResult != null && TextUtils.isEmpty(panleLanguageTime)) {
            panleLanguageTime = "0";
        }
        String storedProductPanelLanguageKey = PANNEL_LANGUAGE_CACHE_KEY + pk;
        String  productPanelLanguageTime = cache.get(storedProductPanelLanguageKey, "");
        Logger2.debug(logTag,"getProductPanelLanguageCache::storedProductPanelLanguageKey=" + storedProductPanelLanguageKey + ",productPanelLanguageTime=" + productPanelLanguageTime + ",panelLanguageTime=" + panleLanguageTime);
        if (TextUtils.isEmpty(panleLanguageTime) || TextUtils.isEmpty(productPanelLanguageTime)) {
            Logger2.debug("getProductPanelLanguageCache::11111  null");
            return null;
        }
        // The timer is stopped on both exits below.
        PerfTimer.start("getLanugge");
        if (autoUpdate &&  !TextUtils.equals(productPanelLanguageTime, panleLanguageTime )) {
            PerfTimer.stop("getLanugge");
            Logger2.debug("getProductPanelLanguageCache::22222 null");
            return null;
        }
        else{
            String languageFile = getLanguageFilePath(pk);
            // The file holds the full result JSON written by cacheLanguage, so it is parsed back
            // as a QuecResult.
            String languageFileStr = FileStreamWriter.read(languageFile);
            QuecResult<DevicePanelLanguageModel> result =  GsonUtil.INSTANCE.fromJsonResult(languageFileStr,DevicePanelLanguageModel.class);
            PerfTimer.stop("getLanugge");
            Logger2.debug("getProductPanelLanguageCache::languageFile=" + languageFile);
            return result;
        }
    }

    /**
     * Fetches the group panel, then the language pack keyed by that panel's uiid, and answers with
     * both as a Pair and code 200. A failure at either step is passed on with its code and
     * message; the language step runs only after a successful group result.
     */
    public void getPanelWithLanguage(String pk, String lang, String usage,  QuecCallback<Pair<DevicePanelModel,DevicePanelLanguageModel>> callback) {
          // 获取分组面板及其语言
          requestGroupPanel(new QuecCallback<DevicePanelModel>() {
              @Override
              public void onResult(@NonNull QuecResult<DevicePanelModel> result) {
                  if (result.successCode()) {
                      // 分组面板获取成功
                      String uiid = "" + result.getData().getResultVersionInfo().getUiid();
                      getProductLanguage(uiid, new QuecCallback<DevicePanelLanguageModel>() {
                          @Override
                          public void onResult(@NonNull QuecResult<DevicePanelLanguageModel> result1) {
                              if (result1.successCode()){
                                  callback.onResult(new QuecResult(true, new Pair<>(result.getData(), result1.getData()), SDK_CODE_SUCCESS));
                              }else{
                                  callback.onResult(new QuecResult<>(false, null, result1.getCode(), result1.getMsg()));

                              }

                          }
                      });

                  } else {
                      callback.onResult(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
                  }
            }
         });

    }
    /**
     * Stores a successful business language answer under pk; failures are only logged.
     */
    private void onBusinessPanelLanguageResult(String pk, QuecResult<DevicePanelLanguageModel> result) {
        Logger2.debug(logTag,"getBusinessPanelLanguage::onSuccess=" + result.successCode() );
        if (result.successCode()) {
            cacheLanguage(result, pk);
        }
    }
    /**
     * Same cache-first flow as getProductPanelLanguage, but the timestamp comes from the business
     * panel via loadBusinessPanel, which may copy and unzip bundled assets, and a stored
     * non-success result is not filtered out. Offline with no cache fails with code -702 and an
     * empty message.
     */
    public void getBusinessPanelLanguage(String pk, QuecCallback<DevicePanelLanguageModel> callback) {
        boolean isOnline = CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false);
        QuecResult<DevicePanelLanguageModel> cacheResult =  getCachedBusinessLanguage(pk, isOnline);

        Logger2.debug(logTag,"getBusinessPanelLanguage::isOnline=" + isOnline + ",cacheResult=" + (cacheResult == null));
        if (cacheResult != null) {
            callback.onResult(cacheResult);
        }

        if (!isOnline && cacheResult == null) {
            callback.onResult ( new QuecResult<>(false, null, -702, ""));
            return;
        }

        if (!isOnline) {
            Logger2.debug(logTag,"getBusinessPanelLanguage::isOnline = " + isOnline + " , return");
            return;
        }

        ServiceLocator.getInstance().getService(IDevService.class).getAppPanelI18n(pk, new Callback2() {
            @Override
            public void onSuccess(String result) {
                // Successful answers are cached first, then an uncached caller receives the parsed
                // result whether or not it succeeded.
                QuecResult<DevicePanelLanguageModel> quecResult = GsonUtil.INSTANCE.fromJsonResult(result, DevicePanelLanguageModel.class);
                onBusinessPanelLanguageResult(pk, quecResult);

                if (cacheResult == null) {
                    callback.onResult(quecResult);
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                Logger2.debug(logTag,"getBusinessPanelLanguage::onFail=" + e.getMessage());
                if (cacheResult == null) {
                    callback.onResult( new QuecResult(false, -701, -200, e.getMessage()));
                }
            }
        });
    }
    // 仅用于业务面板
    private QuecResult<DevicePanelLanguageModel> getCachedBusinessLanguage(String pk, boolean autoUpdate) {
        // Reads the panel through loadBusinessPanel rather than the product cache, so a panel
        // seeded from assets also supplies the i18ntime compared below.
        QuecResult<DevicePanelModel> cacheResult = loadBusinessPanel(pk);
        String panleLanguageTime = cacheResult != null ? cacheResult.getData().getI18ntime() : "";
        if (cacheResult != null && TextUtils.isEmpty(panleLanguageTime)){
            panleLanguageTime = "0";
        }
        String storedProductPanelLanguageKey = PANNEL_LANGUAGE_CACHE_KEY + pk;
        String  productPanelLanguageTime = cache.get(storedProductPanelLanguageKey, "");
        Logger2.debug(logTag,"getProductPanelLanguageCache::storedProductPanelLanguageKey=" + storedProductPanelLanguageKey + ",productPanelLanguageTime=" + productPanelLanguageTime + ",panelLanguageTime=" + panleLanguageTime);
        if (TextUtils.isEmpty(panleLanguageTime) || TextUtils.isEmpty(productPanelLanguageTime)) {
            return null;
        }
        PerfTimer.start("getLanugge");
        // With autoUpdate, a stored time differing from the panel's means the file is treated as
        // stale and null is returned.
        if (autoUpdate &&  !TextUtils.equals(productPanelLanguageTime, panleLanguageTime )) {
            PerfTimer.stop("getLanugge");

            return null;
        }
        else{
            String languageFile = getLanguageFilePath(pk);
            String languageFileStr = FileStreamWriter.read(languageFile);
            QuecResult<DevicePanelLanguageModel> result =  GsonUtil.INSTANCE.fromJsonResult(languageFileStr,DevicePanelLanguageModel.class);
            PerfTimer.stop("getLanugge");
            return result;
        }
    }
    /**
     * Writes only when the result has non-empty i18n text; otherwise nothing is stored and readers
     * keep seeing the earlier state. The file gets the full result JSON, then the time is stored,
     * "0" when missing, matching the "0" readers substitute for a panel without i18ntime so such
     * pairs still count as current.
     */
    private void cacheLanguage(QuecResult<DevicePanelLanguageModel> quecResult, String pk) {
        String storedProductPanelLanguageKey = PANNEL_LANGUAGE_CACHE_KEY + pk;
        Logger2.debug(logTag,"setCacheLanguage::storedProductPanelLanguageKey=" + storedProductPanelLanguageKey );
        if (quecResult != null && quecResult.getData() != null && !TextUtils.isEmpty(quecResult.getData().getI18n())) {
            String languageFile = getLanguageFilePath(pk);
            // The file is created if missing before the write.
            if (!FileUtils.existsPath(languageFile)){
                FileUtils.createFilePath(languageFile);
            }

            FileStreamWriter.write(languageFile,GsonUtil.INSTANCE.toJson2(quecResult));

            String i18Ntime = quecResult.getData().getI18ntime();
            if (TextUtils.isEmpty(quecResult.getData().getI18ntime())) {
                i18Ntime = "0";
            }
            Logger2.debug(logTag,"setCacheLanguage::storedProductPanelLanguageKey=" + storedProductPanelLanguageKey  + ",i18time=" + i18Ntime);
            cache.put(storedProductPanelLanguageKey, i18Ntime);
        }
    }

    /**
     * Keyed by uiid and with no offline check: a cache hit is delivered and nothing is fetched,
     * while a miss always requests the i18n pack. The cache check needs a product panel stored
     * under CACHE_KEY plus uiid, otherwise it returns null.
     */
    public void getProductLanguage(String uiid, QuecCallback<DevicePanelLanguageModel> callback) {
        QuecResult<DevicePanelLanguageModel> cacheResult = getCachedProductLanguage(uiid, CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false));

        if (cacheResult != null) {
            callback.onResult(cacheResult);
        }
        if (cacheResult == null ) {
            new PanelServiceImpl().fetchPanelI18n(uiid, new Callback2() {
                @Override
                public void onSuccess(String result) {
                    QuecResult<DevicePanelLanguageModel> quecResult = GsonUtil.INSTANCE.fromJsonResult(result, DevicePanelLanguageModel.class);

                    if (quecResult.successCode()) {
                        // key already carries the prefix and cacheLanguage adds it again, so for
                        // uiid "7" the file goes under directory "panel_language_7" and a
                        // timestamp under "panel_language_panel_language_7", while the lines below
                        // also store the time under "panel_language_7".
                        String key = PANNEL_LANGUAGE_CACHE_KEY + uiid;
                        cacheLanguage(quecResult, key);
                        String time =  quecResult.getData().getI18ntime();
                        if (TextUtils.isEmpty(time)){
                            time = "0";
                        }
                        cache.put(key,time);
                    }

                    if (cacheResult == null) {
                        callback.onResult(quecResult);
                    }

                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    if (cacheResult == null) {
                        callback.onResult(new QuecResult<>(false,null,QuecResult.FAILURE_CODE,e.getMessage()));
                    }
                }
            });
        }

    }

    /**
     * Callback must be non-null. Cached business panels come from loadBusinessPanel, so an id with
     * bundled assets is served offline too. Online, the version query uses usage "2"; an uncached
     * caller gets the parsed answer even if it is not a success, and only successes are written
     * under BUSINESS_CACHE_KEY plus the id.
     */
    public void getBusinessPanel(String appPanelID, QuecCallback<DevicePanelModel> callback) {
        boolean isOnline = CacheConfigManager.getInstance().get(KEY_IS_ONLINE, false);
        QuecResult<DevicePanelModel> cacheResult = loadBusinessPanel(appPanelID);
        if (cacheResult != null) {
            callback.onResult(cacheResult);
        }

        if (!isOnline && cacheResult == null) {
            callback.onResult(  new QuecResult<>(false, null, -702, ""));
            return;
        }

        if (!isOnline) {
            Logger2.debug(logTag,"getBusinessPanel::isOnline = " + isOnline + " , return");
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("panelId", appPanelID);
        params.put("usage", "2");
        params.put("appId", QuecOemAppConfig.basic.getBundleId());
        params.put("appVersion", QuecOemAppConfig.basic.getAppVersion());
        params.put("platform", "1");

        ServiceLocator.getInstance().getService(IDevService.class).queryAvailablePanelVersionById(params, new Callback2() {
            @Override
            public void onSuccess(String result) {
                QuecResult<DevicePanelModel> panelModelResult = GsonUtil.INSTANCE.fromJsonResult(result,DevicePanelModel.class);

                if (cacheResult == null) {
                    callback.onResult(panelModelResult);
                }

                // Once written, this JSON takes precedence over bundled assets in
                // loadBusinessPanel.
                if (panelModelResult.successCode()) {
                    String json = new Gson().toJson(panelModelResult);
                    String cacheUrl = BUSINESS_CACHE_KEY + appPanelID;
                    cache.put(cacheUrl, json);
                }
            }
            @Override
            public void onFailure(@NonNull Throwable e) {
                if (cacheResult == null) {
                    callback.onResult(new QuecResult(false, -701, -100, e.getMessage()));
                }
            }
        });


    }
    // 加载面板对象
    private QuecResult<DevicePanelModel> loadBusinessPanel(String appPanelId) {
        // Returns the cached network result if present; otherwise builds one from bundled assets
        // under "list", which needs an info file, a language file and a panel zip for the id. The
        // result is null when any is missing, the info fails to parse, or unpacking yields no
        // files. Asset-derived results are not written to the business cache, so each call without
        // one repeats this work.
        synchronized (lock) {
            QuecResult<DevicePanelModel> result = null;
            String cacheUrl = BUSINESS_CACHE_KEY + appPanelId;
            String json = cache.get(cacheUrl, "");
            if (!TextUtils.isEmpty(json)) {
                return GsonUtil.INSTANCE.fromJsonResult(json, DevicePanelModel.class);
            }

            try {
                String[] list = QuecBaseApp.getInstance().getAssets().list(INFO_LIST_PATH);
                if (list != null && list.length > 0) {
                    List<String> infoList = Arrays.asList(list);
                    boolean hasInfo = infoList.contains(PanelUtils.INSTANCE.getInfoFileName(appPanelId));
                    boolean hasLang = infoList.contains(PanelUtils.INSTANCE.getLanguageFileName(appPanelId));
                    boolean hasPanel = infoList.contains(PanelUtils.INSTANCE.getPanelZipName(appPanelId));

                    if (hasInfo && hasLang && hasPanel) {
                        String infoStr = FileStreamWriter.read(PanelUtils.INSTANCE.getInfoListPath(appPanelId));
                        DevicePanelModel panelModel = GsonUtil.INSTANCE.fromJsonObject(infoStr, DevicePanelModel.class);
                        if (panelModel != null) {
                            // The requested id is set on the model before PanelUtils derives its
                            // directories from it.
                            panelModel.setPanelId(appPanelId);
                            String zipDir = PanelUtils.INSTANCE.getZipDir(panelModel);
                            File bundleFileFile = PanelUtils.INSTANCE.findBundleFile(zipDir);
                            // Three states: the bundle file already exists in the unzip directory,
                            // so nothing is unpacked; the zip was copied but not unpacked, so its
                            // MD5 is saved and it is unzipped; or nothing exists yet, so the zip
                            // is copied from assets and unzipped. An unzip with no files leaves
                            // result null.
                            if (bundleFileFile != null && bundleFileFile.exists()) {
                                // 已经解析了
                                result = new QuecResult<>(true, panelModel, SDK_CODE_SUCCESS);
                            } else {
                                String panelDir = PanelUtils.INSTANCE.getPanelPath(panelModel);
                                File panelDirFile = new File(panelDir);
                                if (panelDirFile.exists()) {
                                    // 已经复制过了，但没解析
                                    PanelUtils.INSTANCE.saveFileMd5(panelDirFile);
                                    List<File> files = ArchiveUtils.unzip(panelDirFile, new File(zipDir));
                                    if (files != null && !files.isEmpty()) {
                                        result = new QuecResult<>(true, panelModel, SDK_CODE_SUCCESS);
                                    }
                                } else {
                                    // 第一次获取
                                    boolean copy = AssetUtils.copy(PanelUtils.INSTANCE.getPanelZipListPath(appPanelId), panelDir);
                                    if (copy) {
                                        List<File> files = ArchiveUtils.unzip(panelDirFile, new File(zipDir));
                                        if (files != null && !files.isEmpty()) {
                                            result = new QuecResult<>(true, panelModel, SDK_CODE_SUCCESS);
                                        }
                                    }
                                }
                            }
                            // 缓存语言
                            if (!FileUtils.existsPath(getLanguageFilePath(appPanelId))) {
                                String languageStr = FileStreamWriter.read(PanelUtils.INSTANCE.getLanguageListPath(appPanelId));
                                if (!TextUtils.isEmpty(languageStr)) {
                                    DevicePanelLanguageModel devicePanelLanguageModel = new DevicePanelLanguageModel();
                                    devicePanelLanguageModel.setI18ntime(panelModel.i18ntime);
                                    devicePanelLanguageModel.setI18n(languageStr);
                                    cacheLanguage(new QuecResult<DevicePanelLanguageModel>(true, devicePanelLanguageModel, SDK_CODE_SUCCESS), appPanelId);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException is logged and the method returns whatever result was set before
                // it, null if none.
                Logger2.error(logTag, e.toString());
            }
            return result;
        }
    }
}
