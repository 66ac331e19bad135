package com.galrenex.sdk.iot.channel.kit.chanel;

import static org.junit.Assert.assertEquals;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WsChannelManagerTest {

    @Test
    public void aJsonSendWithoutACacheTimeGetsAnAnswer() {
        // No cloud MQTT broker in this job: the reconnects the app's start triggers are stopped.
        iot.mqtt.MqttClient.getInstance().disconnect();
        QuecIotDataPointsModel.DataModel dp = new QuecIotDataPointsModel.DataModel();
        dp.id = 1;
        dp.code = "power";
        dp.dataType = "1";
        dp.value = true;
        // a panel asks for JSON with a message id and gives no cache time
        QuecIotChannelExtraData extra = new QuecIotChannelExtraData();
        extra.setMsgId(5L);
        extra.setSendJson(true);
        List<QuecResult<?>> results = new CopyOnWriteArrayList<>();
        WsChannelManager.getInstance().sendData("p11111_ws-dev-1", 19, Collections.singletonList(dp), extra, results::add);
        // the request goes out and is answered (here: the device was never subscribed) instead of crashing
        assertEquals(1, results.size());
        assertEquals(-2, results.get(0).getCode());
    }
}
