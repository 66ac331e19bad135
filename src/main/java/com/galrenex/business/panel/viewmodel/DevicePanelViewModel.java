/*
 * Turns a device-panel launch intent into a QuecBundleInfo posted on bundleLiveData, either a
 * remote URL or a local bundle file that may first be copied, downloaded or extracted.
 * handleIntent reads the mode and panel info, parseDeviceInfo fills the shared fields (device,
 * token, keys, gdid), and then either one combined panel-and-language request runs (gdid present)
 * or two product-level requests run in parallel and are joined by a CountDownLatch on a worker
 * thread. The results land in panelResult and languageResult, which buildArguments, downloadBundle
 * and checkResultsAndLoad read afterwards, so they must be filled before a panel is opened.
 * Progress and failures are reported through loadingLiveData5 and errorCodeLiveData2.
 */
package com.galrenex.business.panel.viewmodel;

import router.DeviceRouter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.config.UserSession;
import cache.CacheConfigManager;
import device.client.DeviceClient;
import device.client.IotChannel;
import app.diagnostics.PerfTimer;
import download.DownloadCallback;
import app.language.PanelLanguageInfo;
import app.log.Logger2;
import ota.OtaUtils;
import device.panel.repository.DevicePanelRepository;
import app.storage.StoragePaths;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ArchiveUtils;
import com.galrenex.basic.common.utils.AssetUtils;
import com.galrenex.basic.common.utils.ByteTextUtils;
import com.galrenex.basic.common.utils.FileDownloader;
import com.galrenex.basic.common.utils.FileUtils;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.device.panel.api.entity.QuecDeviceRemotePanelInfo;
import com.galrenex.business.device.panel.api.entity.QuecLocalDevicePanelInfo;
import com.galrenex.business.panel.bean.DevicePanelLanguageModel;
import com.galrenex.business.panel.bean.DevicePanelModel;
import com.galrenex.business.panel.bean.QuecBundleInfo;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.NetworkUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePanelViewModel extends QuecBaseViewModel {
    private final String tag = "DevicePanelViewModel";
    /**
     * Receives the panel to render; written with postValue because it is set from callback and
     * worker threads.
     */
    public MutableLiveData<QuecBundleInfo> bundleLiveData = new MutableLiveData();
    private DevicePanelRepository repository = new DevicePanelRepository();
    /**
     * 0 expects QuecDeviceRemotePanelInfo, 1 expects QuecLocalDevicePanelInfo and 2 goes through
     * the download path; fetchPanelData and openPanelAfterLoad read it again later to choose how
     * to open the panel.
     */
    private int panelMode;
    public String device;
    public String productKey;
    public String deviceKey;
    /**
     * Copied into the arguments bundle under "token".
     */
    private String token;
    private Map<String, Object> extraProps;
    /**
     * Gets the failing request's result code, or -1 when offline, when a download fails or when a
     * downloaded file's hash does not match.
     */
    public MutableLiveData<Integer> errorCodeLiveData2 = new MutableLiveData();
    public MutableLiveData<Boolean> loadingLiveData5 = new MutableLiveData();
    public MutableLiveData<QuecOtaInfo> otaInfoLiveData = new MutableLiveData<>();
    /**
     * Set by onPanelResult or fetchPanelData from callback threads; buildArguments reads
     * panelSettings from it and downloadBundle reads the expected file hash from it.
     */
    private QuecResult<DevicePanelModel> panelResult;
    /**
     * Set alongside panelResult; checkResultsAndLoad needs both to be non-null when it runs.
     */
    private QuecResult<DevicePanelLanguageModel> languageResult;
    // true when the device JSON carries no usable "gdid"
    public boolean gdidMissing = true;
    public String gdid;
    /**
     * optLong yields 0 when the device JSON has no "planId".
     */
    public long planId;

    /**
     * The network status is stored under "isOnline", which downloadBundle checks before it
     * downloads. Loading is switched on before any branch runs, and an intent without a mode extra
     * does nothing more.
     */
    public void handleIntent(Intent intent) {
        NetworkUtil.getCurrentNetworkStatus(connect -> {
            saveOnlineState(connect);
        }, QuecBaseApp.getInstance());
        postLoading(Boolean.TRUE);
        Serializable panelInfo = intent.getSerializableExtra("device_panel_info");
        Serializable panelMode = intent.getSerializableExtra("device_panel_mode");
        if (panelMode != null) {
            // The mode extra must be an Integer; this unboxing cast throws on any other type.
            this.panelMode = (int) panelMode;
            switch (this.panelMode) {
                case 0:
                    if (panelInfo != null) {
                        // A mode 0 intent carrying any other panel info subclass fails here with
                        // ClassCastException.
                        QuecDevicePanelInfo deviceRemotePanelInfo = (QuecDeviceRemotePanelInfo) panelInfo;

                        parseDeviceInfo(deviceRemotePanelInfo);
                        // Without a gdid, panel and language are fetched by product key on a
                        // worker thread. With one, a single combined request gets panelInfo so
                        // that its callback can open the panel directly.
                        if (gdidMissing) {
                            prepareInBackground(deviceRemotePanelInfo.getDevice(), panelInfo);
                        } else {
                            fetchPanelData(gdid, productKey, deviceKey, panelInfo);
                        }
                    }
                    break;
                case 1:
                    if (panelInfo != null) {
                        QuecDevicePanelInfo localDevicePanelInfo = (QuecLocalDevicePanelInfo) panelInfo;

                        parseDeviceInfo(localDevicePanelInfo);
                        if (gdidMissing) {
                            prepareInBackground(localDevicePanelInfo.getDevice(), panelInfo);
                        } else {
                            fetchPanelData(gdid, productKey, deviceKey, panelInfo);
                        }
                    }
                    break;
                case 2:
                    if (panelInfo != null) {
                        // Mode 2 accepts any panel info subclass and passes null panelInfo on, so
                        // the result goes through dispatchResultCheck and the download path. The
                        // "loading" timer started here is stopped in openBundleFile.
                        QuecDevicePanelInfo deviceRemotePanelInfo = (QuecDevicePanelInfo) panelInfo;
                        PerfTimer.start("loading");
                        parseDeviceInfo(deviceRemotePanelInfo);
                        if (gdidMissing) {
                            loadRemoteInBackground(productKey, deviceKey);
                        } else {
                            fetchPanelData(gdid, productKey, deviceKey, null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Static because it touches only the shared preferences.
     */
    private static void saveOnlineState(boolean value) {
        CacheConfigManager.getPreferences().put("isOnline", value);
    }


    /**
     * The device string must be JSON; optString returns "" for missing keys, so productKey and
     * deviceKey can be empty.
     */
    private void parseDeviceInfo(QuecDevicePanelInfo panelInfo) {
        this.device = panelInfo.getDevice();
        this.token = panelInfo.getToken();
        this.extraProps = panelInfo.getExtraProps();
        try {
            JSONObject jsonObject = new JSONObject(panelInfo.getDevice());
            this.productKey = jsonObject.optString("productKey");
            this.deviceKey = jsonObject.optString("deviceKey");
            this.planId = jsonObject.optLong("planId");
            this.gdid = jsonObject.optString("gdid");
            // On Android, optString returns the text "null" for a JSON null value, so that text
            // counts as missing too.
            if (TextUtils.isEmpty(gdid) || "null".equals(gdid)) {
                gdidMissing = true;
            } else {
                gdidMissing = false;
            }
            final OtaUtils otaUtils = OtaUtils.INSTANCE;
            otaUtils.canBindInFamily(panelInfo.getDevice());
            otaUtils.isOnline(panelInfo.getDevice());
            // These steps run only without a gdid: the OTA check, and connecting the IoT channel
            // keyed by productKey and deviceKey (for example "p1" and "d9" give "p1_d9") when its
            // connection state is 0.
            if (gdidMissing) {
                checkOtaUpdate(productKey, deviceKey);
                String channelKey = productKey + "_" + deviceKey;
                IotChannel channel = DeviceClient.ClientRegistry.getOrLoadClient(channelKey);
                if (channel != null && channel.getConnectionState() == 0) {
                    channel.connect();
                }
            }
        } catch (JSONException e) {
            postLoading(Boolean.FALSE);
            Logger2.error(tag, e.getMessage());
        }
    }

    /**
     * Uses the URL and module name from the remote info with entry "index" and a last flag of
     * true, while openBundleFile passes a file path, a fixed module name and false.
     */
    private void openRemotePanel(QuecDeviceRemotePanelInfo deviceRemotePanelInfo) {
        QuecBundleInfo bundleInfo = new QuecBundleInfo(deviceRemotePanelInfo.getUrl(), deviceRemotePanelInfo.getModuleName(), "index", buildArguments(), true);
        postBundle(bundleInfo);
    }

    /**
     * Every result, successful or not, is stored and counts the latch down once, so an await for
     * both requests always ends once both callbacks have run.
     */
    private void fetchPanel(String productKey, final CountDownLatch countDownLatch) {
        repository.fetchProductPanel(productKey, result -> {
            onPanelResult(countDownLatch, result);
        });
    }

    /**
     * Reads productKey again from the raw device JSON and uses "0" when it is absent. The latch
     * wait in openPanelAfterLoad blocks, so it runs on a ThreadUtils worker. A JSON error here is
     * only logged.
     */
    private void prepareInBackground(String device, Serializable panelInfo) {
        try {
            JSONObject jsonObject = new JSONObject(device);
            String productKey = jsonObject.optString("productKey", "0");
            ThreadUtils.execute(() -> {
                openPanelAfterLoad(productKey, panelInfo);
            });
        } catch (JSONException e) {
            Logger2.error(tag, e.getMessage());
        }
    }

    /**
     * The extraction directory is panelDir/base/base, where base comes from the assets path. An
     * extracted bundle that already exists is opened. Otherwise an archive copied earlier is
     * extracted. Otherwise the asset, named through FileUtils.removeTarGzSuffix, is copied to disk
     * first and then extracted.
     */
    private void openLocalPanel(QuecLocalDevicePanelInfo panelInfo) {
        String assetsPath = panelInfo.getAssetsPath();
        String panelDir = StoragePaths.instance.getPanelDir();
        String zipFileName = FileUtils.getBaseName(assetsPath);
        String baseLocalPath = FileUtils.joinPath(panelDir, zipFileName);
        String basePath = FileUtils.joinPath(baseLocalPath, FileUtils.getBaseName(assetsPath));
        File bundleFile = findBundleFile(basePath);
        if (bundleFile == null || !bundleFile.exists()) {
            String localPath = FileUtils.joinPath(baseLocalPath, FileUtils.getFileName(assetsPath));
            File zipFile = new File(localPath);
            if (!zipFile.exists()) {
                boolean copy = AssetUtils.copy(FileUtils.removeTarGzSuffix(assetsPath), localPath);
                if (copy) {
                    unzipBundle(zipFile, basePath);
                } else {
                    postLoading(Boolean.FALSE);
                    Logger2.error(tag, "copy asset file error!");
                }
            } else {
                unzipBundle(zipFile, basePath);
            }
        } else {
            openBundleFile(bundleFile);
        }
    }

    /**
     * Family values come from preferences with the defaults false, "" and 0. The role is sent as
     * text (role 2 becomes "2") and "isdebug" is always false. panelSettings is added as JSON only
     * when panelResult holds data, and extraProps only when at least one entry converts.
     */
    private Bundle buildArguments() {
        Bundle args = new Bundle();
        args.putString("device", device);
        args.putString("token", token);
        Boolean familyModeEnabled = CacheConfigManager.getPreferences().get("familyModeEnabled", false);
        args.putBoolean("familyModeEnabled", familyModeEnabled);
        String familyId = CacheConfigManager.getPreferences().get("familyId", "");
        args.putString("familyId", familyId);
        String familyName = CacheConfigManager.getPreferences().get("familyName", "");
        args.putString("familyName", familyName);
        args.putBoolean("isdebug", false);
        Integer familyRole = CacheConfigManager.getPreferences().get("familyRole", 0);
        args.putString("familyRole", familyRole + "");
        args.putString("area", getAreaName());
        if (panelResult != null) {
            DevicePanelModel data = panelResult.getData();
            if (data != null) {
                DevicePanelModel.PanelSettings panelSettings = data.getResultVersionInfo().getPanelSettings();
                if (panelSettings != null) {
                    String json = GsonUtil.INSTANCE.toJson2(panelSettings);
                    args.putString("panelSettings", json);
                }
            }
        }
        Bundle extraProps = toBundle(this.extraProps);
        if (!extraProps.isEmpty()) {
            args.putBundle("extraProps", extraProps);
        }
        return args;
    }

    /**
     * Keeps only Boolean, Integer, Double, String and ArrayList values, the list being stored as a
     * string list; other types, such as Long, are dropped without notice. The result is never
     * null.
     */
    @NonNull
    private Bundle toBundle(Map<String, Object> extraProps) {
        Bundle extraPropsBundle = new Bundle();
        if (extraProps != null && !extraProps.isEmpty()) {
            for (String key : extraProps.keySet()) {
                Object object = extraProps.get(key);
                if (object instanceof Boolean) {
                    extraPropsBundle.putBoolean(key, (Boolean) object);
                } else if (object instanceof Integer) {
                    extraPropsBundle.putInt(key, (Integer) object);
                } else if (object instanceof Double) {
                    extraPropsBundle.putDouble(key, (Double) object);
                } else if (object instanceof String) {
                    extraPropsBundle.putString(key, (String) object);
                } else if (object instanceof ArrayList) {
                    extraPropsBundle.putStringArrayList(key, (ArrayList<String>) object);
                }
            }
        }
        return extraPropsBundle;
    }

    // falls back to the configured area when the service type is not a known one
    private String getAreaName() {
        String appCloudArea = QuecOemAppConfig.INSTANCE.getBasic().getArea();
        String area = appCloudArea;
        // For example, service type 1 gives "europe", while a type of 5 keeps the area from the
        // OEM config.
        switch (UserSession.getInstance().getServiceType()) {
            case 0:
                area = "china";
                break;
            case 1:
                area = "europe";
                break;
            case 2:
                area = "northAmerica";
                break;
        }
        return area;
    }

    /**
     * Needs an existing bundle file and a parsed device. The arguments are built at this moment,
     * so panelSettings is included only if panelResult is already set.
     */
    private void openBundleFile(File bundleFile) {
        if (bundleFile == null || !bundleFile.exists()) {
            postLoading(Boolean.FALSE);
            Logger2.error(tag, "bundleFile is empty!");
            return;
        }
        if (device == null) {
            postLoading(Boolean.FALSE);
            Logger2.error(tag, "device is empty!");
            return;
        }
        QuecBundleInfo bundleInfo = new QuecBundleInfo(bundleFile.getPath(), "QuecRNAPP", "index", buildArguments(), false);
        PerfTimer.stop("loading");
        postBundle(bundleInfo);
    }

    /**
     * Moves the blocking latch wait of loadAllInBackground off the caller's thread.
     */
    private void loadRemoteInBackground(String productKey, String deviceKey) {
        ThreadUtils.execute(() -> {
            loadAllInBackground(productKey);
        });
    }

    /**
     * On success, both parts are wrapped as successful results with code 200 so that
     * buildArguments and checkResultsAndLoad treat them like separately fetched ones. Missing i18n
     * text becomes "" and a missing time becomes "0". With null panelInfo (mode 2) control goes to
     * dispatchResultCheck. A failed request posts its code.
     */
    private void fetchPanelData(String gdid, String productKey, String deviceKey, Serializable panelInfo) {
        repository.getPanelWithLanguage(gdid, productKey, deviceKey, new QuecCallback<Pair<DevicePanelModel, DevicePanelLanguageModel>>() {
            @Override
            public void onResult(@NonNull QuecResult<Pair<DevicePanelModel, DevicePanelLanguageModel>> result) {
                if (result.successCode()) {
                    Pair<DevicePanelModel, DevicePanelLanguageModel> data = result.getData();
                    if (data == null) {
                        return;
                    }
                    DevicePanelModel panelModel = data.first;
                    DevicePanelLanguageModel languageModel = data.second;
                    if (panelModel == null || languageModel == null) {
                        return;
                    }

                    panelResult = new QuecResult<>(true, panelModel, 200);
                    languageResult = new QuecResult<>(true, languageModel, 200);

                    boolean isShowLanguageCodeDebug = CacheConfigManager.getPreferences().get("quec_device_panel_lang_show_code_debug", false);
                    String i18n = languageModel.getI18n() != null ? languageModel.getI18n() : "";
                    String i18Time = languageModel.getI18ntime() != null ? languageModel.getI18ntime() : "0";
                    DeviceRouter.getInstance().setLanguageInfo(QuecBaseApp.getInstance(), new PanelLanguageInfo(isShowLanguageCodeDebug, i18Time, LocaleUtil.INSTANCE.getAppLanguage(), i18n));
                    if (panelInfo != null) {
                        switch (panelMode) {
                            case 0:
                                QuecDeviceRemotePanelInfo deviceRemotePanelInfo = (QuecDeviceRemotePanelInfo) panelInfo;
                                openRemotePanel(deviceRemotePanelInfo);
                                break;
                            case 1:
                                QuecLocalDevicePanelInfo localDevicePanelInfo = (QuecLocalDevicePanelInfo) panelInfo;
                                openLocalPanel(localDevicePanelInfo);
                                break;
                        }
                    } else {
                        dispatchResultCheck();
                    }
                } else {
                    errorCodeLiveData2.postValue(result.getCode());
                }
            }
        });
    }

    /**
     * Runs checkResultsAndLoad on the main thread, so the file checks and the start of the
     * download happen there.
     */
    private void dispatchResultCheck() {
        ThreadUtils.postToMain(() -> {
            checkResultsAndLoad();
        });
    }

    private void checkOtaUpdate(String productKey, String deviceKey) {
        repository.checkOtaUpgrade(productKey, deviceKey, result -> {
            onOtaInfo(productKey, deviceKey, result);
        });
    }

    /**
     * On success the OTA info is published and its plan id is cached for this product and device
     * key pair. Failures are ignored.
     */
    private void onOtaInfo(String productKey, String deviceKey, QuecResult<QuecOtaInfo> result) {
        if (result.successCode()) {
            otaInfoLiveData.postValue(result.getData());
            repository.cachePlanId(productKey, deviceKey, result.getData().getPlanId());
        }
    }

    /**
     * Runs on a worker. It starts both requests on further workers and blocks until each callback
     * has counted down, so panelResult and languageResult are set before the panel opens. Only
     * modes 0 and 1 arrive here, because mode 2 uses loadAllInBackground.
     */
    private void openPanelAfterLoad(String productKey, Serializable panelInfo) {
        // waits for both the panel and the language request to finish
        CountDownLatch countDownLatch = new CountDownLatch(2);
        ThreadUtils.execute(() -> {
            fetchPanelForLoad(productKey, countDownLatch);
        });
        ThreadUtils.execute(() -> {
            fetchLanguageLatch(productKey, countDownLatch);
        });
        try {
            countDownLatch.await();
            switch (panelMode) {
                case 0:
                    QuecDeviceRemotePanelInfo deviceRemotePanelInfo = (QuecDeviceRemotePanelInfo) panelInfo;
                    openRemotePanel(deviceRemotePanelInfo);
                    break;
                case 1:
                    QuecLocalDevicePanelInfo localDevicePanelInfo = (QuecLocalDevicePanelInfo) panelInfo;
                    openLocalPanel(localDevicePanelInfo);
                    break;
            }

        } catch (InterruptedException e) {
            Logger2.error(tag, e.getMessage());
        }
    }

    /**
     * Same join as openPanelAfterLoad, but afterwards hands off to the main thread to check the
     * results and download the bundle.
     */
    private void loadAllInBackground(String productKey) {
        // waits for both the panel and the language request to finish
        CountDownLatch countDownLatch = new CountDownLatch(2);
        ThreadUtils.execute(() -> {
            fetchPanelAsync(productKey, countDownLatch);

        });
        ThreadUtils.execute(() -> {
            fetchLanguageAsync(productKey, countDownLatch);
        });
        try {
            countDownLatch.await();
            dispatchResultCheck();
        } catch (InterruptedException e) {
            Logger2.error(tag, e.getMessage());
        }
    }

    private void fetchPanelAsync(String productKey, CountDownLatch countDownLatch) {
        fetchPanel(productKey, countDownLatch);
    }

    private void fetchLanguageAsync(String productKey, CountDownLatch countDownLatch) {
        fetchLanguage(productKey, countDownLatch);
    }

    /**
     * Failures are stored as well, so checkResultsAndLoad can report their code.
     */
    private void onPanelResult(CountDownLatch countDownLatch, QuecResult<DevicePanelModel> result) {
        panelResult = result;
        countDownLatch.countDown();
    }

    /**
     * Language info goes to the router only for a successful result with data. The result is
     * stored before countDown, so a thread that returns from await sees it.
     */
    private void onLanguageResult(CountDownLatch countDownLatch, QuecResult<DevicePanelLanguageModel> result) {
        if (result.successCode()) {
            DevicePanelLanguageModel languageModel = result.getData();
            if (languageModel != null) {
                boolean isShowLanguageCodeDebug = CacheConfigManager.getPreferences().get("quec_device_panel_lang_show_code_debug", false);
                DeviceRouter.getInstance().setLanguageInfo(QuecBaseApp.getInstance(), new PanelLanguageInfo(isShowLanguageCodeDebug, languageModel.getI18ntime(), LocaleUtil.INSTANCE.getAppLanguage(), languageModel.getI18n()));
            }
        }
        languageResult = result;
        countDownLatch.countDown();

    }

    private void fetchLanguage(String productKey, CountDownLatch countDownLatch) {
        repository.getProductPanelLanguage(productKey, result -> {
            onLanguageResult(countDownLatch, result);
        });
    }

    private void fetchLanguageLatch(String key, CountDownLatch latch) {
        fetchLanguage(key, latch);
    }

    private void fetchPanelForLoad(String key, CountDownLatch latch) {
        fetchPanel(key, latch);
    }

    /**
     * Both must succeed to load. A panel failure is checked first, so when both fail only the
     * panel's code is posted.
     */
    private void checkResultsAndLoad() {
        if (languageResult.successCode() && panelResult.successCode()) {
            loadFromPanelModel(panelResult.getData());
        } else if (!panelResult.successCode()) {
            errorCodeLiveData2.postValue(panelResult.getCode());
        } else if (!languageResult.successCode()) {
            errorCodeLiveData2.postValue(languageResult.getCode());
        }
    }

    /**
     * Returns the MD5 as lowercase hex, 32 characters. Comparisons with the server hash are exact,
     * so a server hash in uppercase never matches.
     */
    private String computeFileHash(File file) {
        byte[] digest = FileUtils.computeMd5(file);
        return ByteTextUtils.toHex(digest).toLowerCase(Locale.ROOT);
    }

    /**
     * When offline, -1 is posted and nothing is downloaded. The expected hash is read before the
     * download starts, and the file is saved under targetDirectory with the URL's file name.
     */
    private void downloadBundle(String url, String targetDirectory, String unzippedDirPathResultVersion) {
        boolean isOnline = CacheConfigManager.getPreferences().get("isOnline", false);
        if (!isOnline) {
            errorCodeLiveData2.postValue(-1);
            return;
        }
        String fileName = FileUtils.getFileName(url);
        final String expectedHash = panelResult != null && panelResult.getData() != null
                ? panelResult.getData().getResultVersionInfo().getFilehash() : null;

        FileDownloader.getInstance().download(QuecBaseApp.getInstance().getApplicationContext(), url, targetDirectory, fileName, new DownloadCallback() {
            @Override
            public void onFailure(Exception e) {
                postLoading(Boolean.FALSE);
                errorCodeLiveData2.postValue(-1);
            }

            @Override
            public void onSuccess(File result) {
                // A missing or null result skips the hash check, and unzipBundle then reports it.
                // A file whose hash differs is deleted so that a later run downloads it again.
                if (result != null && result.exists()
                        && !TextUtils.equals(computeFileHash(result), expectedHash)) {
                    FileUtils.delete(result);
                    postLoading(Boolean.FALSE);
                    Logger2.error(tag, "downloaded file hash mismatch");
                    errorCodeLiveData2.postValue(-1);
                    return;
                }
                unzipBundle(result, unzippedDirPathResultVersion);
            }
        });
    }

    /**
     * The archive is kept at panelDir/pk_dk/fileName and extracted into
     * panelDir/pk_dk/uiver/base/base. With pk null, dk "d1" and uiver "1.2", that is
     * panelDir/group_d1/1.2/base/base. An archive whose hash matches is reused; one that differs
     * is deleted, its extraction directory is cleared and the archive is downloaded again.
     */
    private void loadFromPanelModel(DevicePanelModel panelModel) {

        String url = panelModel.getResultVersionInfo().getUrl();
        String pk = panelModel.getPk();
        if (pk == null) {
            pk = "group";
        }
        String dp_path = StoragePaths.instance.getPanelDir();
        String targetDirectory = FileUtils.joinPath(dp_path, pk + "_" + panelModel.getDk());
        String uiver = panelModel.getResultVersionInfo().getUiver();
        String unzippedDirPath = FileUtils.joinPath(targetDirectory, uiver);
        String unzippedDirPathResultVersion = FileUtils.joinPath(unzippedDirPath, FileUtils.getBaseName(url));
        String unzippedDirPathResult = FileUtils.joinPath(unzippedDirPathResultVersion, FileUtils.getBaseName(url));
        String zipFileName = FileUtils.getFileName(url);
        String localPath = FileUtils.joinPath(targetDirectory, zipFileName);
        File localFile = new File(localPath);
        if (localFile.exists()) {
            PerfTimer.start("fileExitload");
            String fileHash = computeFileHash(localFile);
            String hash = panelModel.getResultVersionInfo().getFilehash();
            if (TextUtils.equals(fileHash, hash)) {
                File bundleFile = findBundleFile(unzippedDirPathResult);
                if (bundleFile != null && bundleFile.exists()) {
                    PerfTimer.stop("fileExitload");
                    openBundleFile(bundleFile);
                } else {
                    // The archive is valid but its extracted bundle is gone, so it is extracted
                    // again without a download.
                    unzipBundle(localFile, unzippedDirPathResult);
                }
            } else {
                FileUtils.delete(localFile);
                FileUtils.clearDirectoryPath(unzippedDirPathResult);
                downloadBundle(url, targetDirectory, unzippedDirPathResult);
            }
        } else {
            downloadBundle(url, targetDirectory, unzippedDirPathResult);
        }
    }

    /**
     * Returns the first entry whose name contains ".bundle", in the order listFiles gives, or null
     * when the path is not a directory or has no such entry.
     */
    private File findBundleFile(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().contains(".bundle")) {
                        return file;
                    }
                }
            }
        } else {
            Logger2.error(tag, "path " + path + " not directory");
        }
        return null;
    }

    /**
     * The archive type is chosen by name, and ".zip" is checked before ".tar". For an unknown
     * type, files stays null, so the empty-result branch below also clears loading.
     */
    private void unzipBundle(File result, String unzippedDirPathResultVersion) {
        saveFileHash(result);
        if (result == null || !result.exists()) {
            postLoading(Boolean.FALSE);
            Logger2.error(tag, "zip file not exists");
            return;
        }
        try {
            List<File> files = null;
            if (result.getName().contains(".zip")) {
                files = ArchiveUtils.unzip(result, new File(unzippedDirPathResultVersion));
            } else if (result.getName().contains(".tar")) {
                files = ArchiveUtils.untarGz(result, unzippedDirPathResultVersion);
            } else {
                postLoading(Boolean.FALSE);
                Logger2.error(tag, "file not zip or tar.gz");
            }
            if (files != null && !files.isEmpty()) {
                File bundleFile = findBundleFile(unzippedDirPathResultVersion);
                openBundleFile(bundleFile);
            } else {
                postLoading(Boolean.FALSE);
                Logger2.error(tag, "unzip file empty");
            }
        } catch (IOException e) {
            Logger2.logThrowable(tag, e);
            postLoading(Boolean.FALSE);
        }
    }

    /**
     * Stores the archive's hash in preferences, keyed by the archive's path.
     */
    private void saveFileHash(File result) {
        String hash = computeFileHash(result);
        if (!TextUtils.isEmpty(hash)) {
            CacheConfigManager.getPreferences().put(result.getPath(), hash);
        }
    }

    /**
     * postValue allows calls from any thread. Values posted before the main thread runs are
     * merged, and only the last one is delivered.
     */
    private void postLoading(Boolean isLoading) {
        loadingLiveData5.postValue(isLoading);
    }

    private void postBundle(QuecBundleInfo bundleInfo) {
        bundleLiveData.postValue(bundleInfo);
    }
}
