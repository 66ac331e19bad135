/*
 * Manages several BLE links at once on top of RxAndroidBle, with each link keyed by MAC address.
 * It covers scanning with a throttle and retry, connecting, MTU requests, writes split into chunks
 * that fit the MTU, and notification subscriptions. connectDevice builds one shared connection
 * observable per address, which ends when that address's PublishSubject fires. withConnection
 * passes that cached observable to later operations and files their subscriptions in the address's
 * CompositeDisposable. disConnect, or a DISCONNECTED state, fires the subject and drops the cached
 * subject and observable, and the state handler also clears the disposables, so operations need a
 * new connectDevice afterwards. Incoming notifications are first matched against pending
 * responses, keyed by address plus a length read from the packet, and unmatched packets go to the
 * notify callback.
 */
package app.ble;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import app.callback.StringCallback;
import app.log.Logger2;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.galrenex.app.blesdk.ble.ScanDevice;
import com.galrenex.basic.common.utils.ThreadUtils;
import config.BleConfig;
import com.polidea.rxandroidble2.exceptions.BleException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rx.ReplayingShare;
import ttlv.util.BleClientHolder;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 多连接的BleService实现类
 */
public class BleMultiConnectionManager {

    /**
     * Key used to look up service data in each scan record; onScanResult copies the first bytes of
     * that data into ScanDevice's custom data.
     */
    private final ParcelUuid baseUuid = ParcelUuid.fromString("00000000-0000-1000-8000-00805f9b34fb");
    /*** 记录当前连接的 subject 处理连接断开 */
    private final HashMap<String, PublishSubject<Boolean>> connectionSubjects = new HashMap<>();
    /*** 记录当前连接的observable */
    private final HashMap<String, Observable<RxBleConnection>> connectionObservables = new HashMap<>();
    /*** 等待命令返回结果 */
    private final Map<String, ResponseHolder> pendingResponses = new HashMap<>();
    /*** 记录当前连接的disposable 处理异常情况 */
    private final HashMap<String, CompositeDisposable> connectionDisposables = new HashMap<>();
    /**
     * Receives the RxBleConnectionState name on every state change for the address, for example
     * "CONNECTED" or "DISCONNECTED".
     */
    private final HashMap<String, StringCallback> connectionStateListeners = new HashMap<>();
    private final RxBleClient bleManager;
    /**
     * Subscription of the current scan; isScanning treats a null or disposed value as not
     * scanning.
     */
    private Disposable scanDisposable;
    /**
     * Time of the last stop or throttled start, read by scanDevices to space out scan starts by at
     * least 800 ms.
     */
    private long lastScanTime = 0;
    /**
     * Pending delayed start or retry; kept so stopScan and scanDevices can cancel it before it
     * runs.
     */
    private Runnable retryScanTask;
    /*** 特征信息缓存 */
    private final HashMap<String, BluetoothGattCharacteristic> characteristicMap = new HashMap<>();

    // 连接超时处理
    private final TimeoutHandler timeoutHandler;

    public BleMultiConnectionManager() {
        // Messages posted to this handler run on the main looper and end in onConnectTimeout with
        // msg.obj as the pending key.
        timeoutHandler = new TimeoutHandler(this);
        bleManager = BleClientHolder.getInstance().getBleClient();
    }

    /*** 获取单例 */
    public static BleMultiConnectionManager getInstance() {
        // Holder-class idiom: the instance is built on first call, and class initialisation makes
        // that thread-safe.
        return SingletonHolder.INSTANCE;
    }

    /*** 获取实例 */
    public BleMultiConnectionManager init(Context context) {
        // The context is not used; every call returns the same singleton.
        return BleMultiConnectionManager.SingletonHolder.INSTANCE;
    }

    /*** 设置连接状态监听 */
    public void setConnectionStateListener(String macAddress, StringCallback stringCallback) {
        connectionStateListeners.put(macAddress, stringCallback);
    }

