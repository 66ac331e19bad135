/*
 * Builds and holds the object graph for a Bluetooth LE client in three nested scopes: a root
 * component created from an Android Context, a device component for each address, and a connection
 * component for each connection request, which carries the auto-connect flag, the retry flag and a
 * callback. Every service is reached through a Provider. Providers wrapped in DoubleCheck build
 * their object once and cache it for their component instance; the others build a fresh object on
 * each get. Child components read their parent's provider fields directly, so a parent must be
 * fully wired before any child builder is used. The root's only public service is the device
 * manager.
 */
package app.bluetooth.di;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;

import cache.DeviceCache;
import cache.DeviceCacheFactory;

import connection.BleConnectionImpl;
import connection.BleConnectionImplFactory;
import connection.CallbackLoggerFactory;
import connection.CallbackWatcherConfigFactory;
import connection.CallbackWatcherFactory;
import connection.ConnectionStateListener;
import connection.ConnectionSubcomponent;
import connection.ConnectionSubscriptionWatcher;
import connection.ConnectionTimerConfigFactory;
import connection.Connector;
import connection.ConnectorFactory;
import connection.DescriptorWriterFactory;
import connection.DisconnectActionFactory;
import connection.DisconnectMonitorFactory;
import connection.FallbackOperationChecker;
import connection.FallbackOperationCheckerFactory;
import connection.GattCallback;
import connection.GattCallbackFactory;
import connection.GattFactory;
import connection.GattHolder;
import connection.GattHolderFactory;
import connection.MtuProviderFactory;
import connection.OperationChecker;
import connection.OperationCheckerFactory;
import connection.OperationGuard;
import connection.OperationGuardFactory;
import connection.PrimaryOperationChecker;
import connection.PrimaryOperationCheckerFactory;
import connection.PropertyParserFactory;
import connection.PropertyValidator;
import connection.PropertyValidatorFactory;
import connection.ServiceDiscoveryFactory;
import connection.WriteBuilder;
import connection.WriteBuilderFactory;
import connection.WriteDefaultsFactory;
import connection.WriteLimitFactory;
import connection.WriteSettingsFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import device.BleDeviceImplFactory;
import device.BluetoothDeviceFactory;
import device.ConnectionStateListenerFactory;
import device.ConnectionStateRelayFactory;
import device.DeviceRegistry;
import device.DeviceRegistryFactory;
import device.DeviceSubcomponent;
import device.DeviceTimerConfig;
import device.DeviceTimerConfigFactory;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import operations.ConnectOperation;
import operations.ConnectOperationFactory;
import operations.DisconnectOperation;
import operations.DisconnectOperationFactory;
import operations.GattRequestOperation;
import operations.GattRequestOperationFactory;
import operations.OperationCatalog;
import operations.OperationCatalogFactory;
import operations.TimerConfig;

import platform.AdapterHandler;
import platform.AdapterHandlerFactory;
import platform.BluetoothManagerWrapper;
import platform.BluetoothManagerWrapperFactory;
import platform.ConnectCompat;
import platform.ConnectPermissionStatus;
import platform.ConnectPermissionStatusFactory;
import platform.DefaultScanPreconditionsFactory;
import platform.LocationServicesStateSource;
import platform.LocationServicesStateSourceFactory;
import platform.LocationStatusChecker;
import platform.LocationStatusCheckerFactory;
import platform.ManifestScanPreconditions;
import platform.ManifestScanPreconditionsFactory;
import platform.PermissionChecker;
import platform.PermissionCheckerFactory;
import platform.ScanPermissionStatus;
import platform.ScanPermissionStatusFactory;
import platform.ScanPreconditions;
import platform.ScanReadinessChecker;
import platform.ScanReadinessCheckerFactory;
import platform.ScanRecordParserFactory;
import platform.SdkScanPreconditions;
import platform.SdkScanPreconditionsFactory;

import queue.ClientQueue;
import queue.ClientQueueImpl;
import queue.ClientQueueImplFactory;
import queue.ConnectionQueue;
import queue.ConnectionQueueFactory;

import scan.BackgroundScanner;
import scan.BackgroundScannerFactory;
import scan.BasicScanSetup;
import scan.BasicScanSetupFactory;
import scan.ExtendedScanSetup;
import scan.ExtendedScanSetupFactory;
import scan.FilteredScanSetup;
import scan.FilteredScanSetupFactory;
import scan.LeScanApiFactory;
import scan.ScanApi;
import scan.ScanCompat;
import scan.ScanCompatFactory;
import scan.ScanResultConverter;
import scan.ScanResultConverterFactory;
import scan.ScanSettingsMapper;
import scan.ScanSettingsMapperFactory;
import scan.ScanSetup;
import scan.ScanStartVerifier;
import scan.ScanStartVerifierFactory;
import scan.ScanTimer;
import scan.ScanTimerFactory;
import scan.ScanVerifier;
import scan.ScannerScanApiFactory;
import scan.TimedScanStartVerifier;
import scan.TimedScanStartVerifierFactory;

