/*
 * Keeps a single connection manager that opens, tracks and closes per-device links over a cloud
 * WebSocket (WS), a local Wi-Fi channel and Bluetooth LE, and sends commands over whichever link
 * is online. A start call picks a transport from the phone's radio state and the device's
 * capability mask, sets a connecting flag and arms a delayed timeout. The transport managers
 * report back through internalCallback. It updates the per-device ChannelStatus online mask,
 * clears the flag, cancels the timeout, and passes the event through dispatchCallback to the
 * registered listeners. A failed or timed-out Wi-Fi link falls back to BLE. Devices whose BLE link
 * failed wait in pendingBleDevices until a network change or a retry restarts them. Each send
 * takes a packet id and registers an ack watch with SendMonitor before the command goes to a
 * transport.
 */
package com.galrenex.sdk.iot.channel.kit;

import registry.MatterCallback;
import registry.ServiceLocator;

import kotlin.Unit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.ack.SendMonitor;
import pairing.BleDeviceInfo;
import app.callback.ResultCallback;
import app.device.DeviceChannel;
import device.client.DeviceClient;
import app.connect.BlePermissionChecker;
import app.connect.ConnectingListener;
import app.connect.ConnectingState;
import app.connect.ConnectingStateManager;
import app.connect.DataModelConverter;
import app.connect.NetworkUtils;
import matter.MatterStateListener;
import app.log.Logger2;
import app.iot.net.IotProtocolManager;

import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener;
import com.galrenex.sdk.iot.channel.kit.chanel.QuecBleChannelManagerEx;
import com.galrenex.sdk.iot.channel.kit.chanel.QuecWifiChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.WsChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.ChannelStatus;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.iot.channel.kit.model.BleVersion;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.iot.channel.kit.util.NetworkChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Per-device state is spread over several maps keyed by channel id. removeDeviceChannel and
 * closeAllChannels are the only places that clear them, and each clears a different subset.
 */
public class ChannelManager {


    /**
     * Created once by getInstance under the class lock; setChannelListener returns it for
     * chaining.
     */
    private static ChannelManager instance = null;
    /**
     * Primary listener, replaced (not added to) by setChannelListener; dispatchCallback calls it
     * before any extra listener.
     */
    private ChannelEventListener channelListener;


    /**
     * Shared BLE channel manager; the constructor routes its callbacks into internalCallback.
     */
    private final QuecBleChannelManagerEx channelCore;
    /**
     * Device models by channel id. startChannelWithMode adds a model only when the id is absent,
     * startChannels overwrites ids it already has, and removeDeviceChannel and closeAllChannels
     * remove entries. internalCallback needs an entry here before it touches connecting flags.
     */
    private final Map<String, QuecDeviceModel> deviceMap;

    /**
     * Last non-empty list passed to startChannels. restartChannels replays it, and
     * closeAllChannels iterates it but never clears it.
     */
    private final List<QuecDeviceModel> deviceList;
    /**
     * Models that have been started. findActiveDevice, closeChannel and removeDeviceChannel find
     * devices here by a linear scan on channel id. It is a plain HashSet, so whether a re-added
     * model duplicates an entry depends on the model's equality.
     */
    private final Set<QuecDeviceModel> activeDevices;
    /**
     * Devices whose BLE login failed, whose BLE link closed or whose WS went offline, waiting for
     * flushPendingDevices to restart them. An entry leaves on any successful login, in
     * removeDeviceChannel, or in closeAllChannels.
     */
    private final Map<String, QuecDeviceModel> pendingBleDevices;

    /**
     * Set once the network change listener is registered, so registerNetworkListener registers at
     * most once.
     */
    private boolean networkListening;


    /**
     * Pending delayed tasks keyed by channel id, "_" and the channel type, so a device has at most
     * one tracked timeout per transport.
     */
    private final Map<String, Runnable> timeoutTasks;
    /**
     * Starts at 2, so the first packet id taken is 3; sendDataInternal handles the wrap.
     */
    private final AtomicInteger packetIdCounter;
    /**
     * Taken from the first start call and never replaced. Network checks, restarts and the Wi-Fi
     * manager's init all use it.
     */
    private Context context;
    /**
     * Per-device bit flags for link attempts in progress. startWanChannel sets getCompanionFlag1,
     * startMultiWifiChannel sets getCompanionFlag2, and startBleChannel sets getCompanionFlag4.
     */
    private final ConnectingStateManager connectingStates;


    /**
     * One ChannelStatus per channel id, holding the online mask, capability mask, mode and WS
     * active flag. getDeviceStatus creates entries on demand, and no code here removes them.
     */
    private final Map<String, ChannelStatus> deviceStatusMap;
    private WsChannelManager wsChannel;
    /**
     * Fetched from ServiceLocator at construction. init registers uploadListener with it, and
     * closeAllChannels passes the same listener back to it.
     */
    public final MatterCallback systemService;


    /**
     * Channel ids with a BLE unbind in progress; unbindDevice ignores repeat requests for them
     * until finishUnbind runs.
     */
    private final Set<String> unbindingChannels;
    /**
     * Listener that overrides nothing; it is only the object registered with and released from
     * systemService.
     */
    private final MatterStateListener uploadListener;


    /**
     * Listeners added by addChannelListener. The list is copy-on-write, so a dispatch loop can run
     * while a listener is being added.
     */
    private final List<ChannelEventListener> extraListeners;
    /**
     * Only fans events out to outside listeners and changes no state. Paths that must also update
     * the online mask call internalCallback instead.
     */
    private final ChannelEventListener dispatchCallback;
    /**
     * Receives every transport event, updates masks, flags, timeouts and the pending map, then
     * forwards through dispatchCallback.
     */
    private final ChannelEventListener internalCallback;

