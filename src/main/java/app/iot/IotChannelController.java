/*
 * Wraps a channel manager singleton to connect devices, fan channel events out to registered
 * listeners, send commands, run HTTP batch control and drive a polled Wi-Fi switch. One lazily
 * created instance holds the device service, the set of known device models and the listener list.
 * startDevices and connectDevice install the internal dispatcher on the channel manager, which
 * relays login, data and close events to every listener added through addChannelListener. Data
 * reports are converted against TSL specs before dispatch, except pure-Bluetooth removals, which
 * go to the unbind utility. Wi-Fi switching keeps its progress in a timer field and tick counter,
 * so only one switch runs at a time.
 */
package app.iot;

import app.device.Dps2HttpDataConverter;
import app.device.DeviceUnbindUtils;
import app.device.ServiceLocator;
import app.callback.ResultCallback;
import app.device.DeviceChannel;
import app.log.Logger2;
import app.network.api.Callback2;
import iot.datapoint.DataPointTypeConverter;
import cache.CacheConfigManager;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galrenex.app.device.bean.QuecBatchControlDeviceModel;
import com.galrenex.app.device.bean.QuecBatchControlModel;
import com.galrenex.app.device.bean.DpsHttpExtraDataBean;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Deprecated process-wide controller; getInstance creates the single instance lazily under a class
 * lock, and the constructor looks up the device service once.
 */
@Deprecated
public class IotChannelController {
    private IDevService devService;
    private CountDownTimer countDownTimer;
    /**
     * Device models registered through startDevices and connectDevice; unbindDevice removes the
     * first entry whose channel id matches.
     */
    private Set<QuecDeviceModel> devices = new HashSet<>();

    private static IotChannelController instance;
    private IotChannelController() {
        devService = ServiceLocator.getInstance().getService(IDevService.class);
    }
    public static IotChannelController getInstance() {
        // Checked twice so threads that lose the race for the lock do not build a second instance.
        if (instance == null) {
            synchronized (IotChannelController.class) {
                if (instance == null) {
                    instance = new IotChannelController();
                }
            }
        }
        return instance;
    }
    public int getChannelState() {
        return ChannelManager.getInstance().getNetworkType();
    }

    private WifiSwitchCallback wifiSwitchCallback;

    public void setWifiSwitchCallback(WifiSwitchCallback b) {
        this.wifiSwitchCallback = b;
    }

   public boolean isDeviceConnected(QuecDeviceModel m) {
        return ChannelManager.getInstance().isWsSubscribed(m);
    }

    /**
     * Copy-on-write lets the dispatch loops below iterate while listeners are added or removed on
     * other threads without a concurrent-modification failure.
     */
    private List<ChannelEventListener> channelListeners = new CopyOnWriteArrayList<>();
    /**
     * The one listener handed to the channel manager; each callback forwards to every non-null
     * entry in channelListeners.
     */
    ChannelEventListener channelListener = new ChannelEventListener() {
        @Override
        public void onLoginResult(String channelId, ChannelType channelType, boolean isSucceed, String data) {
            // Returns before logging because channelTypeName would dereference a null type.
            if (channelType == null)
                return;
            String type = channelTypeName(channelType);
            Logger2.info(TAG," iot-channel login "+ isSucceed + " channelId:"+channelId+" channelType="+type);
            for (ChannelEventListener listener : channelListeners) {
                if(listener != null)
                    listener.onLoginResult(channelId, channelType, isSucceed, data);
            }
        }

        @Override
        public void onDataReport(String channelId, ChannelType channelType, QuecIotDataPointsModel data) {
            String type = channelTypeName(channelType);
            if (data != null) {
                Logger2.info(TAG, "channelType ="+ type + " / iot-channel onData=" +GsonUtil.INSTANCE.toJson2(data));
            }
            if (data == null)
                return;
            // A pure-Bluetooth removal is handed to the unbind utility along with the listener
            // list and is not forwarded as an ordinary data report.
            if (data.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove) {
                 DeviceUnbindUtils.Companion.unbindPureBtDevice(channelId, channelType, data, channelListeners);
                 return;
            }
            // Listeners receive the TSL-converted model, never the raw report.
            QuecIotDataPointsModel ccData = DataPointTypeConverter.applyTslSpecs(data);
            for (ChannelEventListener listener : channelListeners) {
                if(listener != null)
                    listener.onDataReport(channelId, channelType, ccData);
            }
        }

        @Override
        public void onChannelClosed(String channelId, ChannelType channelType) {
            Logger2.info(TAG,"iot-channel close success channelId="+channelId+"channelType="+channelTypeName(channelType));

            for (ChannelEventListener listener : channelListeners) {
                if(listener != null)
                    listener.onChannelClosed(channelId, channelType);
            }
        }
    };

