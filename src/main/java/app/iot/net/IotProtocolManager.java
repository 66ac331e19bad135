/*
 * A singleton that sends data-point reads and writes for devices carrying matter info through a
 * call pipeline, and turns the outcome into ResultCallback results. interceptSend is the entry
 * point. It returns false when the MatterCallback service is unsupported or the device has no
 * matter info. Otherwise it builds a message and enqueues a call routed over MATTER, plus Q_WS for
 * native devices. Incoming MessageEvents from EventBus go to the channel stored by the latest
 * interceptSend. A separate map of pending requests holds an ack flag per key: onAckReceived sets
 * the flag and consumePendingResult reads it once.
 */
package app.iot.net;

import api.PendingRequestHolder;
import app.callback.ResultCallback;
import app.log.Logger2;
import app.pool.DefaultConnectionFactory;
import call.Call;
import call.Callback;
import call.Protocol;
import http.interceptor.CallPriority;
import app.iot.net.interceptor.InterceptorFactory;
import registry.MatterCallback;
import registry.ServiceLocator;
import request.Request2;
import request.Response2;
import time.Clock;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.iot.channel.kit.model.QuecWebSocketAckMessageBean;
import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageEvent;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;
import com.galrenex.basic.common.entity.QuecMatterInfo;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IotProtocolManager implements  PendingRequestHolder{
    private com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener channel;
    /**
     * Built once in the constructor with the interceptor and connection factories; each send takes
     * a new Call from it.
     */
    ClientContext httpClient;
 //key -> (请求消息, ack是否成功)
    private ConcurrentHashMap<String, Pair<QuecMqttMessageModel,Boolean>> pendingRequests = new ConcurrentHashMap<>();

    public IotProtocolManager(){
        // Registering here means onEvent starts receiving MessageEvents as soon as the singleton
        // exists.
        EventBus.getDefault().register(this);

        ClientContext.Builder builder = new ClientContext.Builder()
                .interceptorFactory(new InterceptorFactory())
                .connectionFactory(new DefaultConnectionFactory());

        httpClient = builder.build();
    }

    /**
     * The instance is created on the first getInstance, and JVM class initialisation makes that
     * creation happen once.
     */
    private static class SingletonHolder {
        private static IotProtocolManager instance = new IotProtocolManager();
    }

    public static IotProtocolManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isMatterDevice(QuecDeviceModel device) {
        // A null device counts as non-matter, so interceptSend returns false for it.
        if (device == null) {
            return false;
        }

        return device.getExtras()!=null && device.getExtras().get(QuecMatterInfo.KEY)!=null ;
    }

    private boolean isNativeDevice(QuecDeviceModel device) {
        // Only a matter info entry with isNative equal to 0 makes a device non-native; no extras
        // or no entry counts as native.
        return device.getExtras() == null || device.getExtras().get(QuecMatterInfo.KEY) == null || ((QuecMatterInfo) device.getExtras().get(QuecMatterInfo.KEY)).isNative != 0;
    }

    /**
     * 将dps转换成读/写消息模型，不支持的mode返回null
     */
    private MessageModel buildMessage(QuecDeviceModel device, int mode, long tranId, List<QuecIotDataPointsModel.DataModel> dps) {
        MessageModel messageModel;

        // 17 builds a read-attribute message and 19 a write-attribute message; any other mode
        // gives null, and interceptSend then sends nothing yet still returns true.
        switch (mode) {
            case 17:
                messageModel = new MessageModel(tranId, device, QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionREAD_ATTR, dps);
                break;
            case 19:
                messageModel = new MessageModel(tranId, device, QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_ATTR, dps);
                break;
            default:
                messageModel = null;
        }
        return messageModel;
    }

    private void setChannel(com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener channel) {
        this.channel = channel;
    }

    private void sendDataPoints(QuecDeviceModel device, MessageModel model, ResultCallback callback, QuecIotChannelExtraData quecIotChannelExtraData) {


        boolean isNativeDevice = isNativeDevice(device);

        // The extra data is attached both to the message and to the request.
        model.extraData = quecIotChannelExtraData;

        Request2.Builder builder = new Request2.Builder()
                .device(new Device(device))
                .message(model)
                .extra(quecIotChannelExtraData)
                .callback(callback)
                ;

        // A native device gets MATTER at fast-fail priority plus a Q_WS route. A device with
        // isNative 0 gets only MATTER at default priority.
        builder.addRoute(2, Protocol.MATTER, isNativeDevice?CallPriority.PRIORITY_FAST_FAIL:CallPriority.PRIORITY_DEFAULT);

        if (isNativeDevice) {
            builder.addRoute(1, Protocol.Q_WS, CallPriority.PRIORITY_DEFAULT);
        }
        Request2 request2 = builder.build();
        Call call = httpClient.newCall(request2);
        // The callback may be null, so both paths check it. Failures report the channel id
        // followed by "send dps error " and the exception or response message; a successful
        // response calls onSuccess(null).
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(new QuecResult<>(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, device.getChannelId() + "send dps error " + e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response2 response) throws IOException {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(null);
                    } else {
                        callback.onResult(new QuecResult<>(false, Unit.INSTANCE, QuecResult.FAILURE_CODE, device.getChannelId() + "send dps error " + response.message()));
                    }
                }
            }
        });
    }

    /**
     * @param msgTranId 待处理请求的key
     */
    public boolean consumePendingResult(String msgTranId) {
        // Yields the ack flag once: an unknown or already consumed key returns false, as does an
        // entry whose ack has not arrived or was not "succ".
        Pair<QuecMqttMessageModel,Boolean> result = pendingRequests.get(msgTranId);
        if (result != null) {
            pendingRequests.remove(msgTranId);
            return result.getSecond();
        }
        return false;
    }

    public void onAckReceived(String source, String payload) {
        QuecWebSocketAckMessageBean bean = GsonUtil.INSTANCE.fromJsonObject(payload, QuecWebSocketAckMessageBean.class);
        // The key is source followed by the message id, e.g. source "ws" and id 42 give "ws42";
        // addPendingRequest must use the same form.
        String messageId = source + bean.getMsgId();
        boolean success = bean.getStatus().equals("succ");
        Pair<QuecMqttMessageModel,Boolean> object = pendingRequests.get(messageId);
        if (object != null) {
            // The map is updated before notifyAll, so a thread woken on the message model finds
            // the new flag through consumePendingResult.
            pendingRequests.put(messageId,new Pair<>(object.getFirst(),success));
            synchronized (object.getFirst()) {
                object.getFirst().notifyAll();
            }
        }
    }

    public void addPendingRequest(String key, QuecMqttMessageModel messageModel) {
        // Entries start as not acknowledged; adding the same key again resets its flag to false.
        pendingRequests.put( key, new Pair<>(messageModel,false));
    }

    public void applyMatterPolicy(QuecDeviceModel deviceModel){
        // Devices are left untouched when the MatterCallback service is unsupported.
        if(ServiceLocator.get(MatterCallback.class).isSupported() ==false){
            return;
        }

        if(deviceModel.getExtras()!=null && deviceModel.getExtras().get(QuecMatterInfo.KEY)!=null){
            QuecMatterInfo matterInfo = (QuecMatterInfo) deviceModel.getExtras().get(QuecMatterInfo.KEY);

            //matter设备去掉能力位2和4
            deviceModel.setCapabilitiesBitmask(deviceModel.getCapabilitiesBitmask() & ~(2) & ~(4) );

            // A matter device with isNative 0 has its online status set to 0.
            if(matterInfo.isNative ==0){
                deviceModel.setOnlineStatus(0);
            }
        }
    }

    /**
     * EventBus delivers this on a background thread. Reports go to the listener stored by the most
     * recent interceptSend.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MessageEvent event) {
        Logger2.debug("IotProtocolManager","onEvent "+event);
        // Events that arrive before interceptSend sets a channel, or that carry no model, are
        // dropped.
        if(channel !=null && event.model !=null){
            // 将收到的消息回调出去
            channel.onDataReport(event.model.device.getChannelId(), event.model.channelType, event.model);
        }
    }

    public boolean interceptSend(com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener channel, ResultCallback callback, QuecIotChannelExtraData quecIotChannelExtraData, QuecDeviceModel deviceModel, int mode, List<QuecIotDataPointsModel.DataModel> dps){
        // This check runs before setChannel, so the channel is stored only when the service is
        // supported; it is stored even for non-matter devices.
        if(ServiceLocator.get(MatterCallback.class).isSupported() ==false){
            return false;
        }
        setChannel(channel);

        if (!isMatterDevice(deviceModel)) {
            return false;
        }

        // The current clock value serves as the transaction id of the message.
        long tranId = Clock.now();
        MessageModel model = buildMessage(deviceModel, mode, tranId, dps);
        if(model !=null){
            sendDataPoints(deviceModel, model, callback, quecIotChannelExtraData);
        }
        return true;
    }
}
