/*
 * Simulates a Bluetooth LE device for tests on top of the TTLV device logic. It builds the
 * advertisement the app scans for and hands out proxy RxBleDevice and RxBleConnection objects.
 * Writes to the connection go into TtlvDevice.onBytes, and frames the device sends go out on the
 * notification subject. A single static Radio holds the devices now advertising, keyed by MAC, and
 * keeps one cached proxy per MAC; install() puts that radio into the app's BLE holders. Tests call
 * install() first and then advertise() each device; powerOff() takes a device off the radio.
 */
package devicestandin;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import app.ble.BleMultiConnectionManager;
import ttlv.util.BleClientHolder;

/**
 * A BLE device for tests: advertises its pk/dk (manufacturer data 0x5551, "QUEC" tag), accepts a
 * connection, takes TTLV frames written to its data characteristic and notifies its answers. It
 * is reached through a radio stand-in: an RxBleClient that knows only the devices added to it
 * (installed as the app's BLE client by {@link #install()}).
 */
public class BleDeviceStandIn extends TtlvDevice {
    public final String mac;
    public final String name;
    /** Advertised status bits: bit 4 enable-bind, bit 3 bound, bit 2 Wi-Fi configured. */
    public volatile int status = 0x08;
    /** Advertised capabilities (low 3 bits of the flags). */
    public volatile int capabilities = 4;

    /**
     * Starts DISCONNECTED. getConnectionState reads its current value and
     * observeConnectionStateChanges is derived from it, so every connect, cancel and powerOff
     * shows up in both.
     */
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    /**
     * A PublishSubject keeps no history: a frame sent while nobody subscribed through
     * setupNotification reaches no one.
     */
    private final PublishSubject<byte[]> notifications = PublishSubject.create();
    /**
     * Counts subscriptions to establishConnection; each one also resets the TTLV link.
     */
    public volatile int connections;

    /**
     * One radio for the whole JVM, shared by every instance; install() clears its maps.
     */
    private static final Radio RADIO = new Radio();

    public BleDeviceStandIn(String pk, String dkHex, String authKey, String mac) {
        super(pk, dkHex, authKey);
        this.mac = mac;
        // The name is the fixed prefix plus the last four characters of dkHex, so a dk ending in
        // 3f9c gives a name ending in 3f9c. dkHex needs at least four characters, or substring
        // throws.
        this.name = "QUEC_BLE_" + dkHex.substring(dkHex.length() - 4);
    }

    /**
     * Makes the radio stand-in the app's BLE client, also for the connection manager an earlier
     * test of this JVM may have made, with no device around yet.
     */
    public static void install() throws Exception {
        // Both singletons are set by reflection because either may already hold a client made
        // earlier in the same JVM.
        Field field = BleClientHolder.class.getDeclaredField("bleClient");
        field.setAccessible(true);
        field.set(BleClientHolder.getInstance(), RADIO);
        Field manager = BleMultiConnectionManager.class.getDeclaredField("bleManager");
        manager.setAccessible(true);
        manager.set(BleMultiConnectionManager.getInstance(), RADIO);
        // Clearing both maps starts each test with no advertising devices and no cached proxies.
        RADIO.devices.clear();
        RADIO.known.clear();
    }

    public BleDeviceStandIn advertise() {
        RADIO.devices.put(mac, this);
        // Dropping the cached proxy makes the next getBleDevice build a fresh one for this MAC.
        RADIO.known.remove(mac);
        return this;
    }

    public void powerOff() {
        RADIO.devices.remove(mac);
        // Observers of connection changes see the link drop, and scans and getBleDevice no longer
        // find the device.
        state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    }

    /** The binding code the device gives the app when it gets its Wi-Fi (as it registered it in the cloud); null: none. */
    public volatile String bindingCode;
    /** The Wi-Fi name and password the app sent with the Wi-Fi config command (0x7010). */
    public volatile String configuredSsid;
    public volatile String configuredPwd;