    private ChannelManager() {
        this.channelCore = QuecBleChannelManagerEx.instance;
        this.deviceMap = new ConcurrentHashMap<>();
        this.deviceList = new ArrayList<>();
        this.activeDevices = new HashSet<>();
        this.pendingBleDevices = new ConcurrentHashMap<>();
        this.packetIdCounter = new AtomicInteger(2);
        this.networkListening = false;
        this.timeoutTasks = new ConcurrentHashMap<>();
        this.connectingStates = new ConnectingStateManager();
        this.deviceStatusMap = new ConcurrentHashMap<>();
        this.systemService = ServiceLocator.get(MatterCallback.class);
        this.unbindingChannels = new HashSet<>();
        this.uploadListener = new MatterStateListener() {
        };
        this.extraListeners = new CopyOnWriteArrayList<>();
        // Each event goes first to channelListener, then to every non-null extra listener in the
        // order they were added.
        this.dispatchCallback = new ChannelEventListener() {
            @Override
            public void onLoginResult(String id, ChannelType type, boolean success, String error) {
                if (channelListener != null) {
                    channelListener.onLoginResult(id, type, success, error);
                }
                for (ChannelEventListener item : extraListeners) {
                    if (item != null) {
                        item.onLoginResult(id, type, success, error);
                    }
                }
            }

            @Override
            public void onDataReport(String id, ChannelType type, QuecIotDataPointsModel data) {
                if (channelListener != null) {
                    channelListener.onDataReport(id, type, data);
                }
                for (ChannelEventListener item : extraListeners) {
                    if (item != null) {
                        item.onDataReport(id, type, data);
                    }
                }
            }

            @Override
            public void onChannelClosed(String id, ChannelType type) {
                if (channelListener != null) {
                    channelListener.onChannelClosed(id, type);
                }
                for (ChannelEventListener item : extraListeners) {
                    if (item != null) {
                        item.onChannelClosed(id, type);
                    }
                }
            }
        };
        this.internalCallback = new ChannelEventListener() {
            // The query result is not used. The data is forwarded unchanged once
            // dealWithVerified's callback fires, and onVerifiedResult calls that callback only on
            // success.
            private void dispatchVerifiedData(String channelId, ChannelType type, QuecIotDataPointsModel data, QuecResult<QuecDeviceModel> result) {
                dispatchCallback.onDataReport(channelId, type, data);
            }

            // Applies a login outcome. A WS success leaves the mask alone, because only an ONLINE
            // push in onDataReport sets the WS bit; a WS failure clears it. Wi-Fi and BLE set or
            // clear their bit either way.
            @Override
            public void onLoginResult(String deviceKey, ChannelType channelType, boolean success, String message) {
                logChannel(deviceKey, "onConnect type: " + channelType + " ,isOnline: "  + success + " ,msg: " + message);
                ChannelStatus status = getDeviceStatus(deviceKey);
                switch (channelType) {
                    case QuecIotChannelTypeWS:
                        if (!success) {
                            disableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeWs());
                        }
                        break;
                    case QuecIotChannelTypeWifi:
                        if (success) {
                            enableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeWifi());
                        } else {
                            disableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeWifi());
                        }
                        break;
                    case QuecIotChannelTypeBLE:
                        if (success) {
                            enableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeBle());
                        } else {
                            disableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeBle());
                        }
                        break;
                    default:
                        break;
                }
                logChannel(deviceKey, "channelType:" + channelType + " isSuccess:" + success);
                // Listeners hear the result even when the device is unknown. Cancelling the
                // transport's timeout afterwards stops its handler from acting on a link that has
                // already answered.
                dispatchCallback.onLoginResult(deviceKey, channelType, success, message);
                cancelTimeout(deviceKey, channelType);
                // For an unknown id the online mask was still changed above, but its connecting
                // flags and pending entry are left as they are.
                QuecDeviceModel model = deviceMap.get(deviceKey);
                if (model == null) {
                    logChannel(deviceKey, "onConnect device not found!");
                    return;
                }
                // A success on any link removes the pending entry, so flushPendingDevices will not
                // restart a device that has come back.
                if (success) {
                    pendingBleDevices.remove(deviceKey);
                    if (channelType == ChannelType.QuecIotChannelTypeWifi) {
                        ChannelManager.this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag2());
                        ChannelManager.this.logChannel(deviceKey, " wifi connectingState clear: " + ChannelManager.this.connectingStates.getConnectingState(model));
                    } else if (channelType == ChannelType.QuecIotChannelTypeBLE) {
                        ChannelManager.this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag4());
                        ChannelManager.this.logChannel(deviceKey, " ble connectingState clear: " + ChannelManager.this.connectingStates.getConnectingState(model));
                    } else if (channelType == ChannelType.QuecIotChannelTypeWS) {
                        ChannelManager.this.logChannel(deviceKey, "ws connectingState clear:" + ChannelManager.this.connectingStates.getConnectingState(model));
                    }
                } else {
                    // A failed BLE login puts the device back in pendingBleDevices, so a later
                    // network change or retryPendingDevice tries it again.
                    if (channelType == ChannelType.QuecIotChannelTypeBLE) {
                        ChannelManager.this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag4());
                        ChannelManager.this.pendingBleDevices.put(deviceKey, model);
                        ChannelManager.this.logChannel(deviceKey, "ble connectingState clear:" + ChannelManager.this.connectingStates.getConnectingState(model));
                    } else if (channelType == ChannelType.QuecIotChannelTypeWifi) {
                        ChannelManager.this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag2());
                        ChannelManager.this.logChannel(deviceKey, "wifi connectingState clear:" + ChannelManager.this.connectingStates.getConnectingState(model));
                    } else if (channelType == ChannelType.QuecIotChannelTypeWS) {
                        // Dropping the active flag makes isWsSubscribed false, so the next Auto
                        // start may subscribe WS again. Listeners then get a second failure notice
                        // carrying a fixed message.
                        status.setActive(false);
                        ChannelManager.this.logChannel(deviceKey, "ws connectingState clear:" + ChannelManager.this.connectingStates.getConnectingState(model));
                        ChannelManager.this.dispatchCallback.onLoginResult(deviceKey, channelType, false, "收到ws离线推送");
                    } else if (channelType == ChannelType.QuecIotChannelTypeUnknown) {
                        model.setOnlineStatus(0);
                        status.setActive(false);
                        ChannelManager.this.connectingStates.resetState(model);
                    }
                }

            }

            // Routes incoming data by transport. Wi-Fi and BLE data count only while that link's
            // bit is online. Their ack frames go to SendMonitor to settle watchAck entries rather
            // than to listeners.
            @Override
            public void onDataReport(String deviceKey, ChannelType channelType, QuecIotDataPointsModel model) {
                if (channelType == ChannelType.QuecIotChannelTypeWifi && ChannelManager.this.isChannelOnline(deviceKey, QuecIotChannelTypeMask.getChannelTypeWifi())) {
                    if (model.ackData != null) {
                        SendMonitor.getInstance().handleTtlvAck(deviceKey, model.ackData);
                        return;
                    }
                    dispatchCallback.onDataReport(deviceKey, channelType, model);
                } else if (channelType == ChannelType.QuecIotChannelTypeBLE && ChannelManager.this.isChannelOnline(deviceKey, QuecIotChannelTypeMask.getChannelTypeBle())) {
                    if (model.ackData != null) {
                        SendMonitor.getInstance().handleTtlvAck(deviceKey, model.ackData);
                        // A BLE ack with command 18 is settled and also passed to listeners; any
                        // other BLE ack stops here.
                        if (model.ackData.getCmd() != 18) {
                            return;
                        }
                    }
                    dispatchCallback.onDataReport(deviceKey, channelType, model);
                } else if (channelType == ChannelType.QuecIotChannelTypeWS) {
                    JSONObject data = model.originData;
                    // A WS message of type SENDACK goes to IotProtocolManager as JSON text and
                    // also to SendMonitor; listeners do not see it.
                    if (data != null && data.optString("type").equals("SENDACK")) {
                        String ackJson = data.toString();
                        IotProtocolManager.getInstance().onAckReceived(deviceKey, ackJson);
                        SendMonitor.getInstance().handleWsMessage(deviceKey, model);
                    } else {
                        QuecIotDataPointsModel.DataPointAction action = model.action;
                        if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionDeviceStatusRESP) {
                            SendMonitor.getInstance().handleWsMessage(deviceKey, model);
                        } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionONLINE) {
                            // An ONLINE push carries a "value" field. "0" takes the offline branch
                            // below, and any other value marks the WS link online.
                            if (model.rawData.optString("value").equals("0")) {
                                logChannel(deviceKey, "ws 收到离线推送");
                                connectingStates.clearSingleState(deviceMap.get(deviceKey), ConnectingState.getCompanionFlag1());
                                QuecDeviceModel device = deviceMap.get(deviceKey);
                                // Only a WS link that was marked online gets the failed login and
                                // is queued for a retry. The restart below runs either way with
                                // skipWs true, so Auto tries Wi-Fi or BLE without resubscribing
                                // WS.
                                if (isChannelOnline(deviceKey, QuecIotChannelTypeMask.getChannelTypeWs())) {
                                    ChannelManager.this.internalCallback.onLoginResult(deviceKey, channelType, false, "收到ws离线推送");
                                    connectingStates.clearSingleState(deviceMap.get(deviceKey), ConnectingState.getCompanionFlag1());
                                    pendingBleDevices.put(deviceKey, device);
                                }
                                startChannelWithMode(ChannelManager.this.context, device, DataSendMode.QuecIotDataSendModeAuto, true);
                            } else {
                                logChannel(deviceKey, "ws 收到在线推送");
                                QuecDeviceModel device = deviceMap.get(deviceKey);
                                // This is the only place the WS online bit is set.
                                enableChannel(deviceKey, QuecIotChannelTypeMask.getChannelTypeWs());
                                dispatchCallback.onLoginResult(deviceKey, channelType, true, "ws online");
                                connectingStates.clearSingleState(deviceMap.get(deviceKey), ConnectingState.getCompanionFlag1());
                            }
                        } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionVerified) {
                            // Verified data waits for a fresh device-info query. Nothing is
                            // forwarded if the device is missing from deviceMap or the query
                            // fails.
                            ChannelManager.this.dealWithVerified(deviceKey, model, (result) -> {
                                dispatchVerifiedData(deviceKey, channelType, model, result);
                            });
                        } else if (ChannelManager.this.isChannelOnline(deviceKey, QuecIotChannelTypeMask.getChannelTypeWs())) {
                            dispatchCallback.onDataReport(deviceKey, channelType, model);
                        }
                    }
                } else if (model.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove) {
                    dispatchCallback.onDataReport(deviceKey, channelType, model);
                } else if (channelType == ChannelType.QuecIotChannelTypeMatter) {
                    dispatchCallback.onDataReport(deviceKey, channelType, model);
                }
            }

            // Handles a transport closing. On a Wi-Fi close the bit is cleared, listeners are
            // told, and the device restarts in Auto, which may pick WS or BLE next. A BLE close
            // acts only for active devices and queues them for retry. Other types are ignored.
            @Override
            public void onChannelClosed(String channelId, ChannelType type) {
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                if (type == ChannelType.QuecIotChannelTypeWifi) {
                    ChannelManager.this.logChannel(channelId, "disconnect, channelType:wifi");
                    QuecDeviceModel model = ChannelManager.this.deviceMap.get(channelId);
                    ChannelManager.this.disableChannel(channelId, QuecIotChannelTypeMask.getChannelTypeWifi());
                    ChannelManager.this.dispatchCallback.onLoginResult(channelId, ChannelType.QuecIotChannelTypeWifi, false, "wifi通道断开");
                    if (model != null) {
                        startChannelWithMode(ChannelManager.this.context, model, DataSendMode.QuecIotDataSendModeAuto, false);
                    }
                } else if (type == ChannelType.QuecIotChannelTypeBLE) {
                    ChannelManager.this.logChannel(channelId, "disconnect, channelType:ble");
                    QuecDeviceModel model = ChannelManager.this.findActiveDevice(channelId);
                    if (model != null) {
                        // The BLE manager closes the link and drops its cached data for the id
                        // before the bit is cleared.
                        ChannelManager.this.channelCore.closeChannel(channelId);
                        ChannelManager.this.channelCore.cleanChannelData(channelId);
                        ChannelManager.this.disableChannel(channelId, QuecIotChannelTypeMask.getChannelTypeBle());
                        ChannelManager.this.pendingBleDevices.put(channelId, model);
                    }
                }

            }
        };
        // Both transport managers report into internalCallback, so all state updates take one
        // path.
        this.wsChannel = WsChannelManager.getInstance().setListener(this.internalCallback);
        this.channelCore.setCallBackListener(this.internalCallback);
        // When the device service removes a device, unbindDevice runs with the same pk, dk and
        // flag.
        QuecDeviceService.INSTANCE.addListener((pid, did, success) -> onDeviceRemoved(pid, did, success));
    }

    private void onDeviceRemoved(String pid, String did, boolean success) {
        logInfo("onRemove, pk: " + pid + " ,dk: " + did + " ,isInit: " + success);
        unbindDevice(pid, did, success);
    }

    /**
     * Only failed send results are passed on, so a transport that rejects a message fails its ack
     * watch at once rather than after the 60000 ms window.
     */
    private static void reportSendFailure(String channelId, long packetId, QuecResult<?> result) {
        if (!result.isSuccess()) {
            SendMonitor.getInstance().onAckFailure(channelId, packetId, result);
        }
    }

    /**
     * Receives the timeout map key, not a bare channel id. The entry is removed before the task
     * runs, so a fired task can no longer be found by cancelTimeout.
     */
    private void runTimeoutTask(String channelId, Runnable task) {
        timeoutTasks.remove(channelId);
        task.run();
    }

    /**
     * Comparator that puts the most recently used device first. Each side takes the later of its
     * stored last-use time and its BLE connect time, and m2 is compared against m1. Example: m1 at
     * 100 and m2 at 200 gives compare(200, 100) > 0, so m2 sorts ahead of m1.
     */
    private static int compareLastUseTime(QuecDeviceModel m1, QuecDeviceModel m2) {
        final BleConnectTimeManager manager = BleConnectTimeManager.INSTANCE;
        long ts1 = Math.max(m2.getBtLastUseTime(), manager.getBleConnectTs(m2.getPk(), m2.getDk()));
        long ts2 = Math.max(m1.getBtLastUseTime(), manager.getBleConnectTs(m1.getPk(), m1.getDk()));
        return Long.compare(ts1, ts2);
    }

    /**
     * On success the device's client is connected before the callback runs; on failure the
     * callback is never called.
     */
    private static void onVerifiedResult(QuecCallback<QuecDeviceModel> callback, QuecResult<QuecDeviceModel> result) {
        if (result.isSuccess()) {
            QuecDeviceModel model = result.getData();
            DeviceClient.ClientRegistry.obtainClient(model).connect();
            callback.onResult(result);
        }
    }

    /**
     * Binds the channel and ack id, so a failed send fails the matching watchAck entry.
     */
    private QuecSimpleCallBack buildSendCallback(String channelId, long packetId) {
        return result -> reportSendFailure(channelId, packetId, result);
    }

    /**
     * Adapter for BleConnectTimeManager's listener, which expects a Kotlin Unit result.
     */
    private Unit closeBleAndGetResult(String id) {
        closeBleChannelById(id);
        return Unit.INSTANCE;
    }

    /**
     * Returns the first active model with this channel id, or null; deviceMap is not consulted.
     */
    private QuecDeviceModel findActiveDevice(String channelId) {
        Iterator<QuecDeviceModel> iterator = this.activeDevices.iterator();
        while (iterator.hasNext()) {
            QuecDeviceModel model = iterator.next();
            if (model.getChannelId().equals(channelId)) {
                return model;
            }
        }
        return null;
    }


    /**
     * Double-checked creation under the class lock; the first call also runs the constructor's
     * listener wiring.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }


    /**
     * Transparent payloads go to sendTransparentData and ignore extraData. READ_ATTR is sent as
     * command 17 and every other action as command 19, both through sendDataInternal with no
     * topic.
     */
    public void sendDataPoints(String channelId, QuecIotDataPointsModel dataPoint, DataSendMode mode, @Nullable QuecIotChannelExtraData extraData, ResultCallback callback) {
        switch (dataPoint.action) {
            case QuecIotDataPointActionTransparent_Send:
                sendTransparentData(channelId, dataPoint.transparentData, mode, callback);
                break;
            case QuecIotDataPointActionREAD_ATTR:
                sendDataInternal(channelId, 17, dataPoint.dps, mode, extraData, callback, null);
                break;
            default:
                sendDataInternal(channelId, 19, dataPoint.dps, mode, extraData, callback, null);
                break;
        }
    }


    /**
     * Same as startChannelWithMode with skipWs false, so Auto mode may subscribe WS.
     */
    public void startChannel(Context context, QuecDeviceModel model, DataSendMode mode) {
        startChannelWithMode(context, model, mode, false);
    }

    /**
     * Replaces deviceList, then starts every device in deviceMap, not only those in the list.
     * Known models are refreshed in deviceMap. A model whose connecting state is 0 is also made
     * active, gets the Matter policy and is stored. An unknown model with a nonzero state is
     * skipped. A null or empty list returns before deviceList changes.
     */
    public synchronized void startChannels(Context context, List<QuecDeviceModel> list) {
        if (this.context == null) {
            this.context = context;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        this.deviceList.clear();
        this.deviceList.addAll(list);
        logInfo("startChannels, size: " + list.size());
        registerNetworkListener();
        for (QuecDeviceModel model : list) {
            String deviceKey = model.getChannelId();
            if (this.deviceMap.containsKey(deviceKey)) {
                this.deviceMap.put(deviceKey, model);
            }
            if (getConnectingState(model) == 0) {
                this.activeDevices.add(model);
                IotProtocolManager.getInstance().applyMatterPolicy(model);
                this.deviceMap.put(deviceKey, model);
            }
        }
        // Sorted so the most recently used devices get their links attempted first.
        List<QuecDeviceModel> allDevices = new ArrayList<>(this.deviceMap.values());
        Collections.sort(allDevices, (m1, m2) -> compareLastUseTime(m1, m2));
        for (QuecDeviceModel device : allDevices) {
            startChannel(context, device, DataSendMode.QuecIotDataSendModeAuto);
        }
    }

    /**
     * Chooses and starts links for one device. A model missing its product key or device key is
     * ignored. An existing deviceMap entry is kept rather than replaced, but the BLE and Wi-Fi
     * managers always get the model passed in.
     */
    public synchronized void startChannelWithMode(Context context, QuecDeviceModel model, DataSendMode mode, boolean skipWs) {
        if (this.context == null) {
            this.context = context;
        }
        if (model == null) {
            logInfo("startChannel DeviceModel is null");
            return;
        }
        if (TextUtils.isEmpty(model.getProductKey()) || TextUtils.isEmpty(model.getDeviceKey())) {
            logInfo("startChannel DeviceModel channelId is null");
            return;
        }
        registerNetworkListener();
        String deviceId = model.getChannelId();
        logChannel(deviceId, "startChannel");
        if (this.deviceMap.get(deviceId) == null) {
            this.deviceMap.put(deviceId, model);
        }
        this.channelCore.updateDeviceInfo(model);
        QuecWifiChannelManager.getInstance().updateDeviceInfo(model);
        this.activeDevices.add(model);
        ChannelStatus status = getDeviceStatus(deviceId);
        // The capability bitmask and verified flag are copied on every start, so isTypeEnabled
        // reflects the latest model.
        status.setSupportMask(model.getCapabilitiesBitmask());
        status.setMode(model.getVerified());
        boolean useMobile = NetworkUtils.isMobileConnected(context);
        boolean useBt = NetworkUtils.isBluetoothOpen(context);
        int onlineMask = status.getOnlineMask();
        boolean useWifi = NetworkUtils.isWifiConnected(context);
        boolean useNetwork = useMobile || useWifi;
        logChannel(deviceId, "startChannel mode: " + mode.name() +
                " ,wifi= " + useWifi + " ,mobile= " + useMobile +
                " ,isBleOpen= " + useBt + " ,capability=" + status.getSupportMask() +
                " ,onlineState=" + onlineMask + " ,verified=" + status.getMode() + " ,isWsSubscribe=" + isWsSubscribed(model));

        // A WS-capable device starts the shared WS connection whatever the mode.
        if ((status.getSupportMask() & ChannelType.QuecIotChannelTypeWS.getMask()) != 0) {
            this.wsChannel.startConnect();
        }

        switch (mode) {
            case QuecIotDataSendModeAuto:
                // Links already online are reported again through internalCallback. Listeners get
                // a success on every refresh, and any pending timeout for those links is
                // cancelled.
                if (onlineMask > 0) {
                    if (status.isTypeOnline(ChannelType.QuecIotChannelTypeBLE)) {
                        internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeBLE, true, "ble已建立，刷新直接返回在线状态");
                    }
                    if (status.isTypeOnline(ChannelType.QuecIotChannelTypeWifi)) {
                        internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWifi, true, "wifi已建立，刷新直接返回在线状态");
                    }
                    if (status.isTypeOnline(ChannelType.QuecIotChannelTypeWS)) {
                        internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWS, true, "ws已建立，刷新直接返回在线状态");
                    }
                }
                boolean wsStarted = false;
                // WS is subscribed only with Wi-Fi or mobile data, when it is not already active
                // and the device supports it. The WS offline path passes skipWs to avoid
                // resubscribing at once.
                if (useNetwork && !isWsSubscribed(model) && status.isTypeEnabled(ChannelType.QuecIotChannelTypeWS)) {
                    if (!skipWs) {
                        startWanChannel(model);
                        wsStarted = true;
                    } else {
                        logChannel(deviceId, "isWsOfflineConnect=true, not connect ws");
                    }
                }
                // BLE is only tried when WS was not started and nothing is online yet
                boolean shouldFallbackBle = !wsStarted && onlineMask == 0 && status.isTypeEnabled(ChannelType.QuecIotChannelTypeBLE);
                // On Wi-Fi, a Wi-Fi-capable device always tries the local channel, even if WS was
                // just started; BLE is only a fallback. Example: a WS and BLE device on mobile
                // data, with nothing online and WS inactive, starts WS and stops there. The same
                // call with skipWs true starts BLE instead.
                if (useWifi) {
                    if (status.isTypeEnabled(ChannelType.QuecIotChannelTypeWifi)) {
                        startWifiChannel(model);
                        return;
                    }
                    if (shouldFallbackBle) {
                        startBleChannel(model);
                        return;
                    }
                    logChannel(deviceId, "wifi connected, not handle startChannel");
                    return;
                }
                if (shouldFallbackBle) {
                    startBleChannel(model);
                    return;
                } else {
                    logChannel(deviceId, "not handle startChannel");
                    return;
                }
            // An explicit mode tries exactly one link. If the radio or capability is missing, a
            // failed login goes through internalCallback, so the bit is cleared and listeners hear
            // of it.
            case QuecIotDataSendModeBLE:
                if (useBt && status.isTypeEnabled(ChannelType.QuecIotChannelTypeBLE)) {
                    startBleChannel(model);
                    return;
                } else {
                    internalCallback.onLoginResult(deviceId, ChannelType.QuecIotChannelTypeBLE, false, "wifi closed or device don`t have capability ");
                    return;
                }
            case QuecIotDataSendModeWifi:
                if (useWifi && status.isTypeEnabled(ChannelType.QuecIotChannelTypeWifi)) {
                    startWifiChannel(model);
                    return;
                } else {
                    internalCallback.onLoginResult(deviceId, ChannelType.QuecIotChannelTypeWifi, false, "wifi closed or device don`t have capability ");
                    return;
                }
            case QuecIotDataSendModeWS:
                if (useNetwork && status.isTypeEnabled(ChannelType.QuecIotChannelTypeWS)) {
                    startWanChannel(model);
                    return;
                } else {
                    internalCallback.onLoginResult(deviceId, ChannelType.QuecIotChannelTypeWS, false, "wifi closed or device don`t have capability ");
                    return;
                }
            default:
                break;
        }
    }


    /**
     * Checks connectivity again, since explicit WS mode also leads here. The subscribe is sent
     * only when getCompanionFlag1 is not set, so repeated starts do not stack subscriptions. The
     * 20000 ms timeout is rearmed every time.
     */
    private void startWanChannel(QuecDeviceModel model) {
        boolean networkMobile = NetworkUtils.isMobileConnected(this.context);
        boolean networkWifi = NetworkUtils.isWifiConnected(this.context);
        boolean networkAvailable = networkMobile || networkWifi;
        logChannel(model.getChannelId(), "startWanChanel, connectingState: " + connectingStates.getConnectingState(model));
        if (!networkAvailable) {
            logChannel(model.getChannelId(), "current network is not available don't start wan");
            // This failure goes straight to listeners with an empty message and does not touch
            // status.
            dispatchCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWS, false, "");
            return;
        }
        if (!connectingStates.hasSingleState(model, ConnectingState.getCompanionFlag1())) {
            connectingStates.setSingleState(model, ConnectingState.getCompanionFlag1());
            Map<String, QuecDeviceModel> map = new HashMap<>();
            map.put(model.getChannelId(), model);
            logChannel(model.getChannelId(), "ws connectingState  startWanChanel");
            wsChannel.subscribeChannels(map);
        }

        cancelTimeout(model.getChannelId(), ChannelType.QuecIotChannelTypeWS);
        addTimeout(model.getChannelId(), ChannelType.QuecIotChannelTypeWS, 20000L, () -> onWsTimeout(model));
    }

    /**
     * A BLE link that is already online is reported again. Otherwise BleConnectTimeManager may
     * refuse the attempt, and then nothing is reported.
     */
    private void startBleChannel(QuecDeviceModel model) {
        String channelId = model.getChannelId();
        logChannel(channelId, "startBleChannel, connectingState: " + connectingStates.getConnectingState(model));
        if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle())) {
            this.internalCallback.onLoginResult(channelId, ChannelType.QuecIotChannelTypeBLE, true, "ble已建立，刷新直接返回在线状态");
            return;
        }
        boolean availability = BleConnectTimeManager.INSTANCE.isCanConnect(model.getPk(), model.getDk());
        if (!availability) {
            return;
        }

        // The lock is the channelId String object this caller holds. The channel type is set only
        // when no BLE attempt is in progress. The 40000 ms timeout is rearmed before the flag is
        // set and the BLE manager starts.
        synchronized (channelId) {
            if (!connectingStates.hasSingleState(model, ConnectingState.getCompanionFlag4())) {
                model.setChannelType(ChannelType.QuecIotChannelTypeBLE.getVal());
            }
            setBleTimeout(model);
            Map<String, QuecDeviceModel> map = new HashMap<>();
            map.put(channelId, model);
            connectingStates.setSingleState(model, ConnectingState.getCompanionFlag4());
            channelCore.startMultiChannel(map);
        }
    }

    /**
     * A Wi-Fi link that is already online is reported again rather than reconnected.
     */
    private void startWifiChannel(QuecDeviceModel model) {
        logChannel(model.getChannelId(), "startWifiChannel, connectingState: " + connectingStates.getConnectingState(model));
        if (isChannelOnline(model.getChannelId(), QuecIotChannelTypeMask.getChannelTypeWifi())) {
            this.internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWifi, true, "wifi已建立，刷新直接返回在线状态");
            return;
        }

        synchronized (model.getChannelId()) {
            startMultiWifiChannel(model);
            return;
        }
    }

    /**
     * Sets getCompanionFlag2, marks the model as Wi-Fi, and starts a local broadcast for this one
     * device through the Wi-Fi manager, set up with the saved context and internalCallback. A
     * 20000 ms timeout then runs onWifiConnectTimeout unless a login result cancels it first.
     */
    private void startMultiWifiChannel(QuecDeviceModel model) {
        logChannel(model.getChannelId(), "startMultiWifiChannel");
        connectingStates.setSingleState(model, ConnectingState.getCompanionFlag2());
        ChannelType type = ChannelType.QuecIotChannelTypeWifi;
        model.setChannelType(type.getVal());
        Map<String, QuecDeviceModel> map = new HashMap<>();
        map.put(model.getChannelId(), model);
        QuecWifiChannelManager.getInstance().init(this.context).setChannelListener(this.internalCallback).startBroadcast(map);

        try {
            cancelTimeout(model.getChannelId(), type);
            addTimeout(model.getChannelId(), type, 20000L, () -> onWifiConnectTimeout(model));
        } catch (Exception e) {
            Logger2.logThrowable("QuecIotChannelManager", e);
        }
    }

    /**
     * Runs 20000 ms after a WS start. If the status became active in the meantime it does nothing.
     * Otherwise it clears the WS connecting flag and the WS bit, so a later start can subscribe
     * again.
     */
    private void onWsTimeout(QuecDeviceModel model) {
        logChannel(model.getChannelId(), "ws timeout");

        if (!isWsSubscribed(model)) {
            logChannel(model.getChannelId(), "ws task run and clear");
            connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag1());
            disableChannel(model.getChannelId(), QuecIotChannelTypeMask.getChannelTypeWs());
        }
    }

    /**
     * Acts only if the Wi-Fi flag is still set, which a Wi-Fi login result would have cleared. It
     * closes the local channel, then falls back to BLE mode unless WS is online or Bluetooth is
     * off.
     */
    private void onWifiConnectTimeout(QuecDeviceModel model) {
        String channelId = model.getChannelId();
        logChannel(channelId, "wifi 连接失败，不在一个局域网，开始ws/ble currentConnectingState:" + connectingStates.getConnectingState(model));
        if (connectingStates.hasSingleState(model, ConnectingState.getCompanionFlag2())) {
            logChannel(channelId, "wifi连接失败，timeout");
            QuecWifiChannelManager.getInstance().closeChannel(channelId);
            this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag2());
            logChannel(channelId, "currentConnectingState before:" + this.connectingStates.getConnectingState(model));
            logChannel(channelId, "currentConnectingState after:" + this.connectingStates.getConnectingState(model));
            boolean bleValid = NetworkUtils.isBluetoothOpen(this.context);
            // The Wi-Fi bit may remain from an earlier link; a failed login clears it and tells
            // listeners.
            if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWifi())) {
                this.internalCallback.onLoginResult(channelId, ChannelType.QuecIotChannelTypeWifi, false, "wifi通道超时");
            }
            if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWs())) {
                logChannel(channelId, "mqtt存在，不连接ble");
            } else if (!bleValid) {
                logChannel(channelId, "蓝牙没开，不连接ble");
            } else {
                logChannel(channelId, "wifi连接失败，尝试ble");
                startChannel(this.context, model, DataSendMode.QuecIotDataSendModeBLE);
            }
        }
    }

    /**
     * Restarts every pending device in Auto mode. Entries are not removed here; they leave when a
     * login succeeds.
     */
    private synchronized void flushPendingDevices() {
        startDevicesInMap(this.pendingBleDevices);
    }

    /**
     * A ConcurrentHashMap iterator does not throw if startChannel changes the map during the loop.
     */
    private synchronized void startDevicesInMap(Map<String, QuecDeviceModel> map) {
        if (map.isEmpty()) {
            return;
        }
        for (Map.Entry<String, QuecDeviceModel> entry : map.entrySet()) {
            QuecDeviceModel model = entry.getValue();
            startChannel(this.context, model, DataSendMode.QuecIotDataSendModeAuto);
        }
    }

    /**
     * The BLE bit is cleared and its timeout cancelled before the manager closes the link.
     */
    private void closeBleChannelById(String channelId) {
        disableChannel(channelId, QuecIotChannelTypeMask.getChannelTypeBle());
        cancelTimeout(channelId, ChannelType.QuecIotChannelTypeBLE);
        this.channelCore.closeChannel(channelId);
    }

    private void closeBleChannel(QuecDeviceModel model) {
        closeBleChannelById(model.getChannelId());
    }

    /**
     * Unlike the BLE close, this tells listeners directly that Wi-Fi went offline.
     */
    private void closeWifiChannel(QuecDeviceModel model) {
        String channelId = model.getChannelId();
        logChannel(channelId, "closeWifiChannel");
        disableChannel(channelId, QuecIotChannelTypeMask.getChannelTypeWifi());
        ChannelType type = ChannelType.QuecIotChannelTypeWifi;
        cancelTimeout(channelId, type);
        QuecWifiChannelManager.getInstance().closeChannel(model.getChannelId());
        dispatchCallback.onLoginResult(channelId, type, false, "wifi通道断开");
    }

    /**
     * Runs 500 ms after onWsInvalid. It tells listeners, closes the WS subscription, marks the
     * status inactive and clears the WS connecting flag.
     */
    private void clearWsChannel(String channelId) {
        logChannel(channelId, "onWsInValid start clear");
        dispatchCallback.onLoginResult(channelId, ChannelType.QuecIotChannelTypeWS, false, "onDeviceInvalid");
        WsChannelManager.getInstance().closeChannel(channelId);
        getDeviceStatus(channelId).setActive(false);
        connectingStates.clearSingleState(deviceMap.get(channelId), ConnectingState.getCompanionFlag1());
    }

    /**
     * Posts the runnable through ThreadUtils and tracks the returned task under channelId_type.
     * Callers cancel first; otherwise an older task would stay scheduled with no entry left to
     * cancel it. Example: channel "p_d" with the BLE type gives "p_d_" followed by the BLE type's
     * string form.
     */
    private void addTimeout(String channelId, ChannelType type, long delayMs, Runnable runnable) {
        logChannel(channelId, "add timeout, type: " + type + " ,timeout: " + delayMs + "ms");
        String key = channelId + "_" + type;
        Runnable timeoutTask = ThreadUtils.postDelayed(delayMs, () -> runTimeoutTask(key, runnable));
        this.timeoutTasks.put(key, timeoutTask);
    }

    /**
     * A missing key is ignored, so callers may cancel whether or not a timeout exists.
     */
    private void cancelTimeout(String channelId, ChannelType type) {
        String key = channelId + "_" + type;
        Runnable runnable = this.timeoutTasks.get(key);
        if (runnable != null) {
            logChannel(channelId, "remove timeout, type: " + type);
            this.timeoutTasks.remove(key);
            ThreadUtils.removeCallbacks(runnable);
        }
    }

    /**
     * Runs 40000 ms after a BLE start. Only if the attempt is still marked in progress is the flag
     * cleared and the BLE manager told to close.
     */
    private void onBleTimeout(String channelId, QuecDeviceModel model) {
        logChannel(channelId, "ble连接超时，进入close流程, currentConnectingState: " + connectingStates.getConnectingState(model));
        if (this.connectingStates.hasSingleState(model, ConnectingState.getCompanionFlag4())) {
            this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag4());
            this.channelCore.closeChannel(channelId);
        }
    }

    /**
     * An exception while scheduling is logged and swallowed, leaving the attempt without a
     * timeout.
     */
    private void setBleTimeout(QuecDeviceModel model) {
        String channelId = model.getChannelId();
        try {
            ChannelType type = ChannelType.QuecIotChannelTypeBLE;
            cancelTimeout(channelId, type);
            addTimeout(channelId, type, 40000L, () -> onBleTimeout(channelId, model));
        } catch (Exception e) {
            Logger2.error("setBleTimeout error");
            Logger2.logThrowable("QuecIotChannelManager", e);
        }
    }

    /**
     * Never returns null. A missing entry is created and stored, so read-only queries such as
     * isChannelOnline also create status entries.
     */
    public ChannelStatus getDeviceStatus(String channelId) {
        ChannelStatus status = this.deviceStatusMap.get(channelId);
        if (status == null) {
            logChannel(channelId, "create device status");
            status = new ChannelStatus(channelId);
            this.deviceStatusMap.put(channelId, status);
        }
        return status;
    }

    /**
     * Tests the raw bit in the online mask, while isChannelOnline first maps the value to a
     * transport. Example: a mask of 5 with typeMask 4 gives true.
     */
    public boolean isChannelConnected(String channelId, int typeMask) {
        return (getDeviceStatus(channelId).getOnlineMask() & typeMask) != 0;
    }

    /**
     * WS counts as subscribed while the status's active flag is set. The offline path,
     * clearWsChannel and removeDeviceChannel clear it.
     */
    public boolean isWsSubscribed(@NonNull QuecDeviceModel model) {
        ChannelStatus status = getDeviceStatus(model.getChannelId());
        return status.isActive();
    }

    public void sendData(String channelId, int commandId, List<QuecIotDataPointsModel.DataModel> dataModels, DataSendMode mode, QuecIotChannelExtraData extraData, ResultCallback callback) {
        sendDataInternal(channelId, commandId, dataModels, mode, extraData, callback, null);
    }

    /**
     * Same as sendData but with topic "sys". That topic changes which WS send methods are used and
     * gives command 49 the ack id -100.
     */
    public void sendSysData(String channelId, int commandId, List<QuecIotDataPointsModel.DataModel> dataModels, DataSendMode mode, QuecIotChannelExtraData extraData, ResultCallback callback) {
        sendDataInternal(channelId, commandId, dataModels, mode, extraData, callback, "sys");
    }

    /**
     * Sends one command. IotProtocolManager may take over the send entirely. Otherwise a packet id
     * is taken, the data models become a TTLV command, and mode picks the transport. In an
     * explicit mode whose link is offline, nothing is sent and no ack watch is made. Exceptions
     * are logged and swallowed, and the callback is not called for them.
     */
    public void sendDataInternal(String channelId, int commandId, List<QuecIotDataPointsModel.DataModel> dataModels, DataSendMode mode, QuecIotChannelExtraData extraData, ResultCallback callback, String topic) {
        try {
            logChannel(channelId, "sendDataTopic mode: " + mode + " ,online state: " + describeChannelMask(getOnlineState(channelId)));
            if (IotProtocolManager.getInstance().interceptSend(this.internalCallback, callback, extraData, findActiveDevice(channelId), commandId, dataModels)) {
                return;
            }
            // Ids run from 3 to 65534. Example: a counter at 65534 yields 65535, which resets it
            // to 2 and takes 3.
            int packetId = this.packetIdCounter.addAndGet(1);
            // packet ids wrap around before reaching 65535
            if (packetId >= 65535) {
                this.packetIdCounter.set(2);
                packetId = this.packetIdCounter.addAndGet(1);
            }
            QuecTtlvCommandModel command = DataModelConverter.dataModelsToTtlvCommand(commandId, dataModels);
            // The command keeps the real packet id. Only the ack-watch id changes, to -1000 for
            // command 28753 and -100 for command 49.
            command.setPacketID(packetId);
            if (commandId == 28753) {
                packetId = -1000;
            }
            if (commandId == 49) {
                packetId = -100;
            }
            // watchAck is registered before the send, so an early ack or failure finds its entry;
            // each watch lasts 60000 ms.
            if (mode == DataSendMode.QuecIotDataSendModeBLE) {
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle())) {
                    SendMonitor.getInstance().watchAck(channelId, packetId, 60000L, callback);
                    this.channelCore.sendData(channelId, command);
                }
            } else if (mode == DataSendMode.QuecIotDataSendModeWifi) {
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWifi())) {
                    SendMonitor.getInstance().watchAck(channelId, packetId, 60000L, callback);
                    QuecWifiChannelManager.getInstance().sendData(channelId, command);
                }
            } else if (mode == DataSendMode.QuecIotDataSendModeWS) {
                // Commands 28753 and 28757 never go over WS.
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWs()) && commandId != 28753 && commandId != 28757) {
                    // With a cache time or the JSON flag, the data models are sent as they are and
                    // the ack is keyed on extraData's message id. Otherwise the TTLV command is
                    // sent and keyed on the packet id. A topic other than null or "sys" sends
                    // nothing.
                    if (extraData != null && (extraData.getCacheTime() > 0L || extraData.isSendJson())) {
                        if (topic == null) {
                            SendMonitor.getInstance().watchAck(channelId, extraData.getMsgId(), 60000L, callback);
                            WsChannelManager.getInstance().sendData(channelId, commandId, dataModels, extraData, buildSendCallback(channelId, extraData.getMsgId()));
                        } else if (topic.equals("sys")) {
                            long msgId = commandId != 49 ? extraData.getMsgId().longValue() : -100L;
                            SendMonitor.getInstance().watchAck(channelId, msgId, 60000L, callback);
                            WsChannelManager.getInstance().sendSysData(channelId, commandId, dataModels, extraData, buildSendCallback(channelId, msgId));
                        }
                    } else if (topic == null) {
                        long ackId = packetId;
                        SendMonitor.getInstance().watchAck(channelId, ackId, 60000L, callback);
                        WsChannelManager.getInstance().sendTtlv(channelId, command, buildSendCallback(channelId, ackId));
                    } else if (topic.equals("sys")) {
                        long ackId = commandId == 49 ? -100 : packetId;
                        SendMonitor.getInstance().watchAck(channelId, ackId, 60000L, callback);
                        WsChannelManager.getInstance().sendTtlvSys(channelId, command, buildSendCallback(channelId, ackId));
                    }
                }
            } else {
                // Auto mode tries Wi-Fi, then WS, then BLE, and uses the first link that is
                // online; each branch returns after sending.
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWifi())) {
                    SendMonitor.getInstance().watchAck(channelId, packetId, 60000L, callback);
                    QuecWifiChannelManager.getInstance().sendData(channelId, command);
                    return;
                }
                // An online WS link returns here even if the topic matches neither branch, so BLE
                // is not tried.
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeWs()) && commandId != 28753 && commandId != 28757) {
                    if (extraData != null && (extraData.getCacheTime() > 0L || extraData.isSendJson())) {
                        if (topic == null) {
                            SendMonitor.getInstance().watchAck(channelId, extraData.getMsgId(), 60000L, callback);
                            WsChannelManager.getInstance().sendData(channelId, commandId, dataModels, extraData, buildSendCallback(channelId, extraData.getMsgId()));
                        } else if (topic.equals("sys")) {
                            long msgId = commandId != 49 ? extraData.getMsgId().longValue() : -100L;
                            SendMonitor.getInstance().watchAck(channelId, msgId, 60000L, callback);
                            WsChannelManager.getInstance().sendSysData(channelId, commandId, dataModels, extraData, buildSendCallback(channelId, msgId));
                        }
                    } else if (topic == null) {
                        long ackId = packetId;
                        SendMonitor.getInstance().watchAck(channelId, ackId, 60000L, callback);
                        WsChannelManager.getInstance().sendTtlv(channelId, command, buildSendCallback(channelId, ackId));
                    } else if (topic.equals("sys")) {
                        long ackId = commandId == 49 ? -100 : packetId;
                        SendMonitor.getInstance().watchAck(channelId, ackId, 60000L, callback);
                        WsChannelManager.getInstance().sendTtlvSys(channelId, command, buildSendCallback(channelId, ackId));
                    }
                    return;
                }
                if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle())) {
                    SendMonitor.getInstance().watchAck(channelId, packetId, 60000L, callback);
                    this.channelCore.sendData(channelId, command);
                    return;
                }
                // no channel online: let the ack watch time out almost immediately
                SendMonitor.getInstance().watchAck(channelId, packetId, 1L, callback);
            }
        } catch (Exception e) {
            logInfo("sendData QuecIotChannelManager Exception");
            Logger2.logThrowable("QuecIotChannelManager", e);
        }
    }

    /**
     * Raw bytes are accepted only in Auto or BLE mode, and only over an online BLE link. Any other
     * case fails with code -1 and a message made of the channel id followed by the reason.
     */
    private void sendTransparentData(String channelId, byte[] data, DataSendMode mode, ResultCallback callback) {
        logChannel(channelId, "sendTransparentData mode: " + mode + " ,online state: " + describeChannelMask(getOnlineState(channelId)));
        if (mode == DataSendMode.QuecIotDataSendModeAuto || mode == DataSendMode.QuecIotDataSendModeBLE) {
            if (isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle())) {
                // Adapts the BLE result: a success passes null to onSuccess, and other results
                // pass through unchanged.
                this.channelCore.sendTransparentData(channelId, data, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onResult(@NonNull QuecResult<Unit> result) {
                        callback.onResult(result);
                    }
                });
                return;
            }
            logChannel(channelId, "device ble offline!");
            callback.onResult(new QuecResult<>(false, Unit.INSTANCE, -1, channelId + "device ble offline!"));
            return;
        }
        logChannel(channelId, "not support channel type!");
        callback.onResult(new QuecResult<>(false, Unit.INSTANCE, -1, channelId + "not support channel type!"));
    }

    /**
     * Closes one link of an active device. type is matched against the ChannelType values, so only
     * Wi-Fi and BLE do anything, and unknown ids are ignored.
     */
    public void closeChannel(String channelId, int type) {
        logChannel(channelId, "closeChannel");
        QuecDeviceModel deviceModel = null;
        for (QuecDeviceModel model : this.activeDevices) {
            if (model.getChannelId().equals(channelId)) {
                deviceModel = model;
                break;
            }
        }
        if (deviceModel == null) {
            return;
        }
        if (type == ChannelType.QuecIotChannelTypeWifi.getVal()) {
            closeWifiChannel(deviceModel);
        }
        if (type == ChannelType.QuecIotChannelTypeBLE.getVal()) {
            closeBleChannel(deviceModel);
        }
    }

    /**
     * Tears everything down. Each device in deviceList with any link online gets a failed Unknown
     * login, and every device's connecting state is reset. Then all transport managers close,
     * statuses reset, and the pending map, deviceMap, flags and timeouts are cleared. deviceList
     * and activeDevices are kept, so restartChannels can bring the same devices back.
     */
    public void closeAllChannels() {
        logInfo("closeAllChannels");
        QuecDeviceDataUploadManager.INSTANCE.unInit();
        // init registers this same listener with registerListener.
        this.systemService.onCommandResult(this.uploadListener);
        try {
            for (QuecDeviceModel model : this.deviceList) {
                ChannelStatus status = getDeviceStatus(model.getChannelId());
                if (status.hasAnyOnline()) {
                    this.internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeUnknown, false, "断开所有通道");
                }
                connectingStates.resetState(model);
            }
            QuecWifiChannelManager.getInstance().closeChannelAll();
            this.channelCore.closeChannelAll();
            WsChannelManager.getInstance().clearChannels();
            for (ChannelStatus status : this.deviceStatusMap.values()) {
                status.reset();
            }
            this.pendingBleDevices.clear();
            this.deviceMap.clear();
            this.connectingStates.clearAll();
            // Each tracked timeout is removed from ThreadUtils before the map is cleared, so none
            // fires after the reset.
            for (Runnable runnable : this.timeoutTasks.values()) {
                ThreadUtils.removeCallbacks(runnable);
            }
            this.timeoutTasks.clear();
            BleConnectTimeManager.INSTANCE.clear();
        } catch (Exception e) {
            Logger2.logThrowable("QuecIotChannelManager", e);
        }
    }

    /**
     * Replaces channelListener and returns the singleton for chaining.
     */
    public ChannelManager setChannelListener(ChannelEventListener listener) {
        this.channelListener = listener;
        return instance;
    }

    /**
     * Converts the mask value with transportOf and asks the status whether that transport is
     * online.
     */
    public boolean isChannelOnline(String channelId, int type) {
        ChannelStatus status = getDeviceStatus(channelId);
        return status.isTypeOnline(ChannelStatus.Companion.transportOf(type));
    }

    /**
     * The channel id here is pk + "_" + dk. The device opening is recorded with
     * BleConnectTimeManager, and an online BLE link also refreshes its connect time, which
     * compareLastUseTime reads.
     */
    public void bindDeviceChannel(String pk, String dk) {
        BleConnectTimeManager.INSTANCE.onDeviceOpen(pk, dk);
        String channelId = pk + "_" + dk;
        ChannelStatus status = getDeviceStatus(channelId);
        if (status.isTypeOnline(ChannelType.QuecIotChannelTypeBLE)) {
            BleConnectTimeManager.INSTANCE.updateBleConnectTs(pk, dk);
        }
    }

    /**
     * Answers from the status's supported-mode check, not from the online mask.
     */
    public boolean isDeviceOnline(String pk, String dk) {
        ChannelStatus status = getDeviceStatus(pk + "_" + dk);
        return status.isSupportedMode();
    }

    /**
     * Ignored while an unbind for the same channel is in progress. If the device's mode is
     * supported and BLE is online, the BLE manager unbinds first and removeDeviceChannel runs 2000
     * ms later. Otherwise the device is removed at once. Example: a second call within those 2000
     * ms only logs.
     */
    public void unbindDevice(String pk, String dk, boolean success) {
        String channelId = pk + "_" + dk;
        logChannel(channelId, "unbindDevice, isInit: " + success);
        if (unbindingChannels.contains(channelId)) {
            logChannel(channelId, "unbindDevice, remove ble...");
            return;
        }

        if (isDeviceOnline(pk, dk) && isChannelOnline(channelId, QuecIotChannelTypeMask.getChannelTypeBle())) {
            unbindingChannels.add(channelId);
            QuecBleChannelManagerEx.instance.unbindDevice(channelId, success);
            ThreadUtils.postDelayed(2000L, () -> finishUnbind(channelId));
        } else {
            removeDeviceChannel(channelId);
        }
    }

    /**
     * Clears the in-progress marker before removal, so a later unbind for this id is handled
     * normally.
     */
    private void finishUnbind(String id) {
        this.unbindingChannels.remove(id);
        removeDeviceChannel(id);
    }

    /**
     * Retries only when the phone has Bluetooth but neither Wi-Fi nor mobile data, and this
     * channel is pending. The flush then restarts every pending device, not just this one.
     */
    public void retryPendingDevice(String channelId) {
        if (this.context != null && !this.pendingBleDevices.isEmpty()) {
            boolean mobile = NetworkUtils.isMobileConnected(this.context);
            boolean wifi = NetworkUtils.isWifiConnected(this.context);
            boolean ble = NetworkUtils.isBluetoothOpen(this.context);
            if (!mobile && !wifi && ble && this.pendingBleDevices.containsKey(channelId)) {
                flushPendingDevices();
            }
        }
    }

    public void setBleSwitch(boolean enabled) {
        QuecBleChannelManagerEx.instance.setDeviceAddMode(enabled);
    }

    /**
     * Clearing is delayed by 500 ms on the ThreadUtils handler.
     */
    public void onWsInvalid(String channelId) {
        logChannel(channelId, "onWsInValid");
        ThreadUtils.postDelayed(500L, () -> clearWsChannel(channelId));
    }

    /**
     * Records the device as added with BleConnectTimeManager.
     */
    public void markDeviceUsed(String pk, String dk) {
        BleConnectTimeManager.INSTANCE.onDeviceAdd(pk, dk);
    }

    /**
     * The connected BLE client of a cached device, for the pairing verify and net-config steps.
     */
    public void queryDeviceVerify(String channelId, QuecCallback<DeviceChannel> callback) {
        QuecBleChannelManagerEx.instance.connectCachedDevice(channelId, callback);
    }

    public void queryBleDeviceInfo(String channelId, QuecCallback<BleDeviceInfo> callback) {
        QuecBleChannelManagerEx.instance.queryBleDeviceInfo(channelId, callback);
    }

    public List<QuecDeviceModel> getBleDevices() {
        return QuecBleChannelManagerEx.instance.getConnectedDevices();
    }

    /**
     * Copies deviceList first because startChannels clears deviceList before reading its argument;
     * passing deviceList itself would leave nothing to start.
     */
    public void restartChannels(Context context) {
        List<QuecDeviceModel> devices = new ArrayList<>();
        devices.addAll(this.deviceList);
        startChannels(context, devices);
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addChannelListener(ChannelEventListener listener) {
        if (listener != null && !this.extraListeners.contains(listener)) {
            this.extraListeners.add(listener);
        }
    }

    /**
     * Records the device as closed with BleConnectTimeManager.
     */
    public void clearDeviceRecord(String pk, String dk) {
        BleConnectTimeManager.INSTANCE.onDeviceClose(pk, dk);
    }

    /**
     * Applies new radio states to every active device. Losing both Wi-Fi and mobile data fails an
     * online WS link. Losing Wi-Fi closes an online local channel and reports that failure. Losing
     * Bluetooth closes an online BLE link. The connecting flags for each lost radio are cleared so
     * the next start tries again. Wi-Fi off also clears the WS flag, even while mobile data
     * remains.
     */
    public void updateChannelState(boolean wifiOn, boolean mobileOn, boolean bleOn) {
        boolean networkAvailable = mobileOn || wifiOn;
        for (QuecDeviceModel model : this.activeDevices) {
            ChannelStatus status = getDeviceStatus(model.getChannelId());
            if (status.isTypeOnline(ChannelType.QuecIotChannelTypeWS) && !networkAvailable) {
                this.internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWS, false, "wifi 关闭");
            }
            if (!networkAvailable) {
                this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag1());
            }
            if (!wifiOn && status.isTypeOnline(ChannelType.QuecIotChannelTypeWifi)) {
                QuecWifiChannelManager.getInstance().closeChannel(model.getChannelId());
                this.internalCallback.onLoginResult(model.getChannelId(), ChannelType.QuecIotChannelTypeWifi, false, "wifi 关闭");
            }
            if (!wifiOn) {
                this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag1());
                this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag2());
            }
            if (!bleOn && status.isTypeOnline(ChannelType.QuecIotChannelTypeBLE)) {
                // Unlike WS and Wi-Fi, no failed login is sent from here for BLE.
                this.channelCore.closeChannel(model.getChannelId());
            }
            if (!bleOn) {
                this.connectingStates.clearSingleState(model, ConnectingState.getCompanionFlag4());
            }
        }
    }

    /**
     * startChannels activates a model only when this returns 0.
     */
    public int getConnectingState(@NonNull QuecDeviceModel model) {
        return this.connectingStates.getConnectingState(model);
    }

    public void removeBleDevice(String pk, String dk) {
        QuecBleChannelManagerEx.instance.removeDevice(pk + "_" + dk);
    }

    /**
     * Starts the upload manager, registers uploadListener, and lets BleConnectTimeManager close
     * BLE links by channel id through closeBleAndGetResult.
     */
    public void init() {
        QuecDeviceDataUploadManager.INSTANCE.init();
        this.systemService.registerListener(this.uploadListener);
        BleConnectTimeManager.INSTANCE.setListener(id -> closeBleAndGetResult(id));
    }

    /**
     * Raw online mask for the channel, as logged by the send methods through describeChannelMask.
     */
    public int getOnlineState(String channelId) {
        return getDeviceStatus(channelId).getOnlineMask();
    }

    /**
     * A null model is ignored.
     */
    public void setConnectingListener(@NonNull QuecDeviceModel model, ConnectingListener listener) {
        if (model != null) {
            this.connectingStates.addListener(model, listener);
        }
    }

    public BleVersion getChannelData(String channelId) {
        return QuecBleChannelManagerEx.instance.getVersionInfoModel(channelId);
    }

    /**
     * Sets the transport's online state after converting the mask value with transportOf. This is
     * bookkeeping only; no link is opened.
     */
    public void enableChannel(String channelId, int type) {
        ChannelStatus status = getDeviceStatus(channelId);
        status.updateOnlineState(ChannelStatus.Companion.transportOf(type), true);
    }

    /**
     * Clears the transport's online state; like enableChannel it closes no link itself.
     */
    public void disableChannel(String channelId, int type) {
        ChannelStatus status = getDeviceStatus(channelId);
        status.updateOnlineState(ChannelStatus.Companion.transportOf(type), false);
    }

    /**
     * Null for a channel id never started or already removed.
     */
    @Nullable
    public QuecDeviceModel getDeviceModel(String key) {
        return this.deviceMap.get(key);
    }

    /**
     * Drops a device. Its client, active and list entries and connecting state go first. Then each
     * transport the device supports is closed, the mask and active flag are zeroed, and the
     * pending and deviceMap entries are removed. The ChannelStatus entry stays in deviceStatusMap.
     */
    public void removeDeviceChannel(String key) {
        logChannel(key, "removeDeviceChannel");
        try {
            DeviceClient.ClientRegistry.removeClient(key);
            QuecDeviceModel target = null;
            ChannelStatus status = getDeviceStatus(key);
            for (QuecDeviceModel model : this.activeDevices) {
                if (model.getChannelId().equals(key)) {
                    target = model;
                    break;
                }
            }
            if (target != null) {
                this.activeDevices.remove(target);
                this.deviceList.remove(target);
            }
            this.connectingStates.removeState(key);
            // Links are closed by capability, not by online bit, so a supported but idle transport
            // is still told to close.
            if (status.isTypeEnabled(ChannelType.QuecIotChannelTypeWifi)) {
                QuecWifiChannelManager.getInstance().closeChannel(key);
            }
            if (status.isTypeEnabled(ChannelType.QuecIotChannelTypeWS)) {
                WsChannelManager.getInstance().closeChannel(key);
            }
            if (status.isTypeEnabled(ChannelType.QuecIotChannelTypeBLE)) {
                this.channelCore.closeChannel(key);
            }
            status.setOnlineMask(0);
            status.setActive(false);
            this.pendingBleDevices.remove(key);
            this.deviceMap.remove(key);
        } catch (Exception e) {
            Logger2.e("QuecIotChannelManager", "removeDeviceChannel fail");
            Logger2.logThrowable("QuecIotChannelManager", e);
        }
    }

    /**
     * Only devices in deviceMap are queried; the query takes dk before pk.
     */
    private void dealWithVerified(String didModel, QuecIotDataPointsModel model, QuecCallback<QuecDeviceModel> callback) {
        logChannel(didModel, "deal with verified");
        if (!this.deviceMap.containsKey(didModel)) {
            logChannel(didModel, "device not exist");
            return;
        }
        QuecDeviceService.INSTANCE.queryDeviceInfo(model.dk, model.pk, (result) -> onVerifiedResult(callback, result));
    }

    /**
     * Both start methods store context before calling this, so the listener is registered with the
     * first context given.
     */
    private void registerNetworkListener() {
        if (this.networkListening) {
            return;
        }
        this.networkListening = true;
        NetworkChangedListener.getInstance().register(this.context, this::onNetworkChanged);
    }

    /**
     * For states 1 and 2 the Wi-Fi flag is forced true or false, and for 5 and 6 the mobile flag
     * is; every other flag is read fresh, as are all flags for 3 and 4. Example: state 2 with
     * mobile data on calls refreshChannels(false, true, ble). Other states are ignored.
     */
    private void onNetworkChanged(int state) {
        boolean wifi = NetworkUtils.isWifiConnected(this.context);
        boolean ble = NetworkUtils.isBluetoothOpen(this.context);
        boolean mobile = NetworkUtils.isMobileConnected(this.context);
        logInfo("network state  hasBle " + ble + "  hasWifi " + wifi + " hasMobile " + mobile);
        switch (state) {
            case 1:
                logInfo("WIFI状态 :已经打开");
                refreshChannels(true, mobile, ble);
                break;
            case 2:
                logInfo("WIFI状态: 已经关闭");
                refreshChannels(false, mobile, ble);
                break;
            case 3:
                logInfo("蓝牙状态: 蓝牙已经打开");
                refreshChannels(wifi, mobile, ble);
                break;
            case 4:
                logInfo("蓝牙状态: 蓝牙已经关闭");
                refreshChannels(wifi, mobile, ble);
                break;
            case 5:
                logInfo("3/4/5g: 已经打开");
                refreshChannels(wifi, true, ble);
                break;
            case 6:
                logInfo("3/4/5g: 已经关闭");
                refreshChannels(wifi, false, ble);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the radio states, then restarts the active devices. The copy is needed because
     * startChannels adds to activeDevices while it iterates its argument.
     */
    private synchronized void refreshChannels(boolean wifiOn, boolean mobileOn, boolean bleOn) {
        updateChannelState(wifiOn, mobileOn, bleOn);
        List<QuecDeviceModel> devices = new ArrayList<>();
        devices.addAll(this.activeDevices);
        startChannels(this.context, devices);
    }

    /**
     * Returns 0 when Bluetooth is off, 1 when it is on but BlePermissionChecker reports not ready,
     * and 2 when ready.
     */
    public int getNetworkType() {
        if (NetworkUtils.isBluetoothOpen(context)) {
            if (BlePermissionChecker.isBleReady(context)) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    private void logChannel(String channelId, String message) {
        logInfo("[" + channelId + "] " + message);
    }

    private void logInfo(String message) {
        Logger2.info("QuecIotChannelManager", message);
    }

    /**
     * Reports each transport bit of mask. Example: a mask holding only the WS and BLE bits gives
     * "ws: true ,wifi: false ,ble: true ,matter: false".
     */
    public String describeChannelMask(int mask) {
        boolean ws = (QuecIotChannelTypeMask.getChannelTypeWs() & mask) != 0;
        boolean wifi = (QuecIotChannelTypeMask.getChannelTypeWifi() & mask) != 0;
        boolean ble = (QuecIotChannelTypeMask.getChannelTypeBle() & mask) != 0;
        boolean matter = (mask & QuecIotChannelTypeMask.getChannelTypeMatter()) != 0;
        StringBuilder builder = new StringBuilder();
        builder.append("ws: ").append(ws).append(" ,wifi: ").append(wifi).append(" ,ble: ").append(ble).append(" ,matter: ").append(matter);
        return builder.toString();
    }


}