    /*** 设置 MTU */
    public void setMtu(String macAddress, int mtu, MtuCallback callback) {
        log("setMtu, mac: " + macAddress + " ,mtu: " + mtu);
        // A null callback makes the call a no-op after logging, so no MTU request is sent.
        if (callback == null) return;

        // take(1) makes the request run against only the current connection and then complete, so
        // a later replay cannot trigger a second request.
        withConnection(macAddress, connection ->
                connection.take(1L).flatMapSingle(connected -> connected.requestMtu(mtu))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback::onSuccess, callback::onFailure));
    }

    /*** 扫描 */
    public void scan(String name, String mac, BleScanListener autoUiIntent) {
        // CALLBACK_TYPE_ALL_MATCHES reports every advertisement that matches, not only the first
        // one per device.
        scanDevices(name, mac, ScanSettings.CALLBACK_TYPE_ALL_MATCHES, autoUiIntent);
    }

    /*** 停止 */
    public void stopScan() {
        log("stopScan");
        // Recording the stop time makes an immediate scanDevices call wait 800 ms before it
        // restarts.
        lastScanTime = System.currentTimeMillis();
        if (isScanning()) {
            log("stopScan dispose");
            scanDisposable.dispose();
        }
        if (retryScanTask != null) {
            // Cancelling the queued start or retry stops a scan from starting again after the
            // caller asked to stop.
            ThreadUtils.removeCallbacks(retryScanTask);
            retryScanTask = null;
        }
    }

    /*** 连接蓝牙设备 */
    public void connectDevice(String appKey, String macAddress, ConnectCallback callback) {
        log("connectDevice, channelId: " + appKey + " ,mac: " + macAddress);
        final RxBleDevice bleDevice = bleManager.getBleDevice(macAddress);
        // An existing link is reported at once, and no new state subscription or connection chain
        // is created.
        if (isConnected(macAddress)) {
            callback.onConnected(appKey, macAddress);
            return;
        }
        // 订阅连接状态
        Disposable connectionDisposable = bleDevice.observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectionState -> handleConnectionState(connectionState, macAddress));

        // 缓存连接的 disposable 容器
        putConnectionDisposable(macAddress, new CompositeDisposable());
        // 发起连接请求
        Observable<RxBleConnection> connect = createConnection(macAddress);
        // 缓存 observable
        cacheConnection(macAddress, connect);
        // 连接设备
        Disposable connectionChain = connect
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> notifyConnected(callback, appKey, macAddress, connection),
                        (e) -> callback.onConnectFailed(appKey, macAddress, e));
        // 缓存 disposable
        getOrCreateDisposable(macAddress).add(connectionChain);
        // Both the connection chain and the state subscription go into one per-address container,
        // so clearing it on DISCONNECTED ends both. Because clear is used rather than dispose, the
        // same container takes new subscriptions on the next connectDevice.
        getOrCreateDisposable(macAddress).add(connectionDisposable);
    }

    public void disConnect(String macAddress) {
        log("disConnect, mac: " + macAddress);
        // Only fires the subject. The disposables are cleared later, when the resulting
        // DISCONNECTED state reaches handleConnectionState.
        onDisconnected(macAddress);
    }

    /*** rxble 是否连接 */
    public boolean isConnected(String macAddress) {
        // CONNECTING and DISCONNECTING both count as not connected.
        return bleManager.getBleDevice(macAddress).getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    /*** 扫描 */
    public void scanDevices(String name, String mac, int clientType, BleScanListener autoUiIntent) {
        log("scan, name: " + name + " ,mac: " + mac + " ,type: " + clientType + " ,bltAdapter enabled-:" + BluetoothAdapter.getDefaultAdapter().isEnabled());
        // A retry or delayed start already queued is dropped, so only the latest request's filters
        // take effect.
        if (retryScanTask != null) {
            ThreadUtils.removeCallbacks(retryScanTask);
            retryScanTask = null;
        }
        if (isScanning()) {
            stopScan();
        }
        long current = System.currentTimeMillis();
        long duration = current - lastScanTime;
        // Example: a stop at t=1000 and a call at t=1500 give 500, so the start is queued for 800
        // ms later. If a running scan was just stopped above, lastScanTime was set moments
        // earlier. A difference of 0 starts at once, while 1–799 ms defers. A negative difference
        // also starts at once.
        if (duration > 0 && duration < 800) {
            log("delay start scan");
            lastScanTime = current;
            // lastScanTime is moved forward, so another call inside the next 800 ms is deferred
            // again instead of starting at once.
            retryScanTask = ThreadUtils.postDelayed(800L, () -> startScanDelayed(name, mac, autoUiIntent, clientType));
        } else {
            startScan(name, mac, autoUiIntent, clientType);
        }
    }

    /**
     * 向设备写入二进制数据
     *
     * @param macAddress      蓝牙设备的MAC地址
     * @param characteristicUUID 要写入的特征UUID
     * @param data             要写入的二进制数据
     */
    public void writeData(String macAddress, String characteristicUUID, byte[] data, WriteCallback callback) {
        // 最大传输单元大小
        int mtuSize = BleConfig.mtu;

        // 考虑到BLE协议开销，实际可用载荷大小应小于MTU
        int maxPayloadSize = mtuSize - RxBleConnection.GATT_WRITE_MTU_OVERHEAD;

        // Example: if BleConfig.mtu is 247 and the overhead is 3, the payload is 244. A 244-byte
        // array goes in one write, and a 245-byte array is chunked. This path has no observeOn, so
        // callbacks run on whatever thread the library emits on.
        if (data.length <= maxPayloadSize) {
            // 数据小于等于MTU大小，直接写入
            withConnection(macAddress, connection -> connection
                    .flatMapSingle(connected -> writeCharacteristic(characteristicUUID, data, connected))
                    .subscribe(callback::onSuccess, callback::onFailure));
        } else {
            // Send offset shared by all chunk steps of this one call. A new reference per call
            // keeps concurrent writes from sharing progress.
            AtomicReference<Integer> uint = new AtomicReference<>(0);
            withConnection(macAddress, connection -> sendChunks(uint, maxPayloadSize, data, characteristicUUID, callback, connection));
        }
    }

    /*** 监听设备 read 或 notify 返回的数据 */
    public void setNotify(String key, String macAddress, String characteristicUUID, NotifyCallback notifyCallback, BleNotifyCallback notifyBytesCallback) {
        log("setNotify, channelId: " + key + " ,mac: " + macAddress);
        // Reports the failure directly, because withConnection would otherwise only log and never
        // call back.
        if (!isConnected(macAddress)) {
            notifyCallback.onFailure(new BleException("not connect device"));
            return;
        }
        // The callback's onSuccess fires once the notification setup emits, before any data
        // arrives. Each packet then passes through handleNotifyBytes on the main thread.
        withConnection(macAddress, connection -> connection
                .flatMap(connected -> enableNotification(characteristicUUID, connected))
                .flatMap(notification -> notifySuccessAndPass(notifyCallback, notification))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> handleNotifyBytes(macAddress, notifyBytesCallback, key, bytes),
                        e -> onNotifyError(notifyBytesCallback, e)));
    }

    /*** 是否扫描 */
    public boolean isScanning() {
        // A subscription that has ended, after an error or dispose, counts as not scanning.
        return scanDisposable != null && !scanDisposable.isDisposed();
    }

    // ==================== 核心接口实现 ====================//

    /**
     * 连接
     */
    private Observable<RxBleConnection> createConnection(String macAddress) {
        // The subject must exist before takeUntil reads it from the map. ensureConnectionSubject
        // keeps an existing one, so concurrent attempts for one address share it.
        RxBleDevice bleDevice = bleManager.getBleDevice(macAddress);
        ensureConnectionSubject(macAddress);
        // false asks RxAndroidBle for a direct connection rather than autoConnect. When the
        // subject fires, takeUntil disposes the upstream, which releases the link. ReplayingShare
        // lets later subscribers such as withConnection get the last RxBleConnection without
        // opening a new one.
        return bleDevice.establishConnection(false)
                .takeUntil(connectionSubjects.get(macAddress))
                .compose(ReplayingShare.instance());
    }

    /**
     * 连接状态变化处理
     */
    private void handleConnectionState(RxBleConnection.RxBleConnectionState connectionState, String macAddress) {
        log("onConnectionStateChange, mac: " + macAddress + " ,newState: " + connectionState);
        // The listener is looked up on every change, so one set after connecting still gets later
        // states.
        final StringCallback StringCallback = connectionStateListeners.get(macAddress);
        if (StringCallback != null) {
            StringCallback.onResult(connectionState.name());
        }
        // Cleanup runs on DISCONNECTED only; DISCONNECTING is just forwarded to the listener.
        if (connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            log("连接断开");
            onDisconnected(macAddress);
            cancelConnectionDisposable(macAddress);
        }
    }

    /**
     * Receives the cached connection observable and returns its subscription, which withConnection
     * stores for cleanup on disconnect.
     */
    private interface ConnectAction {
        Disposable connect(Observable<RxBleConnection> disposable);
    }

    /**
     * Looked up by address plus response length; its callback gets either the matched notification
     * or a TimeoutException.
     */
    private static class ResponseHolder {
        private WriteCallback callback;

        public WriteCallback getCallback() {
            return callback;
        }
    }

    /**
     * All log lines of this class share one tag.
     */
    private void log(String tip) {
        Logger2.info("MultiConnectionBleServiceImpl", tip);
    }

    private void logError(Throwable throwable) {
        Logger2.logThrowable("MultiConnectionBleServiceImpl", throwable);
    }

    /**
     * Holds the manager weakly, so a queued message does not keep it alive. The manager is checked
     * for null before use.
     */
    private static class TimeoutHandler extends Handler {
        private final WeakReference<BleMultiConnectionManager> managerRef;

        public TimeoutHandler(BleMultiConnectionManager manager) {
            // Timeout callbacks run on the main thread, like the connection-state handling.
            super(Looper.getMainLooper());
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj must be the String key used in pendingResponses, or the cast fails.
            if (managerRef.get() != null) {
                managerRef.get().onConnectTimeout((String) msg.obj);
            }
        }
    }

    /**
     * 单例持有者
     */
    private static final class SingletonHolder {
        /**
         * Lazily built when SingletonHolder is first accessed.
         */
        static final BleMultiConnectionManager INSTANCE = new BleMultiConnectionManager();
    }

    /**
     * The filter passes only the response of the write that moved the offset to the end, so
     * onSuccess fires once per full transfer. Any failed chunk ends the chain through onFailure.
     */
    private static Disposable sendChunks(AtomicReference<Integer> uint, int maxPayloadSize, byte[] data,
                                         String characteristicUUID, WriteCallback callback, Observable<RxBleConnection> connection) {
        return connection
                .flatMap(connection1 -> sendChunkWithRetry(uint, maxPayloadSize, data, characteristicUUID, connection1))
                .filter(response -> isAllSent(uint, data, response))
                .subscribe(response -> deliverBytes(callback, data, response), callback::onFailure);
    }

    /**
     * Runs once the setup Observable arrives. Returning it unchanged lets the outer flatMap
     * flatten it into individual packets.
     */
    private static ObservableSource<byte[]> notifySuccessAndPass(NotifyCallback notifyCallback, Observable<byte[]> connection) throws Exception {
        if (notifyCallback != null) {
            notifyCallback.onSuccess();
        }
        return connection;
    }

    /**
     * The RxBleConnection is not passed on; callers use withConnection to reach the link.
     */
    private static void notifyConnected(ConnectCallback callback, String appKey, String macAddress, RxBleConnection connection) throws Exception {
        callback.onConnected(appKey, macAddress);
    }

    /**
     * Hands back the whole input array, not the bytes of the last chunk.
     */
    private static void deliverBytes(WriteCallback callback, byte[] data, byte[] response) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * A packet that completes a pending command goes only to that command's callback and is not
     * forwarded.
     */
    private void handleNotifyBytes(String macAddress, BleNotifyCallback notifyBytesCallback, String key, byte[] it) throws Exception {
        if (!tryResolvePending(macAddress, it)) {
            notifyBytesCallback.onNotify(key, it);
        }
    }

    /**
     * Run by the delayed task with the arguments captured when scanDevices was called.
     */
    private void startScanDelayed(String name, String mac, BleScanListener autoUiIntent, int clientType) {
        startScan(name, mac, autoUiIntent, clientType);
    }

    /**
     * Writes run one after another: repeatUntil resubscribes only after the previous write
     * completes. Example: 50 bytes with a 20-byte payload sends [0,20), [20,40) and [40,50),
     * leaving the offset at 20, 40 and 50. The repeat stops after the third write.
     */
    private static ObservableSource<byte[]> sendChunkWithRetry(AtomicReference<Integer> uint, int maxPayloadSize,
                                                           byte[] data, String characteristicUUID, RxBleConnection connected) throws Exception {
        // The emitted 0 only triggers the first write; the offset comes from the shared reference.
        return Observable.just(0)
                .flatMapSingle(__ -> writeNextChunk(uint, maxPayloadSize, data, connected, characteristicUUID, __)) //如果还有数据，继续推，推完一个再推下一个
                .repeatUntil(() -> isComplete(uint, data)) //看下是不是送完的，如果没有，再执行一次写数据操作
                .takeUntil((byte[] response) -> isAllSent(uint, data, response));
    }

    /**
     * The response is ignored; completion depends only on the offset having reached the data
     * length.
     */
    private static boolean isAllSent(AtomicReference<Integer> uint, byte[] data, byte[] response) throws Exception {
        return uint.get() >= data.length;
    }

    /**
     * The error is logged before it is passed on.
     */
    private void onNotifyError(BleNotifyCallback notifyBytesCallback, Throwable throwable) throws Exception {
        logError(throwable);
        notifyBytesCallback.onFailure(throwable);
    }

    /**
     * Same test as isAllSent, used as the repeatUntil stop condition, which takes no response.
     */
    private static boolean isComplete(AtomicReference<Integer> uint, byte[] data) throws Exception {
        return uint.get() >= data.length;
    }

    /**
     * Reads bytes 5 and 6 as an unsigned big-endian value. Example: 0x01 and 0x2C give 300.
     * Packets shorter than 7 bytes give 0.
     */
    private int parseLength(byte[] data) {
        if (data.length >= 7) {
            // 高字节 << 8 | 低字节
            return ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        }
        return 0;
    }

    /**
     * Takes the UUID as a string; a malformed value throws IllegalArgumentException from
     * UUID.fromString.
     */
    private static Single<byte[]> writeCharacteristic(String characteristicUUID, byte[] data, RxBleConnection connection) throws Exception {
        return connection.writeCharacteristic(UUID.fromString(characteristicUUID), data);
    }

    /**
     * The offset is advanced before the write is subscribed to. On failure the offset is already
     * past the chunk, and the error goes to onFailure.
     */
    private static Single<byte[]> writeNextChunk(AtomicReference<Integer> uint, int maxPayloadSize, byte[] data, RxBleConnection connected, String characteristicUUID, Integer integer) throws Exception {
        // The last chunk is cut short at the data end. Example: offset 40 with a 20-byte payload
        // on 50 bytes gives end 50.
        int end = Math.min(uint.get() + maxPayloadSize, data.length);
        byte[] chunk = Arrays.copyOfRange(data, uint.get(), end);
        uint.set(end);//更新 已发送数据
        Logger2.info("package length: " + chunk.length);
        return connected.writeCharacteristic(UUID.fromString(characteristicUUID), chunk);
    }

    /**
     * Creates the container if connectDevice has not, so subscriptions always have a place to be
     * cleared from.
     */
    private CompositeDisposable getOrCreateDisposable(String macAddress) {
        CompositeDisposable connectionDisposable = connectionDisposables.get(macAddress);
        if (connectionDisposable == null) {
            connectionDisposable = new CompositeDisposable();
            connectionDisposables.put(macAddress, connectionDisposable);
        }
        return connectionDisposable;
    }

    /**
     * COMPAT mode is the RxAndroidBle setup mode for devices that do not follow the standard
     * descriptor handshake. The emitted inner Observable carries the notification values.
     */
    private static ObservableSource<Observable<byte[]>> enableNotification(String characteristicUUID, RxBleConnection connection) throws Exception {
        return connection.setupNotification(UUID.fromString(characteristicUUID), NotificationSetupMode.COMPAT);
    }

    /**
     * The listener is told about every scan error, whether or not a retry follows.
     */
    private void onScanError(BleScanListener autoUiIntent, Throwable throwable) throws Exception {
        autoUiIntent.onScanFailed(throwable);

        // A retry is queued for 3 s later only if the subscription still counts as active at this
        // point.
        if (isScanning()) {
            log("扫描失败，又重启了扫描");
            retryScanTask = ThreadUtils.postDelayed(3000L, () -> retryScan(autoUiIntent));
        }
    }

    /**
     * The scanning state is checked again at run time, so a stopScan in between cancels the
     * restart. The restart drops the original name and MAC filters.
     */
    private void retryScan(BleScanListener autoUiIntent) {
        log("retry scan");
        if (isScanning()) {
            scan("", "", autoUiIntent);
        }
    }

    /**
     * Returns silently without telling the listener when permission is missing. The check applies
     * only on API 23–30.
     */
    private void startScan(String name, String mac, BleScanListener autoUiIntent, int clientType) {
        log("start scan");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.R && !bleManager.isScanRuntimePermissionGranted()) {
            Logger2.warn("MultiConnectionBleServiceImpl", "isScanRuntimePermissionGranted false");
            return;
        }
        // An empty name and MAC give a filter with no criteria, so every advertising device
        // matches.
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        if (!TextUtils.isEmpty(name)) {
            filterBuilder.setDeviceName(name);
        }
        if (!TextUtils.isEmpty(mac)) {
            filterBuilder.setDeviceAddress(mac);
        }
        ScanFilter filter = filterBuilder.build();
        // Replaces the stored subscription. Callers stop the old scan first through scanDevices,
        // or the scan was not running.
        scanDisposable = bleManager.scanBleDevices(new ScanSettings.Builder().setScanMode(BleConfig.scanMode)
                        .setCallbackType(clientType).build(), filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scanResult -> onScanResult(autoUiIntent, scanResult), e -> onScanError(autoUiIntent, e));
    }

    /**
     * Builds a ScanDevice from each result on the main thread and passes it to the listener.
     */
    private void onScanResult(BleScanListener autoUiIntent, ScanResult scanResult) throws Exception {
        RxBleDevice bleDevice = scanResult.getBleDevice();
        ScanRecord scanRecord = scanResult.getScanRecord();
        byte[] manufacturerData;
        byte[] advertiseData;
        // Only manufacturer data under the single company id 21841 is used. If it is missing, the
        // device is still reported, with empty scan data.
        if (scanRecord.getManufacturerSpecificData() != null && scanRecord.getManufacturerSpecificData().size() >= 1
                && (manufacturerData = scanRecord.getManufacturerSpecificData().get(21841)) != null) {
            // 厂商ID 0x5551 以小端序放在厂商数据前面
            advertiseData = Arrays.copyOf(new byte[]{81, 85}, manufacturerData.length + 2);
            System.arraycopy(manufacturerData, 0, advertiseData, 2, manufacturerData.length);
        } else {
            advertiseData = null;
        }
        // The scan data is never null: a missing block becomes an empty array.
        byte[] scanData = advertiseData == null ? new byte[0] : advertiseData;
        ScanDevice device = new ScanDevice(bleDevice.getName(), bleDevice.getMacAddress(), scanData);
        byte[] serviceData = scanRecord.getServiceData(baseUuid);
        // Example: 5 bytes of service data are cut to their first 2. Data of 2 bytes or fewer, or
        // null, is passed on as it is.
        device.setCustomData(serviceData != null && serviceData.length > 2 ? Arrays.copyOfRange(serviceData, 0, 2) : serviceData);
        autoUiIntent.onDeviceFound(device);
    }

    /**
     * Each guard logs and returns without calling the action. Callers' callbacks then never fire,
     * except in setNotify, which checks the connection first.
     */
    private void withConnection(String macAddress, ConnectAction action) {
        if (bleManager.getBleDevice(macAddress) == null) {
            Logger2.warn("MultiConnectionBleServiceImpl", "get connect: device " + macAddress + " not found");
            return;
        }
        // A cached observable alone is not enough; the device itself must report CONNECTED.
        if (!isConnected(macAddress)) {
            Logger2.warn("MultiConnectionBleServiceImpl",
                    "get connect: device " + macAddress + " not connected");
            return;
        }
        // Filled only by connectDevice. A link opened some other way is treated as not found.
        Observable<RxBleConnection> connection = connectionObservables.get(macAddress);
        if (connection == null) {
            Logger2.warn("MultiConnectionBleServiceImpl",
                    "get connect: device " + macAddress + " connection not found");
            return;
        }
        // Storing the subscription in the per-address container means a later DISCONNECTED clears
        // it along with the link.
        Disposable disposable = action.connect(connection);
        getOrCreateDisposable(macAddress).add(disposable);
    }

    /**
     * Emitting on the subject ends the takeUntil chain in createConnection. This releases the link
     * for every subscriber of the shared observable.
     */
    private void onDisconnected(String macAddress) {
        PublishSubject<Boolean> subject = connectionSubjects.get(macAddress);
        if (subject != null) {
            // The subject must fire before the map entries are removed; otherwise the live chain
            // would never be told to end.
            subject.onNext(Boolean.TRUE);
            Logger2.info("MultiConnectionBleServiceImpl", "Disconnected triggered for " + macAddress);
            // Removing both entries makes the next connectDevice create a new subject and
            // observable, not reuse an ended one.
            connectionSubjects.remove(macAddress);
            connectionObservables.remove(macAddress);
        } else {
            Logger2.info("MultiConnectionBleServiceImpl",
                    "Disconnected triggered for " + macAddress + " fail, not found PublishSubject");
        }
    }

    /**
     * A subject is created only when none exists for the address, so each live connection has
     * exactly one.
     */
    private void ensureConnectionSubject(String macAddress) {
        if (!connectionSubjects.containsKey(macAddress)) {
            connectionSubjects.put(macAddress, PublishSubject.create());
        }
    }

    /**
     * An observable already cached is kept. A second connectDevice before a disconnect leaves
     * withConnection using the first observable.
     */
    private void cacheConnection(String macAddress, Observable<RxBleConnection> connection) {
        if (!connectionObservables.containsKey(macAddress)) {
            connectionObservables.put(macAddress, connection);
        }
    }

    /**
     * Keeps an existing container, because it may already hold subscriptions to clear.
     */
    private void putConnectionDisposable(String macAddress, CompositeDisposable disposable) {
        if (!connectionDisposables.containsKey(macAddress)) {
            connectionDisposables.put(macAddress, disposable);
        }
    }

    /**
     * clear disposes the contents but keeps the container usable for the next connection.
     */
    private void cancelConnectionDisposable(String macAddress) {
        CompositeDisposable disposable = connectionDisposables.get(macAddress);
        if (disposable != null) {
            // This also disposes the state-change subscription that called handleConnectionState.
            disposable.clear();
        }
    }

    /**
     * Runs on the main thread when a posted timeout message arrives. If the response has already
     * been matched, the entry is gone and nothing happens.
     */
    private void onConnectTimeout(String key) {
        ResponseHolder holder = pendingResponses.get(key);
        if (holder == null) {
            return;
        }
        // The entry is removed before the callback runs, so a late matching packet is forwarded as
        // a normal notification.
        pendingResponses.remove(key);
        holder.getCallback().onFailure(new TimeoutException("Timeout"));
    }

    /*** 匹配等待中的命令，命中则回调结果 */
    private boolean tryResolvePending(String macAddress, byte[] data) {
        // The key is the MAC string with the decimal length appended. Example: length 300 gives
        // MAC + "300". Short packets give length 0 and the key MAC + "0".
        int length = parseLength(data);
        ResponseHolder holder = pendingResponses.get(macAddress + length);
        if (holder == null) {
            return false;
        }
        pendingResponses.remove(macAddress + length);
        // Cancels the queued timeout, which has what 0 and this key as obj, so onConnectTimeout
        // does not also report failure.
        timeoutHandler.removeMessages(0, macAddress + length);
        holder.getCallback().onSuccess(data);
        return true;
    }
}