    @Override
    protected void onCommand(com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel command) throws Exception {
        // Handled here only while a binding code is set. Otherwise 0x7010 falls through to the
        // base class, which records it and sends no answer.
        if (command.getCmd() == 0x7010 && bindingCode != null) {
            // Wi-Fi config: keep the network, answer with the device's keys and binding code
            for (com.galrenex.basic.common.utils.ttlv.model.TTLVData item : command.getPayloads()) {
                // Payload ids 1 and 2 carry the SSID and password as UTF-8 bytes.
                if (item.getId() == 1) configuredSsid = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
                if (item.getId() == 2) configuredPwd = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
            }
            List<com.galrenex.basic.common.utils.ttlv.model.TTLVData> answer = new ArrayList<>();
            // Answer ids 7, 8 and 9 (type 3) carry pk, dk and the binding code as UTF-8 text. dk
            // goes here as the hex string, while the advertisement carries it as raw bytes.
            answer.add(new com.galrenex.basic.common.utils.ttlv.model.TTLVData<>(7, 3, pk.getBytes(StandardCharsets.UTF_8)));
            answer.add(new com.galrenex.basic.common.utils.ttlv.model.TTLVData<>(8, 3, dk.getBytes(StandardCharsets.UTF_8)));
            answer.add(new com.galrenex.basic.common.utils.ttlv.model.TTLVData<>(9, 3, bindingCode.getBytes(StandardCharsets.UTF_8)));
            reply(command, 0x7011, answer);
            return;
        }
        super.onCommand(command);
    }

    /** Tells the app over BLE how the switch went: status 0xFFFE (done), or error 0x0103 (wrong password). */
    @Override
    protected void onSwitched(Object[] ap, boolean joined) throws Exception {
        // Sent as a report, with no packet id, because TtlvDevice has already acked the switch
        // with 0x7056 before onSwitched runs.
        report(0x7014, joined ? payload(0x000A, 2, 0xFFFEL) : payload(0x000B, 2, 0x0103L));
    }

    @Override
    protected void sendFrame(byte[] frame) {
        // Each encoded frame becomes one notification.
        notifications.onNext(frame);
    }

    /** "EC" + version + pk + dk (as bytes) + status + flags; the app puts the company id "QU" first. */
    byte[] manufacturerData() {
        // For pk "p1" and dk "0a0b" the bytes are E, C, 0, 1, 2, 'p', '1', 2, 0x0a, 0x0b, status,
        // flags, 0. Each length is written as a single byte, keeping only its low 8 bits.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('E');
        out.write('C');
        out.write(0);
        out.write(1);
        byte[] pkBytes = pk.getBytes(StandardCharsets.UTF_8);
        out.write(pkBytes.length);
        out.write(pkBytes, 0, pkBytes.length);
        // dk is parsed two hex digits per byte. Integer division drops an odd trailing digit, and
        // a non-hex pair throws NumberFormatException.
        byte[] dkBytes = new byte[dk.length() / 2];
        for (int i = 0; i < dkBytes.length; i++) {
            dkBytes[i] = (byte) Integer.parseInt(dk.substring(2 * i, 2 * i + 2), 16);
        }
        out.write(dkBytes.length);
        out.write(dkBytes, 0, dkBytes.length);
        out.write(status);
        // Only the low three bits of capabilities are sent, so capabilities 12 is advertised as 4.
        out.write(capabilities & 7);
        out.write(0);
        return out.toByteArray();
    }