    @NonNull
    private static String channelTypeName(ChannelType channelType) {
        // Used only for log text: a value of 2 gives "ws", and any value other than 1, 2 or 3
        // gives "unknown".
        return channelType.getVal() == 1 ? "wifi"
                : channelType.getVal() == 2 ? "ws"
                : channelType.getVal() == 3 ? "ble"
                : "unknown";
    }

    public int getDeviceState(@NonNull QuecDeviceModel m) {
        return ChannelManager.getInstance().getConnectingState(m);
    }
    public void fetchDeviceInfo(String channelId, QuecCallback<DeviceChannel> cb) {
        ChannelManager.getInstance().queryDeviceVerify(channelId, cb);
    }
    public void requestDeviceStatus(String channelId, ResultCallback callback) {
        List<QuecIotDataPointsModel.DataModel> models = new ArrayList<>();
        // Sends a system command with an empty payload and returns the reply through the callback;
        // switchWifi polls this on each timer tick.
        ChannelManager.getInstance().sendSysData(channelId, 0x0031, models, DataSendMode.QuecIotDataSendModeAuto, null,
                callback);
    }
    public void batchControl(List<QuecIotDataPointsModel.DataModel> dataModelList,
                             List<QuecBatchControlDeviceModel> deviceList,
                             int callbackTime,
                             DpsHttpExtraDataBean dpsExtra,
                             QuecCallback<QuecBatchControlModel> callback) {
        // The conversion uses only the first device's product key, so deviceList must hold at
        // least one element or get(0) throws.
        List<Map<String, Object>> services = new Dps2HttpDataConverter().convert(dataModelList, deviceList.get(0).getProductKey());

        String servicesJson = GsonUtil.INSTANCE.toJson2(services);
        Callback2 cb = new Callback2() {
            @Override
            public void onFailure(Throwable t) {
                callback.onResult(new QuecResult<>(t));
            }

            @Override
            public void onSuccess(String t) {

                QuecResult<QuecBatchControlModel> result = GsonUtil.INSTANCE.fromJsonResult(t, QuecBatchControlModel.class);
                // The success flag is derived from the response code, so a parsed reply with a
                // non-success code still reaches onResult, marked as failed.
                result.setSuccess(result.getCode() == QuecResult.SUCCESS_CODE);
                callback.onResult(result);
            }
        };
        // dpsExtra supplies the cache time, cache flag, cover flag and data format, so it must not
        // be null.
        devService.batchControlDevice(servicesJson, deviceList , dpsExtra.getCacheTime(),
                dpsExtra.getIsCache(),
                dpsExtra.getCover(),
                dpsExtra.getDataFormat(), callbackTime, cb);
    }

    public boolean isWifiBound(String channelId, String ssid) {
        return ChannelManager.getInstance().isDeviceOnline(channelId, ssid);
    }