import util.PropertyLogger;
import util.PropertyLoggerFactory;

/**
 * Entry point. Its only public member returns a builder that must receive a Context before build.
 */
public final class BluetoothComponent {
    /**
     * Each call returns a new builder, so each built root owns its own cached singletons: two
     * builds share no registry, queue, scheduler or executor.
     */
    public static Component.Builder builder() {
        return new BluetoothComponentBuilder();
    }

    /**
     * Root scope. Fields are assigned once in wireDependencies and are then only read, both here
     * and by the device and connection components that hold a reference to this instance.
     */
    private static final class BluetoothComponentImpl implements Component {
        private Provider<BackgroundScanner> backgroundScannerProvider;
        private Provider<ExtendedScanSetup> extendedScanSetupProvider;
        private Provider<ManifestScanPreconditions> manifestScanPreconditionsProvider;
        /**
         * Permission arrays for connecting, built from the device SDK level and the target SDK.
         * The provider is not cached, so it builds them again on each get.
         */
        private Provider<String[][]> connectPermissionsProvider;
        private Provider<Boolean> locationCheckFlagProvider;
        private Provider<ScanStartVerifier> scanStartVerifierProvider;
        private Provider<ClientQueueImpl> clientQueueImplProvider;
        private Provider<ConnectPermissionStatus> connectPermissionStatusProvider;
        private Provider<ScanSettingsMapper> scanSettingsMapperProvider;
        private Provider<ScanPreconditions> scanPreconditionsProvider;
        private Provider<ScanCompat> scanCompatProvider;
        private Provider<Context> contextProvider;
        private Provider<LocationManager> locationManagerProvider;
        private Provider<DeviceManager> deviceManagerProvider;
        private Provider<BpCvUDBk48.fZDsnQj2O2_2> bluetoothSchedulerProvider;
        private Provider<LocationStatusChecker> locationStatusCheckerProvider;
        private Provider<ContentResolver> contentResolverProvider;
        private Provider<DeviceSubcomponent.Builder> deviceComponentBuilderProvider;
        private Provider<PermissionChecker> permissionCheckerProvider;
        private Provider<SdkScanPreconditions> sdkScanPreconditionsProvider;
        private Provider<Component.ClientResources> clientResourcesProvider;
        private Provider<ScanTimer> scanTimerProvider;
        private Provider<ScanResultConverter> scanResultConverterProvider;
        private Provider<FilteredScanSetup> filteredScanSetupProvider;
        private Provider<BpCvUDBk48.fZDsnQj2O2_2> callbackSchedulerProvider;
        /**
         * Plain system BluetoothManager provider. Connection components pass it directly to their
         * disconnect operation rather than using the wrapper.
         */
        private Provider<BluetoothManager> bluetoothManager;
        private Provider<ScanPermissionStatus> scanPermissionStatusProvider;
        private Provider<ExecutorService> bluetoothExecutorProvider;
        private Provider<LocationServicesStateSource> locationServicesStateSourceProvider;
        private Provider<AdapterHandler> adapterHandlerProvider;
        private Provider<ScanReadinessChecker> scanReadinessCheckerProvider;
        private Provider<ScanApi> scanApiProvider;
        private Provider<Boolean> manifestFlagProvider;
        private Provider<ExecutorService> connectionExecutorProvider;
        private Provider<Integer> targetSdkProvider;
        private Provider<BpCvUDBk48.ajsIqVFNM7_2<Boolean>> locationServicesOkProvider;
        private Provider<BluetoothManagerWrapper> bluetoothManagerWrapperProvider;
        private Provider<DeviceCache> deviceCacheProvider;
        private Provider<ClientQueue> clientQueueProvider;
        private Provider<BasicScanSetup> basicScanSetupProvider;
        private Provider<String[][]> scanPermissionsProvider;
        private Provider<DeviceManagerImpl> deviceManagerImplProvider;
        private Provider<DeviceRegistry> deviceRegistryProvider;
        private Provider<TimedScanStartVerifier> timedScanStartVerifierProvider;
        private Provider<AdapterStateSource> adapterStateProvider;
        private Provider<ScanVerifier> scanVerifierProvider;
        private Provider<ScanSetup> scanSetupProvider;
        /**
         * Self reference handed to each DeviceComponentBuilder, so every device component links
         * back to this exact root instance.
         */
        private final BluetoothComponentImpl self = this;
        /**
         * Kept so that connection components can create a ConnectCompat from the application
         * Context on each connect.
         */
        private final Context appContext;

