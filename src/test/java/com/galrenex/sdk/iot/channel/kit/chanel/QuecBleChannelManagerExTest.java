/*
 * Runs the QuecBleChannelManagerEx singleton against BleDeviceStandIn devices that advertise after
 * BleDeviceStandIn.install() in setUp. The listener records login results and channel closes as
 * strings in events, and data reports in reports. Each test starts a channel with
 * startMultiChannel, keyed by the model's channel id (product key, underscore, device key). It
 * then polls with waitFor, because scanning, connecting and login finish on other threads.
 * tearDown closes every channel so the singleton carries no open channel into the next test.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.BleVersion;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.connect.DataModelConverter;
import app.device.DeviceChannel;
import devicestandin.BleDeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class QuecBleChannelManagerExTest {
    private static final String PK = "p22222";
    private static final String DK = "A1B2C3D4E5F6";
    /**
     * The same Base64 key is given to the device and set as the model's auth key, so login
     * succeeds.
     */
    private static final String KEY = Base64.encodeToString("fedcba9876543210".getBytes(), Base64.NO_WRAP);

    /**
     * Copy-on-write lists, because callbacks add from channel threads while the test thread reads
     * and polls.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<QuecIotDataPointsModel> reports = new CopyOnWriteArrayList<>();
    /**
     * Login entries read "channelId type ok" and close entries "channelId closed", which is the
     * exact text the assertions compare.
     */
    private final ChannelEventListener listener = new ChannelEventListener() {
        @Override
        public void onLoginResult(String channelId, ChannelType type, boolean ok, String error) {
            events.add(channelId + " " + type + " " + ok);
        }

        @Override
        public void onDataReport(String channelId, ChannelType type, QuecIotDataPointsModel data) {
            reports.add(data);
        }

        @Override
        public void onChannelClosed(String channelId, ChannelType type) {
            events.add(channelId + " closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        BleDeviceStandIn.install();
        QuecBleChannelManagerEx.instance.setCallBackListener(listener);
    }

    @After
    public void tearDown() {
        QuecBleChannelManagerEx.instance.closeChannelAll();
    }

    private BleDeviceStandIn startChannel() throws Exception {
        // advertise() returns the device, so it can be built and advertised in one expression.
        // Each test uses its own address (…01, …02, …03).
        BleDeviceStandIn device = new BleDeviceStandIn(PK, DK, KEY, "AA:BB:CC:DD:EE:01").advertise();
        QuecDeviceModel model = new QuecDeviceModel(PK, DK);
        model.setAuthKey(KEY);
        // The map key is model.getChannelId(), which the assertions expect to equal PK + "_" + DK.
        QuecBleChannelManagerEx.instance.startMultiChannel(Collections.singletonMap(model.getChannelId(), model));
        return device;
    }

    @Test
    public void scansConnectsLogsInAndExchangesEncryptedCommands() throws Exception {
        BleDeviceStandIn device = startChannel();
        // The first event recorded is the login result for this channel.
        waitFor(() -> !events.isEmpty());
        assertEquals(PK + "_" + DK + " QuecIotChannelTypeBLE true", events.get(0));

        // After the login the channel switches the device's heartbeat on and reads its version.
        waitFor(() -> QuecBleChannelManagerEx.instance.getVersionInfoModel(PK + "_" + DK) != null);
        BleVersion version = QuecBleChannelManagerEx.instance.getVersionInfoModel(PK + "_" + DK);
        assertEquals("2.0", version.getVersion());
        assertEquals("wifi", version.getInfo().get(0).getComponentName());
        // device.received keeps commands in arrival order. Index 0 is the first command sent after
        // login, cmd 0x7039.
        assertEquals(0x7039, device.received.get(0).getCmd());

        // A write goes out encrypted; the device stores it and its ack comes back as a write response.
        QuecIotDataPointsModel.DataModel dp = new QuecIotDataPointsModel.DataModel();
        dp.id = 3;
        dp.dataType = "2";
        dp.value = 42L;
        List<QuecIotDataPointsModel.DataModel> dps = new ArrayList<>();
        dps.add(dp);
        // Builds command 19 carrying one TTLV payload: id 3, data type "2", value 42.
        QuecTtlvCommandModel write = DataModelConverter.dataModelsToTtlvCommand(19, dps);
        // The packet id is set by hand so the write response can be matched to this write through
        // ackData (88).
        write.setPacketID(88);
        QuecBleChannelManagerEx.instance.sendData(PK + "_" + DK, write);
        waitFor(() -> !reports.isEmpty());
        // device.properties holds the stored values by data point id, so 42 at id 3 shows the
        // device decrypted and applied the write.
        assertEquals(42L, device.properties.get(3));
        assertEquals(QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_RESP, reports.get(0).action);
        assertEquals(88, reports.get(0).ackData.getPacketID());

        // A report from the device reaches the listener as data points.
        List<TTLVData> payloads = new ArrayList<>();
        // TTLVData(3, 2, 43L) gives id 3, type 2 and value 43, and the device sends it as command
        // 20.
        payloads.add(new TTLVData<>(3, 2, 43L));
        device.report(20, payloads);
        // The report is the second entry (index 1), after the write response.
        waitFor(() -> reports.size() == 2);
        assertEquals(QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT, reports.get(1).action);
        assertEquals(43L, reports.get(1).dps.get(0).value);
    }

    @Test
    public void aDeviceThatWasResetIsReportedAsRemoved() throws Exception {
        BleDeviceStandIn device = new BleDeviceStandIn(PK, DK, KEY, "AA:BB:CC:DD:EE:02");
        // Set before advertise, so the device answers the login as an unbound device from the
        // start.
        device.unbound = true;
        device.advertise();
        QuecDeviceModel model = new QuecDeviceModel(PK, DK);
        model.setAuthKey(KEY);
        QuecBleChannelManagerEx.instance.startMultiChannel(Collections.singletonMap(model.getChannelId(), model));
        // Waits for both the removal report and the failed login, which may arrive in either
        // order.
        waitFor(() -> !reports.isEmpty() && !events.isEmpty());
        assertEquals(QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove, reports.get(0).action);
        assertEquals(PK + "_" + DK + " QuecIotChannelTypeBLE false", events.get(0));
        // The device itself recorded login result 2 for this exchange.
        assertEquals(2, device.loginResult);
    }

    @Test
    public void aCachedReconnectIsNotAnsweredWithAnotherDevicesChannel() throws Exception {
        BleDeviceStandIn first = startChannel();
        waitFor(() -> events.contains(PK + "_" + DK + " QuecIotChannelTypeBLE true"));
        // Closing the channel and then powering the device off leads to a failed login entry for
        // this channel, which is awaited before the cached reconnect is requested.
        QuecBleChannelManagerEx.instance.closeChannel(PK + "_" + DK);
        first.powerOff();
        waitFor(() -> events.contains(PK + "_" + DK + " QuecIotChannelTypeBLE false"));
        List<QuecResult<DeviceChannel>> results = new CopyOnWriteArrayList<>();
        // connectCachedDevice answers through results::add, so the list stays empty unless a
        // result is delivered.
        QuecBleChannelManagerEx.instance.connectCachedDevice(PK + "_" + DK, results::add);

        // Meanwhile another device connects.
        new BleDeviceStandIn(PK, "0A1B2C3D4E5F", KEY, "AA:BB:CC:DD:EE:03").advertise();
        QuecDeviceModel other = new QuecDeviceModel(PK, "0A1B2C3D4E5F");
        other.setAuthKey(KEY);
        QuecBleChannelManagerEx.instance.startMultiChannel(Collections.singletonMap(other.getChannelId(), other));
        waitFor(() -> events.contains(PK + "_0A1B2C3D4E5F QuecIotChannelTypeBLE true"));
        // The 300 ms grace lets a result routed from the other channel arrive. results.toString()
        // is the failure message, so any stray result is printed.
        Thread.sleep(300);
        assertTrue(results.toString(), results.isEmpty());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls the condition for up to ten seconds and throws AssertionError when time runs out.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the main looper's clock moves with real time, so delayed work (scan restarts) runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The sleep also gives the channel's background threads real time to progress between
            // looper steps.
            Thread.sleep(10);
        }
    }
}
