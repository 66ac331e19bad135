/*
 * Runs the QuecWifiChannelManager singleton against a LanDeviceStandIn device, with the shadow
 * Wi-Fi connection set to the loopback address before any channel starts. connect() initialises
 * the manager with the app, sets the listener, starts a broadcast for one device model and waits
 * for the first login result. Later steps send TTLV commands with sendData and wait for reports.
 * Cases cover a login with two-way encrypted exchange, a command over 1024 bytes, and a login
 * refused because of a wrong auth key.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.connect.DataModelConverter;
import devicestandin.LanDeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class QuecWifiChannelManagerTest {
    private static final String PK = "p11111";
    private static final String DK = "lan-dev-1";
    /**
     * The device is always started with this key. connect(KEY) logs in, while the last test
     * connects with another key and is refused.
     */
    private static final String KEY = Base64.encodeToString("0123456789abcdef".getBytes(), Base64.NO_WRAP);

    private final List<String> logins = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lists, because the listener adds from channel threads while waitFor reads
     * them.
     */
    private final List<QuecIotDataPointsModel> reports = new CopyOnWriteArrayList<>();
    /**
     * tearDown calls stop() on this field, so every test assigns it before connecting.
     */
    private LanDeviceStandIn device;
    private Application app;

    private final ChannelEventListener listener = new ChannelEventListener() {
        @Override
        public void onLoginResult(String channelId, ChannelType type, boolean ok, String error) {
            logins.add(channelId + " " + type + " " + ok);
        }

        @Override
        public void onDataReport(String channelId, ChannelType type, QuecIotDataPointsModel data) {
            reports.add(data);
        }

        @Override
        public void onChannelClosed(String channelId, ChannelType type) {
            logins.add(channelId + " closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // No cloud MQTT broker in this job: the app's start (the smart-config module's device service) reconnects its
        // MQTT channel whenever the app comes to the foreground; those reconnects are stopped here.
        iot.mqtt.MqttClient.getInstance().disconnect();
        // The phone is on a Wi-Fi network whose address is this machine's loopback.
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The shadow connection reports loopback as the phone's Wi-Fi address, and the manager
        // reads its network from this connection.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    @After
    public void tearDown() throws Exception {
        // Channels are closed before the device stops, so the manager is not left talking to a
        // closed endpoint.
        QuecWifiChannelManager.getInstance().closeChannelAll();
        device.stop();
    }

    private void connect(String deviceKey) throws InterruptedException {
        // The model always uses DK, so the wrong-key case differs from the others only in the auth
        // key.
        QuecDeviceModel model = new QuecDeviceModel(PK, DK);
        model.setAuthKey(deviceKey);
        // init returns the manager so the calls chain, and the listener is set before
        // startBroadcast so the login result is not missed.
        QuecWifiChannelManager.getInstance().init(app).setChannelListener(listener)
                .startBroadcast(Collections.singletonMap(model.getChannelId(), model));
        // Either a successful or a failed login ends the wait, so callers check logins.get(0) for
        // the outcome.
        waitFor(() -> !logins.isEmpty());
    }

    @Test
    public void findsTheDeviceLogsInAndExchangesEncryptedCommands() throws Exception {
        device = new LanDeviceStandIn(PK, DK, KEY).start();
        connect(KEY);
        assertEquals(PK + "_" + DK + " QuecIotChannelTypeWifi true", logins.get(0));

        // A write of data point 1 = true reaches the device (decrypted there) and its ack comes back.
        QuecIotDataPointsModel.DataModel dp = new QuecIotDataPointsModel.DataModel();
        dp.id = 1;
        // Data type "1" carries Boolean true, and the device decodes it back to Boolean.TRUE.
        dp.dataType = "1";
        dp.value = true;
        List<QuecIotDataPointsModel.DataModel> dps = new ArrayList<>();
        dps.add(dp);
        QuecTtlvCommandModel write = DataModelConverter.dataModelsToTtlvCommand(19, dps);
        write.setPacketID(77);
        QuecWifiChannelManager.getInstance().sendData(PK + "_" + DK, write);
        waitFor(() -> !reports.isEmpty());
        // device.received holds the decrypted commands in arrival order, so index 0 is this write.
        QuecTtlvCommandModel atDevice = device.received.get(0);
        assertEquals(19, atDevice.getCmd());
        assertEquals(1, atDevice.getPayloads().get(0).getId());
        assertEquals(Boolean.TRUE, atDevice.getPayloads().get(0).getData());
        QuecIotDataPointsModel ack = reports.get(0);
        assertEquals(QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_RESP, ack.action);
        assertEquals(77, ack.ackData.getPacketID());

        // The device reports a property change on its own.
        List<TTLVData> payloads = new ArrayList<>();
        // TTLVData(2, 2, 25L) gives id 2, type 2 and value 25, sent by the device as command 20.
        payloads.add(new TTLVData<>(2, 2, 25L));
        device.report(20, payloads);
        waitFor(() -> reports.size() == 2);
        QuecIotDataPointsModel report = reports.get(1);
        assertEquals(QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT, report.action);
        // The report carries the channel's product key, not one taken from the payload.
        assertEquals(PK, report.pk);
        assertEquals(2, report.dps.get(0).id);
        assertEquals(25L, report.dps.get(0).value);
    }

    @Test
    public void aCommandLongerThan1024BytesReachesTheDevice() throws Exception {
        device = new LanDeviceStandIn(PK, DK, KEY).start();
        connect(KEY);
        QuecIotDataPointsModel.DataModel dp = new QuecIotDataPointsModel.DataModel();
        dp.id = 3;
        dp.dataType = "6";
        // 1100 single-byte characters of data type "6" make one payload larger than 1024 bytes. It
        // arrives as a byte array of the same length, so the long frame reaches the device intact.
        dp.value = String.join("", Collections.nCopies(1100, "a"));
        QuecWifiChannelManager.getInstance().sendData(PK + "_" + DK,
                DataModelConverter.dataModelsToTtlvCommand(19, Collections.singletonList(dp)));
        waitFor(() -> !device.received.isEmpty());
        assertEquals(1100, ((byte[]) device.received.get(0).getPayloads().get(0).getData()).length);
    }

    @Test
    public void aWrongAuthKeyIsRefusedByTheDevice() throws Exception {
        device = new LanDeviceStandIn(PK, DK, KEY).start();
        // This key encodes a different 16-character string from the one the device holds.
        connect(Base64.encodeToString("fedcba9876543210".getBytes(), Base64.NO_WRAP));
        assertEquals(PK + "_" + DK + " QuecIotChannelTypeWifi false", logins.get(0));
        // The device recorded login result 1 for this refusal.
        assertEquals(1, device.loginResult);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds. Unlike the BLE test, it does not step the main
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
