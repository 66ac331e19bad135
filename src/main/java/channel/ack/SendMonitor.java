/*
 * Tracks outgoing requests that wait for an acknowledgement and finishes their callbacks from
 * either a reply or a timeout. Requests are keyed by channel id plus message id in one shared
 * concurrent map. watchAck registers a request and posts a delayed timeout task. handleTtlvAck,
 * handleWsMessage and onAckFailure find the matching entry through removePending, which also
 * cancels its timeout, and then report success or failure. Device-status and WiFi-list replies are
 * matched by fixed packet ids from WifiApInfo rather than by the id carried in the reply.
 */
package channel.ack;

import app.callback.ResultCallback;
import app.connect.DataModelConverter;
import app.iot.net.IotProtocolManager;
import app.log.Logger2;
import kotlin.Unit;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.iot.channel.kit.model.QuecWebSocketAckMessageBean;
import com.galrenex.sdk.iot.channel.kit.model.QuecWsDeviceStatusBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 发送监听
 */
public class SendMonitor {
    /**
     * Pending requests keyed by buildKey. watchAck adds entries; removePending and TimeoutTask
     * remove them, possibly from different threads.
     */
    private ConcurrentHashMap<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private static SendMonitor instance;

    private SendMonitor() {
    }

    /**
     * Lazily creates the single shared monitor, checking the field again inside the class lock so
     * concurrent first calls build only one instance.
     */
    public static SendMonitor getInstance() {
        if (null == instance) {
            synchronized (SendMonitor.class) {
                if (null == instance) {
                    instance = new SendMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Reports a failed send for a registered request by passing result.newErrorInstance() to its
     * callback. Does nothing if the request was never registered, was already answered, or has
     * already timed out.
     */
    public void onAckFailure(String channelId, long msgId, QuecResult<?> result) {
        Logger2.info("QuecSendMonitor", "channelId:" + channelId + " msgId:" + msgId + ":handel ws-Ack Message fail");
        PendingRequest pendingRequest = removePending(channelId, msgId);
        if (pendingRequest ==null){
            return;
        }
        if (pendingRequest.callback != null) {
            pendingRequest.callback.onResult(result.newErrorInstance());
        }
    }

    /**
     * Dispatches a TTLV reply on its command code. Each branch removes its pending entry first, so
     * an unmatched reply is silently dropped.
     */
    public void handleTtlvAck(final String channelId, QuecTtlvCommandModel ttlvCommandModel){
        long msgId = ttlvCommandModel.getPacketID();
        // Device-status replies are looked up under the fixed PACKET_ID_WIFI_INFO, not the reply's
        // packet id. Only one status request per channel can therefore be waiting at a time.
        if (ttlvCommandModel.getCmd() == 50) {//读取设备状态
            PendingRequest pendingRequest = removePending(channelId, WifiApInfo.PACKET_ID_WIFI_INFO);
            if (pendingRequest==null){
                return;
            }
            DeviceStatus deviceStatus = DeviceStatus.buildData(ttlvCommandModel.getPayloads());
            if (pendingRequest.callback != null) {
                Logger2.info("QuecSendMonitor", "收到设备状态回复信息解析==》" + "channelId=" + channelId);
                Logger2.info("QuecSendMonitor", "收到设备状态回复信息解析==》" + "data=" + GsonUtil.INSTANCE.toJson2(deviceStatus));
                pendingRequest.callback.onSuccess(deviceStatus);
            }
        }else if (ttlvCommandModel.getCmd() == 0x7053) {//0x7053读取WiFi列表
            PendingRequest pendingRequest = removePending(channelId, WifiApInfo.PACKET_ID_WIFI_LIST);
            if (pendingRequest==null){
                return;
            }
            List<QuecIotDataPointsModel.DataModel> dataModelList = DataModelConverter.ttlvListToDataModels(ttlvCommandModel.getPayloads());
            if (null == dataModelList || dataModelList.isEmpty()) {
                if (pendingRequest.callback != null) {
                    pendingRequest.callback.onResult(new QuecResult<>(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, channelId + "获取wifi列表失败"));
                }
                return;
            }
            List<WifiApInfo> wifis = null;
            // Scans every model and keeps the list from the last one with id 4 and type STRUCT. A
            // later match overwrites an earlier one.
            for (QuecIotDataPointsModel.DataModel model : dataModelList) {
                if (model == null) {
                    continue;
                }
                if (model.getId() == 4 && model.getDataType().equals("STRUCT")) {
                    wifis = WifiApInfo.buildData((List) model.getValue());
                }
            }
            if (pendingRequest.callback != null) {
                Logger2.info("QuecSendMonitor", "channelId:" + channelId + " msgId:-1000:handel Ack Message success");
                // A reply without a usable list still ends as a failure, so the caller always
                // hears back once the entry is removed.
                if (wifis ==null || wifis.isEmpty()){
                    pendingRequest.callback.onResult(new QuecResult<>(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, channelId + "获取wifi列表失败"));
                }else {
                    pendingRequest.callback.onSuccess(wifis);
                }
            }
        }else if (ttlvCommandModel.getCmd() == 18) { //0x12
            PendingRequest pendingRequest = removePending(channelId, msgId);
            if (pendingRequest==null){
                return;
            }
            if (pendingRequest.callback != null) {
                Logger2.info("QuecSendMonitor", "channelId:" + channelId + " packetId:" + msgId + ":handel Ack Message success");
                pendingRequest.callback.onSuccess(null);
            }
        } else {
            PendingRequest pendingRequest = removePending(channelId, msgId);
            if (pendingRequest==null){
                return;
            }
            // Any other command succeeds only if it has exactly one payload whose id is 1 and
            // whose data is the Long 0. For example, [id=1, data=0L] succeeds, while [id=1,
            // data=3L], an Integer 0, or two payloads all fail.
            boolean success = false;
            if (ttlvCommandModel.getPayloads() != null && ttlvCommandModel.getPayloads().size() == 1) {
                TTLVData ttlvData = ttlvCommandModel.getPayloads().get(0);
                if (ttlvData.getData() instanceof Long && ttlvData.id == 1 && 0 == (long) ttlvData.getData()) {
                    success = true;
                }
            }
            if (success) {
                if (pendingRequest.callback != null) {
                    Logger2.info("QuecSendMonitor", "channelId:" + channelId + " msgId:" + msgId + ":handel Ack Message success");
                    pendingRequest.callback.onSuccess(null);
                }
            } else {
                if (pendingRequest.callback != null) {
                    Logger2.info("QuecSendMonitor", "channelId:" + channelId + " packetId:" + msgId + ":handel Ack Message fail");
                    pendingRequest.callback.onResult(new QuecResult(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, channelId + "send dps failure"));
                }
            }

        }
    }


    /**
     * 处理ws消息
     */
    public void handleWsMessage(final String channelId, QuecIotDataPointsModel iotDataPointsModel) {
        // A websocket device-status response parses the "data" string from originData into a
        // status bean. This parse runs before the pending lookup, so it happens even when nobody
        // is waiting.
        if (iotDataPointsModel.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionDeviceStatusRESP) {
            JSONObject jsonObject = iotDataPointsModel.originData;
            String data = jsonObject.optString("data");
            QuecWsDeviceStatusBean wsDeviceStatusBean = GsonUtil.INSTANCE.fromJsonObject(data, QuecWsDeviceStatusBean.class);
            PendingRequest pendingRequest = removePending(channelId, WifiApInfo.PACKET_ID_WIFI_INFO);
            if (pendingRequest==null){
                return;
            }
            if (pendingRequest.callback != null) {
                // If the bean or its kv section is missing, an empty DeviceStatus is still
                // delivered as a success. Numeric fields are turned into strings by concatenation.
                DeviceStatus deviceStatus = new DeviceStatus();
                if (wsDeviceStatusBean != null) {
                    if (wsDeviceStatusBean != null && wsDeviceStatusBean.getData() != null && wsDeviceStatusBean.getData().getKv() != null) {
                        deviceStatus.setBattery("" + wsDeviceStatusBean.getData().getKv().getBattery());
                        deviceStatus.setIs_switching_WiFi(wsDeviceStatusBean.getData().getKv().getIs_switching_WiFi());
                        deviceStatus.setMemory_free("" + wsDeviceStatusBean.getData().getKv().getMemory_free());
                        deviceStatus.setSignal_strength("" + wsDeviceStatusBean.getData().getKv().getSignal_strength());
                        deviceStatus.setSsid(wsDeviceStatusBean.getData().getKv().getSsid());
                        deviceStatus.setSupport_online_WiFi_scan(wsDeviceStatusBean.getData().getKv().getSupport_online_WiFi_scan());
                    }
                }
                if (pendingRequest.callback != null) {
                    Logger2.info("QuecSendMonitor", "channelId:" + channelId + "==ws收到设备状态信息回复" + ",data=" + jsonObject.toString());
                    pendingRequest.callback.onSuccess(deviceStatus);
                }
            }
        } else {
            // Every other websocket message goes to IotProtocolManager before any pending lookup,
            // so it sees acks even when no callback is registered.
            String msgData = iotDataPointsModel.originData.toString();
            IotProtocolManager.getInstance().onAckReceived(channelId, msgData);
            QuecWebSocketAckMessageBean ackMessage = GsonUtil.INSTANCE.fromJsonObject(msgData, QuecWebSocketAckMessageBean.class);
            // If the message cannot be parsed as an ack, there is no message id to match, so any
            // waiting request is left to its timeout.
            if (ackMessage ==null){
                return;
            }
            long msgId = ackMessage.getMsgId();
            PendingRequest pendingRequest = removePending(channelId, msgId);
            if (pendingRequest==null){
                return;
            }
            // Any status other than "succ" is reported as a failure.
            if (!ackMessage.getStatus().equals("succ")) {
                if (pendingRequest.callback != null) {
                    Logger2.info("QuecSendMonitor", "channelId:" + channelId + " msgId:" + msgId + ":handel ws-Ack Message fail");
                    pendingRequest.callback.onResult(new QuecResult(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, channelId + "send dps failure"));
                }
            } else {
                if (pendingRequest.callback != null) {
                    Logger2.error("QuecSendMonitor", "channelId:" + channelId + " msgId:" + msgId + ":handel ws-Ack Message success");
                    pendingRequest.callback.onSuccess(null);
                }
            }
        }

    }

    /**
     * Removes the entry and cancels its timeout task, so a reply handled here is not also reported
     * as a timeout. Returns null if the entry is unknown or already taken by another path.
     */
    private PendingRequest removePending(String channelId, long msgId) {
        PendingRequest request = pendingRequests.remove(buildKey(channelId, msgId));
        if (request != null) {
            ThreadUtils.removeCallbacks(request.timeoutTask);
        }
        return request;
    }


    /**
     * Combines both parts with an underscore; for example, channel "ch1" and msgId 42 give
     * "ch1_42".
     */
    public String buildKey(String channelId, long msgId) {
        return channelId + "_" + msgId;
    }

    // 注册一个发送任务：callback不为空时注册到监听器中，超时后回调失败
    public void watchAck(String channelId, long msgId, long timeout, ResultCallback<?> resultCallback) {
        // Without a callback nothing is tracked, and a later reply for this id is ignored.
        if (resultCallback == null) {
            return;
        }
        PendingRequest pendingRequest = new PendingRequest(channelId, msgId, resultCallback);
        // The timeout task is attached before the entry is published, so removePending can always
        // cancel it.
        pendingRequest.timeoutTask = new TimeoutTask(pendingRequest);
        // Registering the same key again replaces the earlier entry. The earlier entry's timeout
        // task is still posted.
        pendingRequests.put(buildKey(channelId, msgId), pendingRequest);
        ThreadUtils.postDelayed(timeout, pendingRequest.timeoutTask);
    }


    /**
     * Ties a waiting callback to its key parts and its posted timeout. The callback uses a raw
     * type so any result type can be passed through.
     */
    private class PendingRequest {
        public String channelId;
        public ResultCallback callback;
        public long msgId;
        public Runnable timeoutTask;

        public PendingRequest(String channelId, long msgId, ResultCallback callback) {
            this.channelId = channelId;
            this.msgId = msgId;
            this.callback = callback;
        }

    }

    private class TimeoutTask implements Runnable {
        private PendingRequest request;

        public TimeoutTask(PendingRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (request != null) {
                // Uses the two-argument remove so the entry is removed only while it is still this
                // request, leaving a newer registration under the same key in place.
                pendingRequests.remove(buildKey(request.channelId, request.msgId), request);
                if (request.callback != null) {
                    Logger2.error("QuecSendMonitor", "channelId:" + request.channelId + " msgId:" + request.msgId + ":handel Ack Message fail");
                    // The timeout failure is delivered whether or not the remove above found the
                    // entry.
                    request.callback.onResult(new QuecResult(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, request.channelId + "send dps timeout failure"));
                }
            }
        }
    }
}