        /**
         * Creates a new AdapterHandler on every call without going through adapterHandlerProvider.
         * DeviceComponent.getBluetoothDevice depends on it.
         */
        private AdapterHandler createHandler() {
            return new AdapterHandler(Component.AppSettingsOpener.builder());
        }

        /**
         * Wires all root providers in dependency order. Each factory receives the provider fields
         * it needs as they stand at that moment, so a field read before it is assigned would be
         * passed as null. For example, adapterStateProvider is set before
         * scanReadinessCheckerProvider and deviceManagerImplProvider consume it. Nothing here
         * calls get on any provider.
         */
        private void wireDependencies(Context contextParam) {
            // The builder's Context is the root of the graph. The content resolver, location
            // manager, Bluetooth manager and adapter state source are all derived from it.
            this.contextProvider = InstanceFactory.create(contextParam);
            this.contentResolverProvider = ContentResolverFactory.create(contextProvider);
            this.locationManagerProvider = LocationManagerFactory.create(contextProvider);
            this.locationStatusCheckerProvider = LocationStatusCheckerFactory.create(contentResolverProvider,
                    locationManagerProvider);
            // Cached, so a single permission checker serves both the scan and the connect
            // permission status.
            this.permissionCheckerProvider = DoubleCheck.provider(PermissionCheckerFactory.create(contextProvider));
            this.targetSdkProvider = TargetSdkFactory.create(contextProvider);
            this.manifestFlagProvider = DoubleCheck.provider(ManifestFlagFactory.create(contextProvider));
            // The scan permission set depends on three inputs: the device SDK, the target SDK and
            // the manifest flag. The manifest flag is cached, so it is evaluated once per root.
            this.scanPermissionsProvider = ScanPermissionsFactory.create(DeviceSdkFactory.create(), targetSdkProvider,
                    manifestFlagProvider);
            // Cached status object shared by the SDK-based and manifest-based preconditions and by
            // the device manager.
            this.scanPermissionStatusProvider = DoubleCheck.provider(
                    ScanPermissionStatusFactory.create(permissionCheckerProvider, scanPermissionsProvider));
            this.locationCheckFlagProvider = LocationCheckFlagFactory.create(contextProvider, DeviceSdkFactory.create());
            this.sdkScanPreconditionsProvider = SdkScanPreconditionsFactory.create(locationStatusCheckerProvider,
                    scanPermissionStatusProvider, targetSdkProvider, DeviceSdkFactory.create(), locationCheckFlagProvider);
            // Takes the same location checker and permission status as the SDK-based variant, but
            // uses the manifest flag in place of the SDK levels.
            this.manifestScanPreconditionsProvider = ManifestScanPreconditionsFactory.create(
                    locationStatusCheckerProvider, scanPermissionStatusProvider, locationCheckFlagProvider,
                    manifestFlagProvider);
            this.bluetoothManager = BluetoothManagerFactory.create(contextProvider);
            this.bluetoothManagerWrapperProvider = BluetoothManagerWrapperFactory.create(bluetoothManager);
            this.adapterHandlerProvider = AdapterHandlerFactory.create(AppSettingsOpenerFactory.create());
            // One cached executor backs the cached Bluetooth scheduler. That scheduler is shared
            // by the client queue, the device manager, and every connection queue, operation
            // catalog, connection and disconnect operation.
            this.bluetoothExecutorProvider = DoubleCheck.provider(BluetoothExecutorFactory.create());
            this.bluetoothSchedulerProvider = DoubleCheck.provider(
                    BluetoothSchedulerFactory.create(bluetoothExecutorProvider));
            this.clientQueueImplProvider = ClientQueueImplFactory.create(bluetoothSchedulerProvider);
            // ClientQueueImpl is not cached by itself. Wrapping its provider here gives one shared
            // queue per root, exposed as ClientQueue. The raw cast lets the implementation-typed
            // provider stand where the interface type is declared.
            this.clientQueueProvider = DoubleCheck.provider((Provider) clientQueueImplProvider);
            this.adapterStateProvider = AdapterStateSourceFactory.create(contextProvider);
            // Receives the device SDK level together with three precondition providers (default,
            // SDK-based and manifest-based), so all three must be wired before this line.
            this.scanPreconditionsProvider = ScanPreconditionsFactory.create(DeviceSdkFactory.create(),
                    DefaultScanPreconditionsFactory.create(), sdkScanPreconditionsProvider,
                    manifestScanPreconditionsProvider);
            this.locationServicesStateSourceProvider = LocationServicesStateSourceFactory.create(contextProvider,
                    scanPreconditionsProvider);
            // Depends on the location state source, which in turn needs scanPreconditionsProvider.
            // That is why this is assigned after it.
            this.locationServicesOkProvider = LocationServicesOkFactory.create(DeviceSdkFactory.create(),
                    locationServicesStateSourceProvider);
            // Readiness receives the adapter handler, adapter state, location-services status and
            // scan preconditions, plus a timer scheduler. All four providers must already be
            // assigned.
            this.scanReadinessCheckerProvider = ScanReadinessCheckerFactory.create(adapterHandlerProvider,
                    (Provider) adapterStateProvider, locationServicesOkProvider, scanPreconditionsProvider,
                    TimerSchedulerFactory.create());
            // One cache per root. The registry holds it, so every device created through this root
            // shares it.
            this.deviceCacheProvider = DoubleCheck.provider(DeviceCacheFactory.create());
            // The anonymous provider returns a fresh DeviceComponentBuilder bound to this root on
            // every get. The cached registry receives it together with the device cache.
            this.deviceComponentBuilderProvider = new Provider<DeviceSubcomponent.Builder>() {
                @Override
                public DeviceSubcomponent.Builder get() {
                    return new DeviceComponentBuilder(BluetoothComponentImpl.this.self);
                }
            };
            this.deviceRegistryProvider = DoubleCheck.provider(
                    DeviceRegistryFactory.create(deviceCacheProvider, deviceComponentBuilderProvider));
            // Receives the device SDK and two scan API factories. It is cached, so scan compat and
            // everything built on it share one API object.
            this.scanApiProvider = DoubleCheck.provider(ScanApiFactory.create(DeviceSdkFactory.create(),
                    LeScanApiFactory.create(), ScannerScanApiFactory.create()));
            this.scanCompatProvider = DoubleCheck.provider(
                    ScanCompatFactory.create(ScanRecordParserFactory.create(), scanApiProvider));
            this.scanTimerProvider = ScanTimerFactory.create(TimerSchedulerFactory.create());
            this.basicScanSetupProvider = BasicScanSetupFactory.create(adapterHandlerProvider, scanCompatProvider,
                    scanTimerProvider);
            this.scanSettingsMapperProvider = ScanSettingsMapperFactory.create(DeviceSdkFactory.create());
            this.filteredScanSetupProvider = FilteredScanSetupFactory.create(adapterHandlerProvider, scanCompatProvider,
                    scanTimerProvider, scanSettingsMapperProvider);
            this.extendedScanSetupProvider = ExtendedScanSetupFactory.create(adapterHandlerProvider, scanCompatProvider,
                    scanTimerProvider, scanSettingsMapperProvider);
            // Receives the device SDK and three setup variants (basic, filtered and extended). It
            // is cached, so a single setup object serves the whole root.
            this.scanSetupProvider = DoubleCheck.provider(ScanSetupFactory.create(DeviceSdkFactory.create(),
                    basicScanSetupProvider, filteredScanSetupProvider, extendedScanSetupProvider));
            this.scanStartVerifierProvider = ScanStartVerifierFactory.create(adapterHandlerProvider,
                    scanPreconditionsProvider);
            this.timedScanStartVerifierProvider = TimedScanStartVerifierFactory.create(scanStartVerifierProvider,
                    TimerSchedulerFactory.create());
            // Verification follows the same pattern: the device SDK plus a plain start verifier
            // and a timed one that is built on the plain one.
            this.scanVerifierProvider = ScanVerifierFactory.create(DeviceSdkFactory.create(), scanStartVerifierProvider,
                    timedScanStartVerifierProvider);
            this.scanResultConverterProvider = ScanResultConverterFactory.create(deviceRegistryProvider);
            // The callback scheduler and connection executor are cached per root, so all devices
            // and connections share them. The client resources provider is not cached and builds a
            // new holder of these three on each get.
            this.callbackSchedulerProvider = DoubleCheck.provider(CallbackSchedulerFactory.create());
            this.connectionExecutorProvider = DoubleCheck.provider(ConnectionExecutorFactory.create());
            this.clientResourcesProvider = ClientResourcesFactory.create(bluetoothExecutorProvider,
                    callbackSchedulerProvider, connectionExecutorProvider);
            this.backgroundScannerProvider = BackgroundScannerFactory.create(adapterHandlerProvider,
                    scanSettingsMapperProvider, scanCompatProvider, scanResultConverterProvider);
            // Connect permissions depend only on the device and target SDK, unlike scan
            // permissions, which also use the manifest flag.
            this.connectPermissionsProvider = ConnectPermissionsFactory.create(DeviceSdkFactory.create(),
                    targetSdkProvider);
            this.connectPermissionStatusProvider = DoubleCheck.provider(
                    ConnectPermissionStatusFactory.create(permissionCheckerProvider, connectPermissionsProvider));
            // The device manager implementation receives sixteen providers, several of them passed
            // as raw Provider where the field's declared type differs from the parameter type.
            this.deviceManagerImplProvider = DeviceManagerImplFactory.create(bluetoothManagerWrapperProvider,
                    adapterHandlerProvider, clientQueueProvider, (Provider) adapterStateProvider,
                    ScanRecordParserFactory.create(), scanPreconditionsProvider, scanReadinessCheckerProvider,
                    deviceRegistryProvider, scanSetupProvider, scanVerifierProvider,
                    (Provider) scanResultConverterProvider, bluetoothSchedulerProvider, clientResourcesProvider,
                    (Provider) backgroundScannerProvider, scanPermissionStatusProvider,
                    connectPermissionStatusProvider);
            // Caching at this level makes getDeviceManager return the same instance on every call.
            // deviceManagerImplProvider on its own would build a new one each time.
            this.deviceManagerProvider = DoubleCheck.provider((Provider) deviceManagerImplProvider);
        }