    /**
     * Counts timer ticks of the current Wi-Fi switch; reset when a switch starts and when it times
     * out.
     */
    private int tickCount = 0;
    public void switchWifi(String ssid,
                           String pwd,
                           String wifiSsid,
                           String channelId,
                           ResultCallback callback) {
        // A non-null timer means a switch is in progress, so a repeated call only logs and never
        // reaches its callback.
        if (countDownTimer == null) {
            tickCount = 0;
            List<QuecIotDataPointsModel.DataModel> models = new ArrayList<>();
            QuecIotDataPointsModel.DataModel modelS = new QuecIotDataPointsModel.DataModel();
            // The SSID and password travel as two data points, each with the id and type code the
            // device expects.
            modelS.id = 0x0001;
            modelS.value = ssid;
            modelS.dataType = "6";
            models.add(modelS);
            QuecIotDataPointsModel.DataModel modelP = new QuecIotDataPointsModel.DataModel();
            modelP.id = 0x0005;
            modelP.value = pwd;
            modelP.dataType = "6";
            models.add(modelP);

            Logger2.log("发送切wifi指令，channelId=" + channelId);
            // Sent without a callback; whether the switch worked is judged only by the status
            // polling below.
            ChannelManager.getInstance().sendData(channelId, 28757, models, DataSendMode.QuecIotDataSendModeAuto, null,
                    null);
            // Polls every 5 seconds for up to 60 seconds.
            countDownTimer = new CountDownTimer(60000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    boolean bleConnected = ChannelManager.getInstance().isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle());
                    boolean wifiConnected = ChannelManager.getInstance().isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWifi());
                   // Neither channel is up by the 7th tick: reconnect over Wi-Fi using the cached device model
                   if (tickCount == 7 && !wifiConnected && !bleConnected) {
                       // The cached device model is stored as JSON; if it is empty, onTick returns
                       // early and skips this tick's status request too.
                       String deviceModel = CacheConfigManager.getInstance().getString("quecDeviceModel", "");
                       if (TextUtils.isEmpty(deviceModel)) return;
                       QuecDeviceModel quecCloudDevice = new Gson().fromJson(deviceModel, QuecDeviceModel.class);
                       IotChannelController.getInstance().connectDevice(QuecBaseApp.getInstance().getApplicationContext(), quecCloudDevice,  DataSendMode.QuecIotDataSendModeWifi);
                   }
                    // Every tick asks the device for its status; the reported SSID decides
                    // success.
                    IotChannelController.getInstance().requestDeviceStatus(channelId, new ResultCallback<DeviceStatus>() {

                        @Override
                        public void onResult(@NonNull QuecResult result) {

                        }
                        @Override
                        public void onSuccess(DeviceStatus deviceStatus) {
                            if (deviceStatus == null)
                                return;
                            Logger2.log("设备返回的设备状态信息="+GsonUtil.INSTANCE.toJson2(deviceStatus));
                            // Success means the device now reports an SSID different from
                            // wifiSsid, the network it was on: with wifiSsid "home-2g" and a
                            // reported "home-5g", the switch counts as done.
                            if (!deviceStatus.getSsid().equals(wifiSsid)) {
                                Logger2.log("设备切换wifi成功，新ssid=" + deviceStatus.getSsid());
                                // A reply that arrives after the timer was cleared, by an earlier
                                // success or by onFinish, is dropped so the caller is answered
                                // only once.
                                if (countDownTimer == null)
                                    return;
                                callback.onSuccess("");
                                if (wifiSwitchCallback != null)
                                    wifiSwitchCallback.onSwitchResult(channelId, deviceStatus);
                                if (countDownTimer != null){
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            } else {
                                Logger2.log("设备切换wifi失败，ssid=" + deviceStatus.getSsid());
                            }
                        }
                    });
                }

                @Override
                public void onFinish() {
                    // Reached when no reply showed a changed SSID within 60 seconds; state is
                    // reset so a new switch can start, and failure is reported through onResult.
                    tickCount = 0;
                    countDownTimer.cancel();
                    countDownTimer = null;
                    Logger2.log("获取设备状态信息失败=");
                    callback.onResult(new QuecResult<>(false, ""));
                }
            };
            countDownTimer.start();

        } else {
            Logger2.log("设备切wifi还在进行中，重复点击无效");
        }
    }

    /**
     * Ignores null and already registered listeners; returns the singleton so calls can be
     * chained.
     */
    public IotChannelController addChannelListener(ChannelEventListener listener) {
        if (listener != null && !channelListeners.contains(listener)) {
            channelListeners.add(listener);
        }
        return instance;
    }

    public void removeChannelListener(ChannelEventListener channelListener) {
        channelListeners.remove(channelListener);
    }

    /**
     * Registers all models and the listener, installs the dispatcher, then starts channels for the
     * whole list.
     */
    public void startDevices(Context context, List<QuecDeviceModel> switches, ChannelEventListener cl) {
        this.devices.addAll(switches);
        addChannelListener(cl);
        ChannelManager.getInstance()
                .setChannelListener(channelListener)
                .startChannels(context, switches);
    }


    public void connectDevice(Context context, QuecDeviceModel switches, DataSendMode mode) {
        List<QuecDeviceModel> deviceList = new ArrayList<>();
        deviceList.add(switches);
        // Set when a known model already has this channel id; such a device is not added to
        // devices again.
        boolean showDel = false;
        if (switches != null) {
            for ( QuecDeviceModel m : devices) {
                 if (TextUtils.equals(m.getChannelId(), switches.getChannelId())) {
                     showDel = true;
                 }
            }
        }
        if (!showDel) {
            devices.add(switches);
            deviceList.add(switches);
        }

        // Starts only this device's channel, over the requested send mode.
        ChannelManager.getInstance()
                .setChannelListener(channelListener)
                .startChannel(context, switches, mode);
    }


    /**
     * Expects "deviceId_channelId": "dev1_ch9" yields device "dev1" and channel "ch9"; an id
     * without "_" makes substring throw after the set has been searched.
     */
    public void unbindDevice(String combinedId, boolean localOnly) {
        if (TextUtils.isEmpty(combinedId))
            return;
        Iterator<QuecDeviceModel> iterator = devices.iterator();
        while (iterator.hasNext()) {
            QuecDeviceModel m = iterator.next();
            if (TextUtils.equals(m.getChannelId(), combinedId)) {
                iterator.remove(); // 安全删除
                break;
            }
        }
        // combinedId is split at the first "_" into its two parts
        String deviceId = combinedId.substring(0, combinedId.indexOf("_"));
        // Everything after the first "_" is kept, so "a_b_c" gives channel "b_c".
        String channelId = combinedId.substring(combinedId.indexOf("_") + 1);
        ChannelManager.getInstance().unbindDevice(deviceId, channelId, localOnly);
    }

    public void disconnectAll() {
        ChannelManager.getInstance().closeAllChannels();
    }

    public void sendCommand(String channelId, String command) {
        ChannelManager.getInstance().clearDeviceRecord(channelId, command);
    }
    public void setLogLevel(String channelId, int type) {
        // Closes the channel with the given id and type in the channel manager.
        ChannelManager.getInstance().closeChannel(channelId, type);
    }

    public void removeDevice(String channelId) {
        // Unbinds remotely as well as locally, and needs the same combined id format as
        // unbindDevice.
        unbindDevice(channelId, false);
    }

    public void logMessage(String deviceId){
         ChannelManager.getInstance().retryPendingDevice(deviceId);
    }

    public void queryDeviceProperties(String channelId, ResultCallback callback) {
        List<QuecIotDataPointsModel.DataModel> models = new ArrayList<>();
        // Sends a data command with an empty payload; the device's answer returns through the
        // callback.
        ChannelManager.getInstance().sendData(channelId, 28753, models, DataSendMode.QuecIotDataSendModeAuto, null,
                callback);
    }
    public int getChannelStatus(String channelId) {
        return ChannelManager.getInstance().getOnlineState(channelId);
    }

    public void stopChannels() {
        // Calls init on the channel manager.
        ChannelManager.getInstance().init();
    }
    /**
     * Tag for the dispatcher's log lines.
     */
    private static final String TAG = "IotChannelController";
}
