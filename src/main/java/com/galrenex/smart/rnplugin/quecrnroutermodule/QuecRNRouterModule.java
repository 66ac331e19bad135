/*
 * React Native bridge module that lets JavaScript open native screens and close the current one.
 * Each exposed method reads its JS arguments, packs them into a Bundle or a QuecDevicePanelInfo,
 * and hands that to a navigator (RouteManager, DeviceRouter, DeviceNavigator, SmartConfigManager
 * or DeviceListManager) together with the activity currently in front. The module keeps no state
 * between calls beyond constant strings. Methods taking a Promise resolve it right after the
 * navigation request is made, except the QR scan, which resolves only when a scan code comes back.
 */
package com.galrenex.smart.rnplugin.quecrnroutermodule;

import family.service.FamilyManager;

import router.DeviceRouter;

import app.bridge.MapConverter;

import com.galrenex.smart.rnplugin.quecrnusermodule.ReadableMapUtils;

import scanresult.DeviceNavigator;

import smartconfig.SmartConfigManager;

import app.router.RouteManager;

import ErrorToaster.ActivityHelper;

import app.log.Logger2;

import com.galrenex.business.device.list.api.DeviceListManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecUserCenterSubModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The annotation name and getName return the same string, which is the name JavaScript uses to
 * look this module up.
 */
@ReactModule(name = "QuecRNRouterModule")
public class QuecRNRouterModule extends ReactContextBaseJavaModule {
    private final String TAG = "QuecRNRouterModule";