        @Override
        public DeviceManager getDeviceManager() {
            // The first call resolves the whole dependency chain through the providers; later
            // calls return the cached instance.
            return deviceManagerProvider.get();
        }

        /**
         * Wires everything in the constructor, so the component is usable as soon as
         * BluetoothComponentBuilder.build returns.
         */
        private BluetoothComponentImpl(Context appContext) {
            this.appContext = appContext;
            wireDependencies(appContext);
        }
    }

    /**
     * Device scope: one instance per build of a DeviceComponentBuilder with an address. It owns a
     * cached device object and a connection-state relay, and it hands out connection builders that
     * reference both this component and the root.
     */
    private static final class DeviceComponent implements DeviceSubcomponent {
        private Provider<BluetoothDevice> bluetoothDeviceProvider;
        private Provider<ConnectionSubcomponent.Builder> connectionBuilderProvider;
        /**
         * Provider of the address exactly as given to the builder. Connection components read it
         * for their disconnect monitor, connection queue and disconnect operation.
         */
        private Provider<String> normalizedAddress;
        private Provider<Connector> connectorProvider;
        private Provider<TimerConfig> timerConfigProvider;
        /**
         * Raw provider. getDeviceInfo casts its result to BleDevice.
         */
        private Provider bleDeviceProvider;
        /**
         * Cached and given to both the device object and the connection-state listener, so both
         * hold the same relay instance.
         */
        private Provider<com.jakewharton.rxrelay2.ZL36XNi8me_2<BleConnection.ConnectionState>> relayProvider;
        private Provider<ConnectionStateListener> connectionStateListenerProvider;
        /**
         * Passed to each ClientComponentBuilder so connection components can reach this device's
         * providers.
         */
        private final DeviceComponent self = this;
        private final BluetoothComponentImpl parent;
        private final String macAddress;