    private RxBleDevice rxDevice() {
        // The dynamic proxy implements only the methods listed. Any other call throws
        // UnsupportedOperationException naming the method, which tells a test what the app called.
        return (RxBleDevice) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RxBleDevice.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getName":
                    return name;
                case "getMacAddress":
                    return mac;
                case "getConnectionState":
                    return state.getValue();
                case "observeConnectionStateChanges":
                    // as the library does: changes only, not the current state
                    return state.distinctUntilChanged().skip(1);
                case "establishConnection":
                    // Each subscription is a new connection: the link goes back to plain frames,
                    // the counter goes up, and the state becomes CONNECTED before the connection
                    // is emitted. Disposing the subscription sets DISCONNECTED.
                    return Observable.<RxBleConnection>create(emitter -> {
                        resetLink();
                        connections++;
                        state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
                        emitter.onNext(connection());
                        emitter.setCancellable(() -> state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED));
                    });
                case "hashCode":
                    // hashCode uses the MAC and equals uses identity. Radio caches one proxy per
                    // MAC, so getBleDevice returns an equal device until advertise or install
                    // drops the cache.
                    return mac.hashCode();
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "RxBleDevice " + mac;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    private RxBleConnection connection() {
        return (RxBleConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RxBleConnection.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "writeCharacteristic":
                    // args[1] is the written value. The bytes reach the device only when the
                    // Single is subscribed, and the same bytes come back as the write result.
                    byte[] data = (byte[]) args[1];
                    return Single.fromCallable(() -> {
                        onBytes(data);
                        return data;
                    });
                case "setupNotification":
                    // Every notification setup shares one subject, so all current subscribers get
                    // every frame.
                    return Observable.just((Observable<byte[]>) notifications);
                case "requestMtu":
                    // Any requested MTU is granted unchanged.
                    return Single.just((Integer) args[0]);
                case "toString":
                    return "RxBleConnection " + mac;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    private ScanResult scanResult() {
        SparseArray<byte[]> manufacturer = new SparseArray<>();
        // 21841 is 0x5551, the manufacturer id named in the class comment. The data is built once
        // per scan result, so a later change to status or capabilities needs a new scan.
        manufacturer.put(21841, manufacturerData());
        ScanRecord record = (ScanRecord) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ScanRecord.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getManufacturerSpecificData":
                    // Called with no argument it returns the whole array; called with an id it
                    // returns just that entry, or null for any other id.
                    return args == null ? manufacturer : manufacturer.get((Integer) args[0]);
                case "getServiceData":
                    return null;
                case "getDeviceName":
                    return name;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
        // RSSI is fixed at -50 and the timestamp at 0. Each result carries a proxy from
        // rxDevice(), separate from the one getBleDevice caches in known.
        return new ScanResult(rxDevice(), -50, 0, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record, IsConnectable.CONNECTABLE);
    }

    /** The phone's radio: scans find the advertising stand-ins, connections reach them. */
    private static final class Radio extends RxBleClient {
        /**
         * devices holds what is advertising now; known holds the proxies getBleDevice has handed
         * out.
         */
        final Map<String, BleDeviceStandIn> devices = new ConcurrentHashMap<>();
        final Map<String, RxBleDevice> known = new ConcurrentHashMap<>();

        @Override
        public RxBleDevice getBleDevice(String macAddress) {
            BleDeviceStandIn device = devices.get(macAddress);
            // An unknown or powered-off MAC gives null. Otherwise the first call builds the proxy
            // and later calls return the same one.
            return device == null ? null : known.computeIfAbsent(macAddress, m -> device.rxDevice());
        }

        @Override
        public Observable<ScanResult> scanBleDevices(com.polidea.rxandroidble2.scan.ScanSettings settings,
                                                     com.polidea.rxandroidble2.scan.ScanFilter... filters) {
            List<ScanResult> results = new ArrayList<>();
            for (BleDeviceStandIn device : devices.values()) {
                results.add(device.scanResult());
            }
            // Lists the devices advertising when scanBleDevices is called. concatWith(never) keeps
            // the scan open without completing, and a device advertised afterwards shows only in a
            // new scan.
            return Observable.fromIterable(results).concatWith(Observable.never());
        }

        @Override
        public java.util.Set<RxBleDevice> getBondedDevices() {
            return new java.util.HashSet<>();
        }

        @Override
        public java.util.Set<RxBleDevice> getConnectedPeripherals() {
            return new java.util.HashSet<>();
        }

        @Override
        public Observable<com.polidea.rxandroidble2.RxBleScanResult> scanBleDevices(java.util.UUID... uuids) {
            // The legacy UUID scan never emits and never completes.
            return Observable.never();
        }

        @Override
        public com.polidea.rxandroidble2.scan.BackgroundScanner getBackgroundScanner() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<State> observeStateChanges() {
            return Observable.never();
        }

        @Override
        public State getState() {
            // The radio always reports READY and granted permissions, so the app goes straight to
            // scanning and connecting.
            return State.READY;
        }

        @Override
        public boolean isScanRuntimePermissionGranted() {
            return true;
        }

        @Override
        public boolean isConnectRuntimePermissionGranted() {
            return true;
        }

        @Override
        public String[] getRecommendedScanRuntimePermissions() {
            return new String[0];
        }

        @Override
        public String[] getRecommendedConnectRuntimePermissions() {
            return new String[0];
        }
    }
}
