/*
 * Manages device channels that share one MQTT client: subscribeChannels caches each device as
 * pending and either subscribes it at once or starts a connect, after which the connected callback
 * subscribes every pending device. The wsCallback listener is registered with the client when the
 * singleton is built. It moves a channel from pending to connected when its subscribe succeeds,
 * and it moves all connected channels back to pending on disconnect or connect failure, so the
 * next connect subscribes them again. Incoming JSON text or sliced TTLV packets become data point
 * models that go to the ChannelEventListener. Outgoing data goes out as a JSON message model or an
 * encoded TTLV command, and channel ids have the form productKey_deviceKey throughout.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

import com.galrenex.basic.common.utils.ttlv.PacketListener;
import app.connect.DataModelConverter;
import app.log.Logger2;
import iot.mqtt.AttributeOps;
import iot.mqtt.MessageListener;
import iot.mqtt.MqttClient;
import retry.SubscribeRetry;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;
import com.galrenex.basic.common.utils.ttlv.TtlvUtil;
import com.galrenex.basic.common.utils.ttlv.model.EncodeResult;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WsChannelManager {

    /**
     * Created lazily by getInstance; setListener and subscribeChannels return this field rather
     * than this.
     */
    private static WsChannelManager instance;
    /**
     * Receives data reports and login failures; each use checks for null, so events arriving
     * before setListener are dropped.
     */
    private ChannelEventListener listener;
    /**
     * Channels waiting for a subscribe acknowledgement, keyed by channel id; cacheAndSubscribe
     * fills it, and onResponse empties entries into connectedChannels.
     */
    private Map<String, QuecDeviceModel> pendingChannels = new ConcurrentHashMap<>();
    /**
     * Channels whose subscribe was acknowledged; connection loss moves every entry back to
     * pending.
     */
    private Map<String, QuecDeviceModel> connectedChannels = new ConcurrentHashMap<>();
    private final DecodeTools decodeTools = new DecodeTools();
    private final TtlvEncoder ttlvCodec = new TtlvEncoder();

    /**
     * Registered as the MQTT client listener in getInstance, and also handed to SubscribeRetry in
     * the constructor.
     */
    private final MessageListener wsCallback = new MessageListener() {
        @Override
        public void onMessage(String productKey, String deviceKey, boolean protocolFlag, byte[] payload) {
            // A false flag means the payload is UTF-8 JSON text; a true flag means binary TTLV
            // packets.
            if (!protocolFlag) {
                String data = new String(payload, StandardCharsets.UTF_8);
                log("ws mqtt message=" + data);
                int code = 0;
                try {
                    // optInt yields 0 when "code" is absent, and a parse failure also leaves code
                    // at 0, so both cases fall through to the data report branch.
                    code = new JSONObject(data).optInt("code");
                } catch (JSONException e) {
                    Logger2.logThrowable("WsChannelManager", e);
                }
                if (code == 4007) {
                    log("device not bound");
                } else {
                    if (listener != null) {
                        QuecIotDataPointsModel dataPointsModel = DataModelConverter.jsonToDataModel(data, productKey, deviceKey);
                        // Here the channel id comes from the converted model's pk and dk, not from
                        // the callback arguments used in the binary branch.
                        String channelId = dataPointsModel.pk + "_" + dataPointsModel.dk;
                        listener.onDataReport(channelId, ChannelType.QuecIotChannelTypeWS, dataPointsModel);
                    }
                }
            } else {
                // One payload may hold several packets; slicePackets calls onResponse once per
                // decoded command, and decode errors are ignored.
                decodeTools.slicePackets(payload, new PacketListener.ResponseCallback() {
                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onResponse(QuecTtlvCommandModel model) {
                        String channelId = productKey + "_" + deviceKey;
                        logChannel(channelId, "model: " + TtlvUtil.INSTANCE.formatCommand(model));
                        // The command number selects which converter builds the model; both
                        // results are reported to the listener the same way.
                        if (model.getCmd() == 28726) {
                            QuecIotDataPointsModel dataPointsModel = DataModelConverter.ackToDataModel(channelId, ChannelType.QuecIotChannelTypeWS, model);
                            if (listener != null) {
                                listener.onDataReport(channelId, ChannelType.QuecIotChannelTypeWS, dataPointsModel);
                            }
                            Logger2.info("QuecWsChannelManager", "收到设备物模型数据下发响应,暂时没做处理,channelId=" + GsonUtil.INSTANCE.toJson2(dataPointsModel));
                        } else {
                            QuecIotDataPointsModel dataPointsModel = DataModelConverter.reportAckToDataModel(channelId, ChannelType.QuecIotChannelTypeWS, model);
                            if (listener != null) {
                                listener.onDataReport(channelId, ChannelType.QuecIotChannelTypeWS, dataPointsModel);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onResponse(String productKey, String deviceKey) {
            // Any successful subscribe cancels the pending retry, whichever device it was for.
            if (subscribeRetry != null) {
                subscribeRetry.cancel();
            }
            if (listener != null) {
                String key = productKey + "_" + deviceKey;
                // A key that is not pending, for example after closeChannel, is not added to
                // connected, but the device status is still marked active.
                QuecDeviceModel channel = pendingChannels.get(key);
                if (channel != null) {
                    connectedChannels.put(key, channel);
                    pendingChannels.remove(key);
                }
                log("ws mqtt onSubscribed channel:" + key);
                ChannelManager.getInstance().getDeviceStatus(key).setActive(true);
            }
        }

        @Override
        public void onError(String productKey, String deviceKey, Throwable cause) {
            String channelId = productKey + "_" + deviceKey;
            logChannel(channelId, "ws mqtt onSubscribedFail");
            // This message only means the client is offline; onConnected will subscribe every
            // pending channel again, so the channel is not reported invalid.
            if ("client is not connected".equals(cause.getMessage())) {
                logChannel(channelId, "client is not connected, waiting connect...");
            } else {
                ChannelManager.getInstance().onWsInvalid(channelId);
            }
        }

        // onFailure, onConnected and onDisconnect all synchronize on this listener object, so the
        // moves between the two maps do not interleave with each other.
        @Override
        public synchronized void onFailure(Throwable cause) {
            Logger2.error("WsChannelManager", "ws mqtt onConnectFailed: " + cause);
            Iterator<String> iter = connectedChannels.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                if (listener != null) {
                    listener.onLoginResult(key, ChannelType.QuecIotChannelTypeWS, false, "ws onConnectFailed fail");
                }
            }
            // Moving connected channels back to pending lets the next onConnected resubscribe
            // them.
            pendingChannels.putAll(connectedChannels);
            connectedChannels.clear();
        }

        @Override
        public synchronized void onConnected() {
            // On every connect, channels that were connected are treated as pending again, because
            // the subscriptions must be renewed for the new connection.
            pendingChannels.putAll(connectedChannels);
            connectedChannels.clear();
            log("ws mqtt onConnected");
            subscribeAll(pendingChannels);
        }

        @Override
        public synchronized void onDisconnect() {
            Logger2.warn("WsChannelManager", "ws mqtt onDisconnect");
            Iterator<String> iter = connectedChannels.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                if (listener != null) {
                    listener.onLoginResult(key, ChannelType.QuecIotChannelTypeWS, false, "ws onDisconnect");
                }
            }
            // Same bookkeeping as onFailure: report each connected channel as logged out, then
            // requeue it as pending.
            pendingChannels.putAll(connectedChannels);
            connectedChannels.clear();
        }
    };

    private void logChannel(String channelId, String msg) {
        log("[" + channelId + "] " + msg);
    }

    private void log(String msg) {
        Logger2.info("WsChannelManager", msg);
    }

    /**
     * Issues a subscribe for each device in the given map; acknowledgements come back
     * asynchronously through onResponse or onError.
     */
    private void subscribeAll(Map<String, QuecDeviceModel> channels) {
        if (channels != null && channels.size() > 0) {
            for (Map.Entry<String, QuecDeviceModel> entry : channels.entrySet()) {
                QuecDeviceModel channel = entry.getValue();
                logChannel(channel.getChannelId(), "开始订阅");
                MqttClient.getInstance().subscribe(channel.getPk(), channel.getDk());
            }
        }
    }

    private WsChannelManager() {
        pendingChannels.clear();
        // subscribeRetry has no initializer, so it is still null here and is always created once
        // per instance.
        if (subscribeRetry == null) {
            subscribeRetry = new SubscribeRetry(wsCallback);
        }
    }

    /**
     * Gets single instance.
     *
     * @return the single instance
     */
    public static WsChannelManager getInstance() {
        // Double-checked creation; the client listener is set only inside the locked block, so it
        // is registered once, together with the first instance.
        if (instance == null) {
            synchronized (QuecWifiChannelManager.class) {
                if (instance == null) {
                    instance = new WsChannelManager();
                    MqttClient.getInstance().setListener(instance.wsCallback);
                }
            }
        }
        return instance;
    }

    private SubscribeRetry subscribeRetry;

    /**
     * Adds devices not yet pending, keyed by channel id, so a duplicate keeps the first cached
     * model. When already connected, only the passed map is subscribed; otherwise connect() is
     * called and onConnected later subscribes the whole pending map.
     */
    private void cacheAndSubscribe(Map channels) {
        if (MqttClient.getInstance().isConnected()) {
            for (QuecDeviceModel item : (Collection<QuecDeviceModel>) channels.values()) {
                if (!pendingChannels.containsKey(item.getChannelId())) {
                    pendingChannels.put(item.getChannelId(), item);
                }
            }
            subscribeAll(channels);
        } else {
            for (QuecDeviceModel item : (Collection<QuecDeviceModel>) channels.values()) {
                if (!pendingChannels.containsKey(item.getChannelId())) {
                    pendingChannels.put(item.getChannelId(), item);
                }
            }
            MqttClient.getInstance().connect();
        }
    }


    /**
     * Checks the connection again on the worker thread, because its state may change after
     * startConnect checked it.
     */
    private static void connectIfNeeded() {
        if (!MqttClient.getInstance().isConnected()) {
            MqttClient.getInstance().connect();
        }
    }

    private static void disconnectMqtt() {
        MqttClient.getInstance().disconnect();
    }

    /**
     * Start connect.
     */
    public void startConnect() {
        Logger2.info("WsChannelManager", "mqtt start connect");
        if (MqttClient.getInstance().isConnected()) {
            return;
        }
        ThreadUtils.execute(() -> connectIfNeeded());
    }

    /**
     * 关闭通道
     *
     * @param channelId the channel id
     */
    public void closeChannel(String channelId) {
        logChannel(channelId, "closeChannel");
        // The channel is dropped from both maps before unsubscribing, so a later reconnect will
        // not subscribe it again.
        pendingChannels.remove(channelId);
        connectedChannels.remove(channelId);
        // The id is split at its first underscore, so "p1_d_2" gives productKey "p1" and deviceKey
        // "d_2"; an id with no underscore makes substring throw.
        String productKey = channelId.substring(0, channelId.indexOf("_"));
        String deviceKey = channelId.substring(channelId.indexOf("_") + 1);
        MqttClient.getInstance().unsubscribe(productKey, deviceKey);
    }

    /**
     * 发送系统数据
     *
     * @param channelId    the channel id
     * @param sysDataModel the sys data model
     */
    public void sendSysData(String channelId, int cmd, List<QuecIotDataPointsModel.DataModel> sysDataModel, QuecIotChannelExtraData extraData, QuecSimpleCallBack quecSimpleCallBack) {
        // The "sys" type makes sendDataTopic use sendMessage or publishWithCallback instead of
        // sendRequest or publish.
        sendDataTopic(channelId, cmd, sysDataModel, extraData, "sys", quecSimpleCallBack);
    }

    /**
     * 清理通道状态缓存
     */
    public void clearChannels() {
        // With both maps empty, a later reconnect has nothing to resubscribe until
        // subscribeChannels is called again.
        pendingChannels.clear();
        connectedChannels.clear();
        ThreadUtils.execute(() -> disconnectMqtt());
    }

    /**
     * 系统数据透传
     *
     * @param channelId          the channel id
     * @param quecTtlvCommandModel the quec iot ttlv command model
     */
    public void sendTtlvSys(String channelId, QuecTtlvCommandModel quecTtlvCommandModel, QuecSimpleCallBack quecSimpleCallBack) {
        String pk = channelId.substring(0, channelId.indexOf("_"));
        String dk = channelId.substring(channelId.indexOf("_") + 1);
        // Unlike sendDataTopic, which uses encodeCommandPlain, both raw TTLV senders call
        // encodeCommand with true.
        EncodeResult result = ttlvCodec.encodeCommand(quecTtlvCommandModel, true);
        // Differs from sendTtlv only in using publishWithCallback instead of publish.
        MqttClient.getInstance().publishWithCallback(pk, dk, result.getCmdData(), quecSimpleCallBack);
    }

    /**
     * 设置渠道事件监听
     *
     * @param listener the listener
     * @return the ws channel manager
     */
    public WsChannelManager setListener(ChannelEventListener listener) {
        this.listener = listener;
        return instance;
    }

    /**
     * 发送信息
     *
     * @param channelId the channel id
     * @param dataModel the data model
     */
    public void sendDataTopic(String channelId, int ttlvCmd, List<QuecIotDataPointsModel.DataModel> dataModel, QuecIotChannelExtraData extraData, String type, QuecSimpleCallBack quecSimpleCallBack) {
        logChannel(channelId, "sendDataTopic cmd: " + TtlvUtil.INSTANCE.formatCommandCode(ttlvCmd));
        // validate
        if (dataModel == null || dataModel.isEmpty()) {
            Logger2.warn("WsChannelManager", "sendData: DataModel is null or empty! data:" + dataModel);
            return;
        }
        String productKey = channelId.substring(0, channelId.indexOf("_"));
        String deviceKey = channelId.substring(channelId.indexOf("_") + 1);
        QuecMqttMessageModel quecMqttMessageModel = new QuecMqttMessageModel();
        quecMqttMessageModel.deviceKey = deviceKey;
        quecMqttMessageModel.productKey = productKey;
        String kv;
        String messageType;
        // Command 19 always uses the write message type, whatever type is passed. "sys" sends
        // the full data points as JSON. Any other case sends only the list of codes as an
        // attribute read.
        if (ttlvCmd == 19) {
            JSONArray jsonArray = DataModelConverter.dataModelsToJsonArray(dataModel);
            kv = jsonArray.toString();
            messageType = AttributeOps.writeAttr;
        } else if ("sys".equals(type)) {
            JSONArray jsonArray = DataModelConverter.dataModelsToJsonArray(dataModel);
            kv = jsonArray.toString();
            messageType = AttributeOps.statusDevice;
        } else {
            List<String> codes = new ArrayList<>();
            for (QuecIotDataPointsModel.DataModel item : dataModel) {
                codes.add(item.code);
            }
            kv = GsonUtil.INSTANCE.toJson2(codes);
            messageType = AttributeOps.readAttr;
        }
        quecMqttMessageModel.type = messageType;
        quecMqttMessageModel.kv = kv;
        // The JSON message path is taken when a positive cache time or sendJson is set. For
        // example, cacheTime 30 sends with isCache true, while cacheTime 0 with sendJson sends
        // with isCache false; any other case encodes a TTLV command.
        if (extraData != null && (extraData.getCacheTime() > 0 || extraData.isSendJson())) {
            quecMqttMessageModel.msgId = extraData.getMsgId();
            quecMqttMessageModel.cacheTime = extraData.getCacheTime();
            quecMqttMessageModel.isCache = extraData.getCacheTime() > 0;
            quecMqttMessageModel.isCover = extraData.isCover();

            // Only a null type or "sys" leads to a send, on both paths; any other type string
            // builds the message but sends nothing.
            if (type == null) {
                MqttClient.getInstance().sendRequest(quecMqttMessageModel, quecSimpleCallBack);
            } else if (type.equals("sys")) {
                MqttClient.getInstance().sendMessage(quecMqttMessageModel, quecSimpleCallBack);
            }
        } else {
            // The TTLV path ignores the kv and message type built above and encodes the data
            // models directly under ttlvCmd.
            QuecTtlvCommandModel model = DataModelConverter.dataModelsToTtlvCommand(ttlvCmd, dataModel);
            EncodeResult result = ttlvCodec.encodeCommandPlain(model);
            if (type == null) {
                MqttClient.getInstance().publish(productKey, deviceKey, result.getCmdData(), quecSimpleCallBack);
            } else if (type.equals("sys")) {
                MqttClient.getInstance().publishWithCallback(productKey, deviceKey, result.getCmdData(), quecSimpleCallBack);
            }

        }
    }

    /**
     * 透传建立ws连接
     *
     * @param channels the channels
     * @return the ws channel manager
     */
    public WsChannelManager subscribeChannels(Map<String, QuecDeviceModel> channels) {
        // Runs on a worker thread and returns at once; subscription results arrive later through
        // the listener callbacks.
        ThreadUtils.execute(() -> cacheAndSubscribe(channels));
        return instance;
    }

    public void sendData(String channelId, int ttlvCmd, List<QuecIotDataPointsModel.DataModel> dataModels, QuecIotChannelExtraData extraData, QuecSimpleCallBack quecSimpleCallBack) {
        // A null type selects sendRequest for JSON messages or plain publish for TTLV.
        sendDataTopic(channelId, ttlvCmd, dataModels, extraData, null, quecSimpleCallBack);

    }

    /**
     * 透传发送消息到设备
     *
     * @param channelId          the channel id
     * @param quecTtlvCommandModel the quec iot ttlv command model
     */
    public void sendTtlv(String channelId, QuecTtlvCommandModel quecTtlvCommandModel, QuecSimpleCallBack quecSimpleCallBack) {
        String pk = channelId.substring(0, channelId.indexOf("_"));
        String dk = channelId.substring(channelId.indexOf("_") + 1);
        // Sends the caller's command as given, with no data model conversion, and uses plain
        // publish.
        EncodeResult result = ttlvCodec.encodeCommand(quecTtlvCommandModel, true);
        MqttClient.getInstance().publish(pk, dk, result.getCmdData(), quecSimpleCallBack);
    }
}