        /**
         * Builds a new timer config from a fresh timer scheduler on each call, independent of
         * timerConfigProvider. connectOperation uses this one.
         */
        private TimerConfig timerConfig() {
            return DeviceTimerConfig.provideTimerConfig(TimerSchedulerFactory.provideTimerScheduler());
        }

        /**
         * Creates a BluetoothDevice from the stored address and a new AdapterHandler on each call.
         * The cached device object instead gets its BluetoothDevice through
         * bluetoothDeviceProvider and the root's adapterHandlerProvider.
         */
        private BluetoothDevice getBluetoothDevice() {
            return BluetoothDeviceFactory.provideBluetoothDevice(macAddress, parent.createHandler());
        }

        /**
         * The address provider is assigned inside the first factory call, so
         * bluetoothDeviceProvider and all connection components see the same InstanceFactory. The
         * order matters: the connector needs connectionBuilderProvider, and the device object
         * needs both the connector and the relay.
         */
        private void bindAddress(String address) {
            this.bluetoothDeviceProvider = BluetoothDeviceFactory.create(
                    normalizedAddress = InstanceFactory.create(address), parent.adapterHandlerProvider);
            // Each get yields a new ClientComponentBuilder, so each connection gets its own
            // component and its own per-connection singletons.
            this.connectionBuilderProvider = new Provider<ConnectionSubcomponent.Builder>() {
                @Override
                public ConnectionSubcomponent.Builder get() {
                    return new ClientComponentBuilder(DeviceComponent.this.parent, DeviceComponent.this.self);
                }
            };
            // Not cached. A connector is built whenever the device provider asks for one, which
            // happens only once because bleDeviceProvider is cached.
            this.connectorProvider = ConnectorFactory.create(parent.clientQueueProvider, connectionBuilderProvider,
                    parent.callbackSchedulerProvider);
            this.relayProvider = DoubleCheck.provider(ConnectionStateRelayFactory.create());
            // Cached, so getDeviceInfo returns the same device object for the life of this
            // component.
            this.bleDeviceProvider = DoubleCheck.provider(BleDeviceImplFactory.create(bluetoothDeviceProvider,
                    (Provider) connectorProvider, relayProvider, parent.connectPermissionStatusProvider));
            this.connectionStateListenerProvider = DoubleCheck.provider(
                    ConnectionStateListenerFactory.create(relayProvider));
            // Timer config used by the disconnect operation of each connection. Unlike the relay
            // and listener, it is not cached.
            this.timerConfigProvider = DeviceTimerConfigFactory.create(TimerSchedulerFactory.create());
        }