    /**
     * Both route strings are matched as pageName values and fall into the same device list case.
     */
    private final String QUEC_DEVCIE_CONNECT_LIST = "device/connectList";
    private final String QUEC_FAMILY_DEVCIE_CONNECT_LIST = "family/deviceConnect";
    public QuecRNRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QuecRNRouterModule";
    }


    /**
     * Maps pageName to a destination; an unknown name or a null activity does nothing, and any
     * exception is only logged, so JavaScript gets no feedback either way.
     */
    @ReactMethod
    public void gotoNativePage(String pageName, ReadableMap readableMap) {
        Activity activity = getCurrentActivity();
        // Only the rebind and device list cases use this bundle; the feedback route gets its own
        // empty Bundle.
        Bundle bundle = new Bundle();
        if(activity != null){
            try {
                switch (pageName) {
                    case "QuecRouterFeedBack":
                        RouteManager.getInstance().navigate(activity, "personal_center_feed_back", new Bundle());
                        break;
                    case "QuecRouterRebindDevice":
                        RouteManager.getInstance().navigate(activity, "quec_scan_code_activity", bundle);
                        break;
                    case "QuecRNRouterNearField":
                        SmartConfigManager.getInstance().jumpToDeviceSearch(activity, 0);
                        break;
                    case QUEC_DEVCIE_CONNECT_LIST:
                    case QUEC_FAMILY_DEVCIE_CONNECT_LIST:
                        // The third arguments are the fallbacks passed to ReadableMapUtils for
                        // absent keys: "" for secondItemCode and pkList, 5 for maxDeviceNum, true
                        // for isAssociation.
                        String secondItemCode = ReadableMapUtils.getString(readableMap, "secondItemCode", "");
                        int maxDeviceNum = ReadableMapUtils.getInt(readableMap, "maxDeviceNum", 5);
                        String hasBindDeviceList = "";
                        if(readableMap.hasKey("hasBindDeviceList")){
                            ReadableArray hasBindDeviceListArray = readableMap.getArray("hasBindDeviceList");
                            if (null != hasBindDeviceListArray) {
                                JSONArray jsonArray = MapConverter.toJsonArray(hasBindDeviceListArray);
                                // A null or empty array leaves the extra as "" rather than "[]"; a
                                // one-item array such as [{"pk":"a"}] is passed as that JSON text.
                                hasBindDeviceList = null == jsonArray ? "": jsonArray.length() > 0 ? jsonArray.toString(): "";
                            }
                        }
                        String pkList = ReadableMapUtils.getString(readableMap, "pkList", "");
                        boolean isAssociation = ReadableMapUtils.getBoolean(readableMap, "isAssociation", true);
                        // Current family info is attached only while family mode is enabled.
                        if(FamilyManager.getInstance().isFamilyModeEnabled()){
                            bundle.putSerializable("key_family_info", FamilyManager.getInstance().getCurrentFamily());
                        }
                        bundle.putInt("maxDeviceNum", maxDeviceNum);
                        bundle.putString("hasBindDeviceList", hasBindDeviceList);
                        bundle.putBoolean("isAssociation", isAssociation);
                        bundle.putString("pkList", pkList);
                        bundle.putString("secondItemCode", secondItemCode);
                        // The guide view is always switched off for pages opened from here.
                        bundle.putBoolean("isShowGuideView", false);
                        // 275 is the request code for the device list result
                        DeviceListManager.getInstance().openDeviceManagerForResult(getCurrentActivity(), bundle, 275);
                        break;
                }
            }catch (Exception e){
                Logger2.error(TAG,"gotoNativePage " + e.getMessage());
            }
        }
    }

    /**
     * 扫码
     * @param readableMap
     * @param promise
     */
    @ReactMethod
    public void gotoQrPage(ReadableMap readableMap, Promise promise) {
        // The activity is passed to the scan page even if null.
        Activity activity = getCurrentActivity();
        String title = "";
        if(readableMap != null && readableMap.hasKey("title")){
            title = ReadableMapUtils.getString(readableMap, "title", "");
        }
        String tip = "";
        if(readableMap != null && readableMap.hasKey("tip")){
            tip = ReadableMapUtils.getString(readableMap, "tip", "");
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_EXTRA_KEY_SCAN_IS_FILTER", false);
        // Title and tip extras are left out entirely when empty, not set to "".
        if(!TextUtils.isEmpty(title)){
            bundle.putString("INTENT_EXTRA_KEY_SCAN_TITLE", title);
        }
        if(!TextUtils.isEmpty(tip)){
            bundle.putString("INTENT_EXTRA_KEY_SCAN_TIP", tip);
        }
        // The callback resolves the promise with {data: scanCode}; if the callback never fires,
        // the promise stays pending.
        DeviceNavigator.getInstance().openScanPage(activity, bundle, scanCode -> {
            WritableMap result = Arguments.createMap();
            result.putString("data", scanCode);
            promise.resolve(result);
            return false;
        });
    }


    /**
     * 分享
     * @param readableMap
     */
    @ReactMethod
    public void gotoSharePage(ReadableMap readableMap) {

        Logger2.debug(TAG, "gotoSharePage:ReadableMap=");

        // A null map does nothing; otherwise the three keys are read directly with getString.
        if (null != readableMap) {

            Bundle bundle = new Bundle();
            // JS keys are renamed for the share screen: productKey to pk, deviceKey to dk.
            bundle.putString("pk", readableMap.getString("productKey"));
            bundle.putString("dk", readableMap.getString("deviceKey"));
            bundle.putString("deviceName", readableMap.getString("deviceName"));
            RouteManager.getInstance().navigate(getCurrentActivity(), "device_share_activity", bundle);
        }


    }

    /**
     * 跳转到webview 页面
     * @param url
     * @param title
     * @param promise
     */
    @ReactMethod
    public void gotoWebViewPage(String url, String title, Promise promise){
        // The promise resolves with 0 as soon as navigation is requested, not when the web page
        // closes.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("webView_title", title);
        RouteManager.getInstance().navigate(getCurrentActivity(), "quec_privacy_policyweb_view_activity", bundle);
        promise.resolve(0);
    }


    @ReactMethod
    public void gotoAddValuesPushPage(String pageName, Promise promise) {
        // The call entry from the user center config is preferred and the SMS entry is the
        // fallback; when both are null the method returns without resolving the promise.
        QuecUserCenterSubModel quecUserCenterSubModel = QuecOemAppConfig.INSTANCE.getUserCenter().getCall();
        if (quecUserCenterSubModel == null) {
            quecUserCenterSubModel = QuecOemAppConfig.INSTANCE.getUserCenter().getSms();
        }
        if (quecUserCenterSubModel == null)
            return;
        QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
        // The panel id is turned into JSON text with GsonUtil before being stored.
        panelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(quecUserCenterSubModel.getPanelId()));

        Map<String, Object> map = new HashMap<>();
        // pageName reaches the panel through its extra props under the key "RoutName".
        map.put("RoutName", pageName);
        panelInfo.setExtraProps(map);
        DeviceRouter.getInstance().navigateToPanel(getCurrentActivity(), panelInfo);
        promise.resolve(0);
    }

    /**
     * 关闭界面
     */
    @ReactMethod
    public void popWithNumber(int num){
        Logger2.debug(TAG,"popWithNumber:number=" + num);
        // Only num == 1 is acted on; any other value only logs.
        if (num == 1){
            Activity currentActivity = getCurrentActivity();
            Class<? extends Activity> toActivityCls = ActivityHelper.getInstance().getMainActivityClass(QuecBaseApp.getInstance());
            // The current activity is finished unless its simple class name matches the main
            // activity class, so this call never closes the main screen.
            if (currentActivity != null && !TextUtils.equals(currentActivity.getClass().getSimpleName(), toActivityCls.getSimpleName())) {
                currentActivity.finish();
            }
        }
    }

    /**
     * 打开面板
     * @param data
     * @param promise
     */
    @ReactMethod
    public  void pushWithInfo(ReadableMap data, Promise promise){
        Logger2.debug(TAG,"pushWithInfo:ReadableMap=");
        if (null != data) {
            // Nothing happens, and the promise is not resolved, unless both data and its "device"
            // map are present.
            ReadableMap deviceMap = data.getMap("device");
            if (null != deviceMap) {
                HashMap<String, Object> deviceInfo = deviceMap.toHashMap();
                // The device map becomes a JSON string for the panel, while the remaining
                // top-level keys become extra props.
                String deviceInfoStr = GsonUtil.INSTANCE.toJson2(deviceInfo);

                QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
                panelInfo.setDevice(deviceInfoStr);
                HashMap<String, Object> extraProps = data.toHashMap();
                // Removing "device" keeps it out of the extra props; for example {device:{...},
                // from:"list"} leaves extra props {from:"list"}.
                extraProps.remove("device");

                panelInfo.setExtraProps(extraProps);
                Logger2.debug(TAG,"pushWithInfo::panelInfo:=" + panelInfo.toString());
                DeviceRouter.getInstance().navigateToPanel(getCurrentActivity(), panelInfo);

                promise.resolve(true);
            }
        }
    }


}
