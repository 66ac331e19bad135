/*
 * Discovers registered devices over UDP broadcast on the local Wi-Fi network, opens a TCP channel
 * to each one that answers, runs a login handshake and forwards decoded traffic to a
 * ChannelEventListener. startBroadcast registers devices in allDeviceMap and starts a scan that a
 * 20-second timer stops. onDeviceAck connects a registered device once, keyed by its pk_dk channel
 * id. The socket listener drives the handshake: on connect a login packet is sent, the device's
 * random is answered with a packet built from the login password and that random, and a zero login
 * result initialises the codec with both. Later commands become data-point reports, and socket
 * errors or closeChannel drop the device from the shared maps.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

import tcpsocket.SocketListener;

import tcpsocket.TcpSocketManager;

import app.broadcast.DeviceListener;

import app.broadcast.UdpBroadcastManager;

import app.connect.DataModelConverter;

import app.log.Logger2;

import packet.LoginPacketFactory;

import packet.RandomPacketFactory;

import app.payload.LongPayloadParser;

import app.payload.RandomPayloadParser;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.TtlvUtil;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class QuecWifiChannelManager extends QuecBaseChannelManager {

    /**
     * Every device handed to startBroadcast, keyed by channel id; broadcast acks and the handshake
     * look devices up here, and a socket error or closeChannel removes the entry.
     */
    private final ConcurrentHashMap<String, QuecDeviceModel> allDeviceMap =
            new ConcurrentHashMap<>();

    /**
     * Devices whose random has arrived during login, keyed by channel id; the login-success branch
     * reads the stored random from here to initialise the codec.
     */
    private final Map<String, QuecDeviceModel> connectDeviceMap = new HashMap<>();
    /**
     * Handle of the pending scan timeout, kept so a new scan or stopBroadcast can cancel it.
     */
    private Runnable broadcastTask = null;
    private Context context;
    /**
     * Held from init until closeChannelAll so the app can receive multicast packets for the UDP
     * scan, which Android filters out without such a lock.
     */
    private WifiManager.MulticastLock multicastLock;
    /**
     * Models whose TCP connection has already been started; repeated broadcast acks from the same
     * device are ignored while its model is here, and membership depends on QuecDeviceModel's
     * equals.
     */
    private final Set<QuecDeviceModel> connectedDevices = new CopyOnWriteArraySet<>();

    private final SocketListener connectionListener =
            new SocketListener() {
                // With both the set entry and the map entry gone, the device must be registered
                // again through startBroadcast before a later ack can reconnect it.
                @Override
                public void onError(String channelId, String s) {
                    logWithChannel(
                            channelId, "onDisConnect: " + s);
                    QuecDeviceModel model = allDeviceMap.get(channelId);
                    if (model != null) connectedDevices.remove(model);
                    else logWithChannel(
                            channelId,"model is null!");

                    allDeviceMap.remove(channelId);
                    logMessage("allPkDkMap remove: " + channelId);
                    channelListener.onChannelClosed(
                            channelId, ChannelType.QuecIotChannelTypeWifi);
                }

                @Override
                public void onReceive(
                        String channelId, QuecTtlvCommandModel ttlvCommand) {
                    logWithChannel(channelId,"onMessage: "
                                    + TtlvUtil.INSTANCE.formatCommand(ttlvCommand));
                    // Dispatches on the command code; any code without its own case falls to
                    // default and is forwarded as a device report.
                    switch (ttlvCommand.getCmd()) {
                        // TLS write response and device status reply
                        case 28726:
                        case 50:
                            // Both codes share the conversion below; this branch only picks the
                            // log line.
                            if (ttlvCommand.getCmd()
                                    == 28726) {
                                logWithChannel(
                                        channelId, "==wifi message CMD_TLS_WRITE_RES");
                            } else if (ttlvCommand.getCmd() == 50) {
                                logWithChannel(channelId,"==收到设备状态信息回复==");
                            }
                            ChannelType channelType = ChannelType.QuecIotChannelTypeWifi;
                            QuecIotDataPointsModel dataPointsModel =
                                    DataModelConverter.ackToDataModel(
                                            channelId, channelType, ttlvCommand);
                            channelListener.onDataReport(
                                    channelId, channelType, dataPointsModel);
                            break;
                        // wifi list report, acknowledged with an empty reply
                        case 28755:
                            logWithChannel(channelId,"==收到设备wifi列表上报==");
                            // The reply uses the paired command code, copies the report's packet
                            // id and carries an empty payload list; it is sent before the report
                            // reaches the listener.
                            QuecTtlvCommandModel commandModel = new QuecTtlvCommandModel();
                            commandModel.setCmd(28756);
                            commandModel.setPacketID(ttlvCommand.getPacketID());
                            commandModel.setPayloads(new ArrayList<>());
                            sendData(channelId, commandModel);
                            channelType = ChannelType.QuecIotChannelTypeWifi;
                            dataPointsModel =
                                    DataModelConverter.ackToDataModel(
                                            channelId, channelType, ttlvCommand);
                            channelListener.onDataReport(
                                    channelId, channelType, dataPointsModel);
                            break;
                        // login result
                        case 28725:
                            // Only a parsed value of 0 counts as success; any other value, or a
                            // missing listener, falls through to the failure report below.
                            long result = LongPayloadParser.parseLongPayload(ttlvCommand);
                            if (result == 0L && channelListener != null) {
                                logWithChannel(channelId,"wifi-通道登录成功");
                                // The codec needs the login password and the random stored when
                                // the device's random arrived; without that entry the codec is not
                                // initialised, yet success is still reported.
                                QuecDeviceModel modelPkDk = connectDeviceMap.get(channelId);
                                if (modelPkDk != null)
                                    TcpSocketManager.getInstance().initCodec(channelId, getLoginPwd(modelPkDk), modelPkDk.getRandom());
                                else logWithChannel(channelId, "modelPkDk not found!");
                                channelListener.onLoginResult(
                                        channelId,
                                        ChannelType.QuecIotChannelTypeWifi,
                                        true,
                                        "");
                                // Leaving the case here keeps the failure path for nonzero results
                                // only.
                                break;
                            }

                            logWithChannel(channelId,"wifi-通道登录失败");
                            channelListener.onLoginResult(
                                    channelId,
                                    ChannelType.QuecIotChannelTypeWifi,
                                    false,
                                    "登录失败");
                            break;
                        // random from the device, answered with the login packet
                        case 28723:
                            String random = RandomPayloadParser.parseRandom(ttlvCommand);
                            // With no parsable random no reply is sent, so the handshake goes no
                            // further on this channel.
                            if (random == null) {
                                logWithChannel(channelId,"random is null!");
                                break;
                            }

                            QuecDeviceModel pkDkModelSelect = allDeviceMap.get(channelId);
                            if (pkDkModelSelect != null) {
                                // Storing the random on the model and in connectDeviceMap lets the
                                // later login result pass the same random to initCodec.
                                pkDkModelSelect.setRandom(random);
                                connectDeviceMap.put(channelId, pkDkModelSelect);
                                loginHandler.onTopicMessage(channelId, random);
                                break;
                            }

                            logWithChannel(channelId,"pkDkModelSelect is null!");
                            break;
                        // These two codes are only logged and produce neither a reply nor a
                        // listener callback.
                        case 28758:
                            logWithChannel(channelId,"==收到设备wifi切换回复==");
                            break;
                        case 28754:
                            logWithChannel(channelId,
                                    "==收到设备wifi列表信息回复（不做处理，处理上报）==");
                            break;
                        default:
                            channelType = ChannelType.QuecIotChannelTypeWifi;

                            // Converted with reportAckToDataModel, unlike the ack cases above,
                            // which use ackToDataModel.
                            dataPointsModel =
                                    DataModelConverter.reportAckToDataModel(
                                            channelId, channelType, ttlvCommand);
                            channelListener.onDataReport(
                                    channelId, channelType, dataPointsModel);
                    }
                }

                @Override
                public void onConnected(String channelId) {
                    logWithChannel(channelId,"onConnect");
                    // First step of the handshake: once the TCP connection is up, the login packet
                    // is sent.
                    loginHandler.onMessage(channelId);
                }
            };
    /**
     * Singleton, created lazily by getInstance.
     */
    private static QuecWifiChannelManager instance;

    /**
     * Receives each UDP broadcast reply and hands it to onDeviceAck.
     */
    private final DeviceListener broadcastListener =
            this::onDeviceAck;
    private ChannelEventListener channelListener;

    /**
     * Sends the two outgoing handshake packets: the login packet after connecting and the random
     * packet once the device's random arrives.
     */
    private final ChannelListener loginHandler =
            new ChannelListener() {
                @Override
                public void onMessage(String channelId) {
                    QuecTtlvCommandModel loginCommand =
                            LoginPacketFactory.build();
                    TcpSocketManager.getInstance().sendCommandAsync(channelId, loginCommand);
                }

                @Override
                public void onTopicMessage(String channelId, String random) {
                    logWithChannel(channelId,"send random: " + random);
                    QuecDeviceModel modelPkDk = allDeviceMap.get(channelId);
                    // The reply packet combines the device's login password with the random just
                    // received.
                    QuecTtlvCommandModel randomCommand =
                            RandomPacketFactory.build(
                                    getLoginPwd(modelPkDk), random);
                    TcpSocketManager.getInstance().sendCommandAsync(channelId, randomCommand);
                }
            };

    private QuecWifiChannelManager() {
    }

    /**
     * Runs 20 seconds after the latest startBroadcast and ends the scan.
     */
    private void onScanTimeout() {
        logMessage("scan timeout");
        stopBroadcast();
    }

    private void onDeviceAck(QuecDeviceModel dm) {

        String dk = dm.getDk();
        String pk = dm.getPk();
        String ip = dm.getIp();
        long port = dm.getPort();

        // The channel id is pk and dk joined by an underscore, e.g. pk "p1" and dk "d1" give
        // "p1_d1"; the lookup below matches only if registration used the same form.
        String channelId = pk + "_" + dk;

        logWithChannel(channelId,"收到设备广播ack ip=" + ip + " ,port=" + port);

        QuecDeviceModel model = allDeviceMap.get(channelId);
        // Acks from devices that were never registered, or have been removed, are ignored.
        if (model == null) {
            logWithChannel(channelId,"allPkDkMap not contain!");
            return;
        }
        // Connects only on the first ack, so repeated acks do not open duplicate sockets; the port
        // is narrowed from long to int for connect.
        if (!connectedDevices.contains(model)) {
            connectedDevices.add(model);
            TcpSocketManager.getInstance().init().setListener(connectionListener).connect(channelId, ip, (int) port);
        }
    }

    public static QuecWifiChannelManager getInstance() {
        if (instance == null)
            synchronized (QuecWifiChannelManager.class) {
                // Checking again inside the lock means two threads racing past the first check
                // create only one instance.
                if (instance == null) instance = new QuecWifiChannelManager();
            }

        return instance;
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "QuecWifiChannelManager";
    }

    /**
     * Registers the devices, starts a UDP scan and re-arms the 20-second timeout; a null or empty
     * map returns before anything changes.
     */
    public void startBroadcast(Map<String, QuecDeviceModel> deviceModels) {
        if (deviceModels == null || deviceModels.isEmpty()) return;

        synchronized (this) {
            for (QuecDeviceModel model : deviceModels.values()) {
                // An existing entry with the same channel id is replaced and its auth key
                // refreshed; only the log line depends on whether the entry was new.
                if (!allDeviceMap.containsKey(model.getChannelId()))
                    logMessage("allPkDkMap add: " + model.getChannelId());
                allDeviceMap.put(model.getChannelId(), model);
                logWithChannel(model.getChannelId(), "add connect");
                refreshAuthKey(model);
            }

            logMessage("start broadcast");
            UdpBroadcastManager.getInstance()
                    .setDeviceListener(broadcastListener)
                    .startBroadcast(context, new HashSet<>());
            // Cancelling the previous timeout gives each call a full 20000 ms, e.g. a second call
            // 15 s after the first moves the stop to 35 s after the first.
            if (broadcastTask != null) ThreadUtils.removeCallbacks(broadcastTask);
            broadcastTask =
                    ThreadUtils.postDelayed(
                            20000L, this::onScanTimeout);
        }
    }

    /**
     * Removes one device and closes its socket, stopping the scan once no registered device is
     * left; unknown ids do nothing and exceptions are logged, not thrown.
     */
    public void closeChannel(String channelId) {
        logWithChannel(channelId, "closeChannel");
        synchronized (this) {
            try {
                if (allDeviceMap.containsKey(channelId)) {
                    logWithChannel(channelId, "start closeChannel");
                    // The set entry goes first, because the model it is keyed by can only be
                    // fetched from the map entry removed next.
                    connectedDevices.remove(allDeviceMap.get(channelId));
                    logMessage("allPkDkMap remove: " + channelId);
                    allDeviceMap.remove(channelId);
                    TcpSocketManager.getInstance().closeChannel(channelId);
                    logWithChannel(channelId, "allPkDkMap size: " + allDeviceMap.size());
                    if (allDeviceMap.isEmpty()) stopBroadcast();
                }
            } catch (Exception e) {
                Logger2.logThrowable("QuecWifiChannelManager", e);
            }
        }
    }

    /**
     * Stores the context used by startBroadcast and acquires the multicast lock only if none is
     * held; returns the singleton field rather than this, for chaining.
     */
    public QuecWifiChannelManager init(Context context) {
        this.context = context;
        if (multicastLock == null) {
            WifiManager wifiManager =
                    (WifiManager)
                            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifiManager.createMulticastLock("wifi");
            multicastLock.acquire();
        }

        return instance;
    }

    /**
     * Closes the UDP scan and cancels any pending timeout; this also runs from the timeout itself
     * and when closeChannel empties the registry.
     */
    public void stopBroadcast() {
        logMessage("stopBroadcast");
        UdpBroadcastManager.getInstance().close();
        if (broadcastTask != null) {
            ThreadUtils.removeCallbacks(broadcastTask);
            broadcastTask = null;
        }
    }

    /**
     * Replaces the stored model in either map only where an entry for its channel id already
     * exists; a model not yet registered is not added.
     */
    public void updateDeviceInfo(QuecDeviceModel dm) {
        if (allDeviceMap.containsKey(dm.getChannelId())) {
            logMessage("update all device info");
            allDeviceMap.put(dm.getChannelId(), dm);
        }

        if (connectDeviceMap.containsKey(dm.getChannelId())) {
            logMessage("update connect device info");
            connectDeviceMap.put(dm.getChannelId(), dm);
        }
    }

    /**
     * Drops the registry and connection set, closes every socket and releases the multicast lock,
     * so the next init call acquires a new one.
     */
    public void closeChannelAll() {
        logMessage("closeChannelAll");
        connectedDevices.clear();
        allDeviceMap.clear();
        logMessage("allPkDkMap clear");
        TcpSocketManager.getInstance().closeAll();
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    /**
     * Logs the command code, then hands the command to TcpSocketManager's asynchronous send for
     * that channel.
     */
    public void sendData(String channelId, QuecTtlvCommandModel requestCommand) {
        logWithChannel(channelId,
                "sendData cmd: "
                        + TtlvUtil.INSTANCE.formatCommandCode(requestCommand.getCmd()));
        TcpSocketManager.getInstance().sendCommandAsync(channelId, requestCommand);
    }

    /**
     * The socket callbacks call this listener, most of them without a null check, so it must be
     * set before any channel connects.
     */
    public QuecWifiChannelManager setChannelListener(ChannelEventListener channelListener) {
        this.channelListener = channelListener;
        return instance;
    }
}