        @Override
        public BleDevice getDeviceInfo() {
            return (BleDevice) bleDeviceProvider.get();
        }

        /**
         * Called only from DeviceComponentBuilder.build, which has already rejected a missing
         * address.
         */
        private DeviceComponent(BluetoothComponentImpl parent, String macAddress) {
            this.parent = parent;
            this.macAddress = macAddress;
            bindAddress(macAddress);
        }
    }

    /**
     * Connection scope, created by each build of a ClientComponentBuilder. Most collaborators are
     * cached here, so within one connection the GATT callback, GATT holder, connection queue and
     * connection object are single instances shared by the operations built on them.
     */
    private static final class ClientComponent implements ConnectionSubcomponent {
        private Provider<OperationCatalog> operationCatalogProvider;
        private Provider<TimerConfig> timerConfigProvider;
        private Provider<Integer> writeLimitProvider;
        private Provider<Boolean> retryOnFailureProvider;
        private Provider<GattHolder> gattHolderProvider;
        private Provider<BleConnectionImpl> connectionProvider;
        private Provider disconnectMonitorProvider;
        private Provider<OperationGuard> operationGuardProvider;
        private Provider<GattCallback> gattCallbackProvider;
        private Provider<GattRequestOperation> gattRequestOperationProvider;
        private Provider serviceDiscoveryProvider;
        /**
         * Holds the callback given to the builder. The connection timer config reads it.
         */
        private Provider<ConnectionCallback> callbackProvider;
        private Provider callbackWatcherProvider;
        private Provider<PropertyValidator> propertyValidatorProvider;
        private Provider descriptorWriterProvider;
        private Provider<FallbackOperationChecker> fallbackOperationCheckerProvider;
        private Provider disconnectActionProvider;
        private Provider<BluetoothGatt> gattProvider;
        private Provider<ConnectionQueue> connectionQueueProvider;
        private Provider<PrimaryOperationChecker> primaryOperationCheckerProvider;
        private Provider mtuProvider;
        private Provider<OperationChecker> operationCheckerProvider;
        private Provider writeSettingsProvider;
        private Provider<PropertyLogger> propertyLoggerProvider;
        private Provider<DisconnectOperation> disconnectOperationProvider;
        private Provider<WriteBuilder> writeBuilderProvider;
        private final ClientComponent self = this;
        private final BluetoothComponentImpl parent;
        private final DeviceComponent deviceParent;
        /**
         * Kept as a field because connectOperation, which runs after initialize, passes it to
         * every ConnectOperation it builds.
         */
        private final Boolean autoConnect;

        /**
         * Creates a new ConnectCompat on each call from the root's application Context.
         */
        private ConnectCompat connectCompat() {
            return new ConnectCompat(parent.appContext);
        }

