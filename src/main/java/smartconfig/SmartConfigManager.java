/*
 * Routes the device-adding screens: it packs arguments into Bundles under string keys and
 * navigates by route name through RouteManager. It also forwards the three SmartConfigNavigator
 * calls to a listener given via setListener. A lazily created singleton holds that listener, so
 * the forwarding methods do nothing until setListener has been called with a non-null value.
 * jumpToDeviceSearch is the only asynchronous path: it shows a loading indicator, asks
 * DevicePairService for the manual pairing config, then hides the indicator and picks between two
 * search screens.
 */
package smartconfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.config.ServerConfig;
import app.guidance.PairConfigModel;
import app.log.Logger2;
import callback.PairingCallback;
import app.router.RouteManager;

import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.device.pairing.DevicePairService;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;

import java.util.List;

public class SmartConfigManager implements SmartConfigNavigator {
    /**
     * Created on the first getInstance call and then shared by every later caller.
     */
    private static SmartConfigManager instance;

    /**
     * Receives the forwarded navigator calls; while it is null, those calls are dropped without
     * any callback being invoked.
     */
    private SmartConfigNavigator listener;

    public static SmartConfigManager getInstance() {
        if (instance == null) {
            instance = new SmartConfigManager();
        }
        return instance;
    }
    /**
     * @param productKey  产品key
     */
    @Override
    public void jumpToAddDevice(Activity activity,String productKey, String deviceKey, QuecSimpleCallBack callBack) {
        if (listener != null) {
            listener.jumpToAddDevice(activity, productKey, deviceKey, callBack);
        }
    }


    /**
     * @param productKey   产品key
     * @param sn           设备序列号
     */
    public void openDeviceAdd(Context context, String productKey, String sn) {
        // Passes type 1 and empty strings for device key, password, auth code and mac, so the
        // target screen still receives all seven keys.
        openDeviceAddWithCredentials(context, productKey, "", sn, "", "", "", 1);
    }

    /**
     * Packs every argument under a fixed key (dk, pk, sn, pwd, authCode, mac, add_device_type) for
     * the device-add route; a null string is stored as null rather than skipped.
     */
    public void openDeviceAddWithCredentials(Context context, String productKey, String deviceKey, String sn, String password, String authCode, String mac, int addDeviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("dk", deviceKey);
        bundle.putString("pk", productKey);
        bundle.putString("sn", sn);
        bundle.putString("pwd", password);
        bundle.putString("authCode", authCode);
        bundle.putString("mac", mac);
        bundle.putInt("add_device_type", addDeviceType);

        // An Activity context is finished before navigating, so the calling screen is closed and
        // not returned to; any other context is used as it is.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        RouteManager.getInstance().navigate(context, "quec_smart_configactivity_device_add", bundle);
    }

    /**
     * Opens the same device-add route, but with only share_code and add_device_type 3, and without
     * finishing the caller.
     */
    public void openShareCodeAdd(Context context, String shareCode) {
        Bundle bundle = new Bundle();
        bundle.putString("share_code", shareCode);
        bundle.putInt("add_device_type", 3);
        RouteManager.getInstance().navigate(context, "quec_smart_configactivity_device_add", bundle);
    }

    /**
     * @param productKey   产品key
     */
    @Override
    public void jumpToSmartConfig(Activity activity,String productKey, String deviceKey, QuecSimpleCallBack callBack) {
        if (listener != null) {
            listener.jumpToSmartConfig(activity, productKey, deviceKey, callBack);
        }
    }

    /**
     *
     * @param devices       设备集合
     */
    @Override
    public void jumpToDeviceSelect(FragmentActivity activity,List<DeviceModel> devices, QuecSimpleCallBack callBack) {
        if (listener != null) {
            listener.jumpToDeviceSelect(activity, devices, callBack);
        }
    }



    /**
     * Opens the matter-device route with only matter_code; unlike openDeviceAddWithCredentials,
     * the caller is not finished.
     */
    public void openMatterAdd(Context context, String matterCode) {
        Bundle bundle = new Bundle();
        bundle.putString("matter_code", matterCode);
        RouteManager.getInstance().navigate(context, "quec_smart_configactivity_matter_device_add", bundle);
    }

    /**
     * @param context               当前页面上下文
     */
    public void jumpToDeviceSearch(Context context, int addDeviceType) {
        // The config id and user domain are the two inputs of the pairing-config lookup below and
        // are logged before the request.
        long appId = QuecOemAppConfig.INSTANCE.getConfigId();
        String userDomain = ServerConfig.getUserDomain();
        Logger2.info("SmartConfigServiceManager", "(跳转手动配网)jumpDeviceSearch,appId="+appId+",userDomain="+userDomain);

        // Only a QuecBaseCommonActivity can show the loading indicator; for any other context, the
        // indicator steps are skipped but navigation still happens.
        QuecBaseCommonActivity commonActivity = (context instanceof QuecBaseCommonActivity) ?  (QuecBaseCommonActivity) context : null;

        if (commonActivity != null) {

            commonActivity.showLoading(true);

        }
        // Both callbacks hide the indicator before navigating, so it is cleared whichever callback
        // runs.
        DevicePairService.INSTANCE.getManualPairConfig(appId, userDomain, new PairingCallback<PairConfigModel>() {
            @Override
            public void onSuccess(@Nullable PairConfigModel data) {
                if (commonActivity != null) {
                    commonActivity.showLoading(false);
                }

                // Status 1 selects the manual search screen; a null config or any other status,
                // for example 0, falls back to the standard search screen, as onError does.
                if (data != null && data.getStatus() == 1) {
                    RouteManager.getInstance().navigate(context, "quec_smart_configACTIVITY_SEARCH_HAND", new Bundle());
                } else {
                    RouteManager.getInstance().navigate(context, "quec_smart_configACTIVITY_SEARCH", new Bundle());
                }
            }

            @Override
            public void onError(int i, @Nullable String s, @Nullable Exception e) {
                if (commonActivity != null) {
                    commonActivity.showLoading(false);
                }
                RouteManager.getInstance().navigate(context, "quec_smart_configACTIVITY_SEARCH", new Bundle());
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the forwarding methods back into no-ops.
     */
    public void setListener(SmartConfigNavigator listener) {
        this.listener = listener;
    }
}