        /**
         * Assigns providers in dependency order, as the root does. Most fields feed later
         * factories, so moving a line above the providers it reads would pass null references.
         */
        private void initialize(Boolean autoConnect, Boolean retryOnFailure, ConnectionCallback callback) {
            // The holder is cached so that the callback, the GATT provider and the connect and
            // disconnect operations all share one holder.
            this.gattHolderProvider = DoubleCheck.provider(GattHolderFactory.create());
            // Built from the device address and the root's adapter handler and adapter state. It
            // is cached, so the callback and the connection queue share one monitor.
            this.disconnectMonitorProvider = DoubleCheck.provider(DisconnectMonitorFactory.create(
                    deviceParent.normalizedAddress, parent.adapterHandlerProvider, parent.adapterStateProvider));
            this.gattCallbackProvider = DoubleCheck.provider(GattCallbackFactory.create(parent.callbackSchedulerProvider,
                    gattHolderProvider, disconnectMonitorProvider, CallbackLoggerFactory.create()));
            this.connectionQueueProvider = DoubleCheck.provider(ConnectionQueueFactory.create(
                    deviceParent.normalizedAddress, disconnectMonitorProvider, parent.connectionExecutorProvider,
                    parent.bluetoothSchedulerProvider));
            // Not cached: each get goes back to the shared holder.
            this.gattProvider = GattFactory.create(gattHolderProvider);
            this.propertyLoggerProvider = PropertyLoggerFactory.create(PropertyParserFactory.create());
            this.callbackProvider = InstanceFactory.create(callback);
            // Built from a timer scheduler and this connection's callback. It is not cached, and
            // both request operations and the operation catalog receive it.
            this.timerConfigProvider = ConnectionTimerConfigFactory.create(TimerSchedulerFactory.create(),
                    callbackProvider);
            this.gattRequestOperationProvider = GattRequestOperationFactory.create(gattCallbackProvider, gattProvider,
                    timerConfigProvider);
            this.operationCatalogProvider = OperationCatalogFactory.create(gattCallbackProvider, gattProvider,
                    propertyLoggerProvider, timerConfigProvider, parent.bluetoothSchedulerProvider,
                    TimerSchedulerFactory.create(), gattRequestOperationProvider);
            // Service discovery and the MTU provider are cached and work through the same
            // connection queue and operation catalog.
            this.serviceDiscoveryProvider = DoubleCheck.provider(ServiceDiscoveryFactory.create(
                    (Provider) connectionQueueProvider, gattProvider, (Provider) operationCatalogProvider));
            this.mtuProvider = DoubleCheck.provider(MtuProviderFactory.create((Provider) connectionQueueProvider,
                    (Provider) operationCatalogProvider));
            // The descriptor writer receives timeout, delay and retry values from their own
            // factories, plus the GATT, callback and MTU providers.
            this.descriptorWriterProvider = DoubleCheck.provider(DescriptorWriterFactory.create(
                    DescriptorTimeoutFactory.create(), DescriptorDelayFactory.create(), DescriptorRetryFactory.create(),
                    gattProvider, gattCallbackProvider, mtuProvider));
            this.callbackWatcherProvider = DoubleCheck.provider(CallbackWatcherFactory.create(gattCallbackProvider,
                    CallbackWatcherConfigFactory.create()));
            // The DelegateFactory stands in for the connection until setDelegate runs below. Write
            // settings and the write builder capture this placeholder, and BleConnectionImpl
            // itself needs the write builder. Calling get before setDelegate would fail.
            this.connectionProvider = new DelegateFactory<>();
            this.writeLimitProvider = WriteLimitFactory.create(DeviceSdkFactory.create());
            this.writeSettingsProvider = DoubleCheck.provider(WriteSettingsFactory.create((Provider) connectionProvider,
                    WriteDefaultsFactory.create(), writeLimitProvider));
            this.writeBuilderProvider = WriteBuilderFactory.create((Provider) connectionQueueProvider,
                    writeSettingsProvider, (Provider) connectionProvider, (Provider) operationCatalogProvider);
            // The retry flag feeds the operation checker together with the primary and fallback
            // checkers, both of which are built on the property validator.
            this.retryOnFailureProvider = InstanceFactory.create(retryOnFailure);
            this.propertyValidatorProvider = PropertyValidatorFactory.create(PropertyParserFactory.create());
            this.primaryOperationCheckerProvider = PrimaryOperationCheckerFactory.create(propertyValidatorProvider);
            this.fallbackOperationCheckerProvider = FallbackOperationCheckerFactory.create(propertyValidatorProvider);
            this.operationCheckerProvider = OperationCheckerFactory.create(retryOnFailureProvider,
                    primaryOperationCheckerProvider, fallbackOperationCheckerProvider);
            this.operationGuardProvider = OperationGuardFactory.create(operationCheckerProvider);
            // the connection is bound last because providers created above already depend on it
            DelegateFactory.setDelegate(connectionProvider, DoubleCheck.provider(BleConnectionImplFactory.create(
                    (Provider) connectionQueueProvider, gattCallbackProvider, gattProvider, serviceDiscoveryProvider,
                    descriptorWriterProvider, callbackWatcherProvider, mtuProvider, (Provider) operationCatalogProvider,
                    (Provider) writeBuilderProvider, parent.bluetoothSchedulerProvider, operationGuardProvider)));
            // The disconnect operation draws on all three scopes: the callback and holder from
            // this connection, the address, timer config and state listener from the device, and
            // the Bluetooth manager and scheduler from the root.
            this.disconnectOperationProvider = DisconnectOperationFactory.create(gattCallbackProvider,
                    gattHolderProvider, deviceParent.normalizedAddress, parent.bluetoothManager,
                    parent.bluetoothSchedulerProvider, deviceParent.timerConfigProvider,
                    deviceParent.connectionStateListenerProvider);
            // Cached, and it receives the root's shared client queue rather than this connection's
            // queue.
            this.disconnectActionProvider = DoubleCheck.provider(DisconnectActionFactory.create(
                    parent.clientQueueProvider, disconnectOperationProvider));
        }

        @Override
        public GattCallback gattCallback() {
            // Returns the same cached callback instance that the connection and all operations
            // receive.
            return gattCallbackProvider.get();
        }

        @Override
        public BleConnection connection() {
            // Resolves through the delegate set in initialize, so it returns the single cached
            // BleConnectionImpl.
            return connectionProvider.get();
        }

        @Override
        public ConnectOperation connectOperation() {
            // Builds a new ConnectOperation on each call. The BluetoothDevice, ConnectCompat and
            // timer config are fresh each time, while the callback, holder and state listener are
            // the cached instances shared with this connection and its device.
            return ConnectOperationFactory.newInstance(deviceParent.getBluetoothDevice(), connectCompat(),
                    gattCallbackProvider.get(), gattHolderProvider.get(), deviceParent.timerConfig(), autoConnect,
                    deviceParent.connectionStateListenerProvider.get());
        }

        @Override
        public Set<ConnectionSubscriptionWatcher> subscriptionWatchers() {
            // Returns a new three-element set on each call. Because each watcher is cached,
            // repeated calls yield sets of the same instances. The casts adapt the raw provider
            // results.
            return SetBuilder.<ConnectionSubscriptionWatcher>newSetBuilder(3)
                    .add((ConnectionSubscriptionWatcher) callbackWatcherProvider.get())
                    .add((ConnectionSubscriptionWatcher) disconnectActionProvider.get())
                    .add(connectionQueueProvider.get()).build();
        }

        /**
         * Called only from ClientComponentBuilder.build, after all three values have been checked.
         */
        private ClientComponent(BluetoothComponentImpl parent, DeviceComponent deviceParent, Boolean autoConnect,
                Boolean retryOnFailure, ConnectionCallback callback) {
            this.parent = parent;
            this.deviceParent = deviceParent;
            this.autoConnect = autoConnect;
            initialize(autoConnect, retryOnFailure, callback);
        }
    }

    /**
     * Collects the per-connection values. build requires all three and fails on the first one that
     * is unset.
     */
    private static final class ClientComponentBuilder implements ConnectionSubcomponent.Builder {
        private Boolean autoConnectValue;
        private ConnectionCallback callbackValue;
        private Boolean retryValue;
        private final BluetoothComponentImpl parent;
        private final DeviceComponent deviceParent;

        @Override
        public ClientComponentBuilder withCallback(ConnectionCallback callback) {
            this.callbackValue = Preconditions.checkNotNull(callback);
            return this;
        }

        @Override
        public ClientComponentBuilder setRetryOnFailure(boolean retryOnFailure) {
            // The primitive is boxed before the null check, so this check cannot fail. Only a
            // setter that was never called makes build fail.
            this.retryValue = Preconditions.checkNotNull(retryOnFailure);
            return this;
        }

        @Override
        public ClientComponentBuilder setAutoConnect(boolean autoConnect) {
            // Same as setRetryOnFailure: the boxed flag is never null, so the check guards
            // nothing.
            this.autoConnectValue = Preconditions.checkNotNull(autoConnect);
            return this;
        }

        @Override
        public ConnectionSubcomponent build() {
            // Checks run in the order auto-connect, retry, callback, so the error names the first
            // unset value in that order.
            Preconditions.checkBuilderRequirement(autoConnectValue, Boolean.class);
            Preconditions.checkBuilderRequirement(retryValue, Boolean.class);
            Preconditions.checkBuilderRequirement(callbackValue, ConnectionCallback.class);
            return new ClientComponent(parent, deviceParent, autoConnectValue, retryValue, callbackValue);
        }

        /**
         * Created only by DeviceComponent's connection builder provider, which passes the root and
         * the device component.
         */
        private ClientComponentBuilder(BluetoothComponentImpl parent, DeviceComponent deviceParent) {
            this.parent = parent;
            this.deviceParent = deviceParent;
        }
    }

    /**
     * Requires only the address. build creates a DeviceComponent that wires its providers in its
     * constructor.
     */
    private static final class DeviceComponentBuilder implements DeviceSubcomponent.Builder {
        private String address;
        private final BluetoothComponentImpl parent;

        @Override
        public DeviceComponentBuilder withAddress(String address) {
            // A null address is rejected here, and build rejects a builder on which withAddress
            // was never called.
            this.address = Preconditions.checkNotNull(address);
            return this;
        }

        @Override
        public DeviceSubcomponent build() {
            Preconditions.checkBuilderRequirement(address, String.class);
            return new DeviceComponent(parent, address);
        }

        /**
         * Created only by the root's deviceComponentBuilderProvider.
         */
        private DeviceComponentBuilder(BluetoothComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Root builder. build without withContext fails, and each build creates an independent root.
     */
    private static final class BluetoothComponentBuilder implements Component.Builder {
        private Context contextValue;

        @Override
        public BluetoothComponentBuilder withContext(Context context) {
            this.contextValue = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Component build() {
            Preconditions.checkBuilderRequirement(contextValue, Context.class);
            // All root providers are wired before this returns, so getDeviceManager can be called
            // right away.
            return new BluetoothComponentImpl(contextValue);
        }
    }
}
