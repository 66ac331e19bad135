/*
 * Builds a React Native host on the JVM for module and panel tests. The constructor wraps the
 * Robolectric application in a ReactApplicationContext bound to a CatalystInstance made of dynamic
 * proxies. Those proxies route JS emitter calls into the shared events list and UI-queue work onto
 * the main looper, so tests read what modules emitted and run UI work by idling the looper. module
 * and viewManager find components by name in the packages the app's RN service returns, and
 * TestPromise lets a test wait for a bridge promise.
 */
package rnapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.facebook.react.ReactPackage;

import service.ServiceManager;

/**
 * What the React Native runtime gives the app's packages, on the JVM: a ReactApplicationContext
 * with a CatalystInstance that hands out recording JS emitters, UI work on the main looper, and the
 * packages taken from the app's "quec_rn_api_service". Bridge maps are JavaOnlyMap/JavaOnlyArray
 * (ShadowArguments), since the native maps need libreactnativejni. Tests extend {@link RnTestBase},
 * which installs the shadows.
 */
public final class RnTestHost {

    /** Arguments.createMap/createArray (and so fromBundle/fromList) without native code. */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        /**
         * Because every map made through Arguments is a JavaOnlyMap, TestPromise.map can cast a
         * resolved map value.
         */
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /**
     * ReactBridge.staticInit loads libreactnativejni; here it loads nothing (the bridge classes
     * still load, e.g. for the CatalystInstance proxy, but no native map is ever made).
     */
    @Implements(className = "com.facebook.react.bridge.ReactBridge")
    public static class ShadowReactBridge {
        @Implementation
        public static void staticInit() {
        }
    }

    /**
     * SoLoader on the JVM: there are no Android .so files to find, so init turns library loading
     * into SoLoader's own no-op (its test mode). Installed for every test (robolectric.properties),
     * since the app's start initialises SoLoader.
     */
    @Implements(className = "com.facebook.soloader.SoLoader")
    public static class ShadowSoLoader {
        @Implementation
        public static void init(Context context, boolean nativeExopackage) {
            // The nativeExopackage flag is ignored; every init call ends in test mode.
            com.facebook.soloader.SoLoader.setInTestMode();
        }
    }

    /**
     * The root view of a panel: starting the application would run the bundle's JS, which needs
     * the native runtime; here the view keeps what it was asked to run.
     */
    @Implements(ReactRootView.class)
    public static class ShadowReactRootView extends org.robolectric.shadows.ShadowViewGroup {
        /**
         * Every root view whose application was started, across all instances and threads; it is
         * static and nothing here clears it, so entries stay between tests.
         */
        public static final List<ShadowReactRootView> started = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * The real view this shadow belongs to, injected by Robolectric.
         */
        @RealObject
        public ReactRootView root;
        public ReactInstanceManager manager;
        public String moduleName;
        public Bundle launchOptions;

        /**
         * Stores the arguments in place of the real method, so no JS runs and the view gets no
         * content from the start.
         */
        @Implementation
        protected void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
            this.manager = manager;
            this.moduleName = moduleName;
            this.launchOptions = launchOptions;
            started.add(this);
        }
    }

    /** One event sent to JS: a device event (viewId -1) or a view event. */
    public static final class Event {
        public final String name;
        public final Object data;
        /**
         * -1 marks a device event; a view event carries the target tag from receiveEvent's first
         * argument.
         */
        public final int viewId;

        Event(String name, Object data, int viewId) {
            this.name = name;
            this.data = data;
            this.viewId = viewId;
        }
    }

    /** Filled from any thread (modules emit from their worker threads). */
    public final List<Event> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final ReactApplicationContext context;
    /**
     * UI-queue runnables are posted through this handler, so they run only when a test idles the
     * main looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public RnTestHost() {
        // The context is bound to the proxy CatalystInstance at once, so JS-module and queue
        // lookups work before any module is created.
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.initializeWithInstance(catalyst());
    }

    /** The app's packages, as the panel hosts get them. */
    public List<ReactPackage> packages() {
        // Each call goes back to the registry and asks the service for its packages again.
        RnApiService service = ServiceManager.getInstance()
                .getService(RuntimeEnvironment.getApplication(), "quec_rn_api_service");
        return service.getReactPackages();
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        // Walks every package's modules until a name matches; only the match is initialized before
        // it is returned. Each call goes through createNativeModules again rather than reusing an
        // earlier result.
        for (ReactPackage reactPackage : packages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (module.getName().equals(name)) {
                    module.initialize();
                    return (T) module;
                }
            }
        }
        // An AssertionError turns an unknown name into a test failure that names it.
        throw new AssertionError("no native module " + name);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewManager<?, ?>> T viewManager(String name) {
        for (ReactPackage reactPackage : packages()) {
            // The first view manager whose getName matches is returned as is, with no
            // initialization step.
            for (ViewManager<?, ?> manager : reactPackage.createViewManagers(context)) {
                if (manager.getName().equals(name)) {
                    return (T) manager;
                }
            }
        }
        throw new AssertionError("no view manager " + name);
    }

    public ThemedReactContext themed() {
        // A themed context over the application context with no module name and surface id -1, for
        // creating views through a view manager.
        return new ThemedReactContext(context, RuntimeEnvironment.getApplication(), null, -1);
    }

    /**
     * Filters the recorded events by name, keeping their order; the copy-on-write list can be
     * iterated while modules are still emitting.
     */
    public List<Event> events(String name) {
        List<Event> list = new ArrayList<>();
        for (Event event : events) {
            if (event.name.equals(name)) list.add(event);
        }
        return list;
    }

    private CatalystInstance catalyst() {
        // Device emitter: emit(name, data) is recorded with viewId -1; other calls are ignored and
        // return null.
        Object deviceEmitter = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DeviceEventManagerModule.RCTDeviceEventEmitter.class}, (p, m, a) -> {
                    if (m.getName().equals("emit")) events.add(new Event((String) a[0], a[1], -1));
                    return null;
                });
        // View emitter: receiveEvent(targetTag, eventName, event) is recorded, reordered into
        // Event's name, data and viewId.
        Object viewEmitter = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RCTEventEmitter.class}, (p, m, a) -> {
                    if (m.getName().equals("receiveEvent")) events.add(new Event((String) a[1], a[2], (Integer) a[0]));
                    return null;
                });
        MessageQueueThread ui = queue(true);
        MessageQueueThread other = queue(false);
        // Only the UI-queue getter is told apart: destroy returns null, and every other method
        // returns the non-UI queue.
        ReactQueueConfiguration queues = (ReactQueueConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ReactQueueConfiguration.class}, (p, m, a) ->
                        m.getName().equals("getUIQueueThread") ? ui
                                : m.getName().equals("destroy") ? null : other);
        return (CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CatalystInstance.class}, (p, m, a) -> {
                    // The view emitter is handed out only for RCTEventEmitter; every other JS
                    // module class gets the device emitter. hashCode and equals use identity so
                    // the instance works as a key and equals itself, isDestroyed and
                    // hasNativeModule answer false, and anything else returns null.
                    switch (m.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            return a[0] == RCTEventEmitter.class ? viewEmitter : deviceEmitter;
                        case "isDestroyed":
                        case "hasNativeModule":
                            return false;
                        case "hashCode":
                            return System.identityHashCode(p);
                        case "equals":
                            return p == a[0];
                        default:
                            return null;
                    }
                });
    }

    /**
     * The UI queue posts to the main looper. The other queues (native modules, JS) run nothing:
     * their only callers here are layout-size updates for the UIManager, which this host lacks.
     */
    private MessageQueueThread queue(boolean ui) {
        return (MessageQueueThread) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MessageQueueThread.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "runOnQueue":
                            // On the UI queue the runnable is posted to the main looper and true
                            // returned; the other queues drop it and return false.
                            if (ui) main.post((Runnable) a[0]);
                            return ui;
                        case "isOnThread":
                            // Only the UI queue reports being on its thread, and only when the
                            // caller runs on the main looper, so UI-thread checks pass for test
                            // code running there.
                            return ui && Looper.myLooper() == Looper.getMainLooper();
                        default:
                            return null;
                    }
                });
    }

    /** A Promise that records how it was settled. */
    public static final class TestPromise implements Promise {
        /**
         * Counted down on the first settle; later settles leave it at zero.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        public Object value;
        public String code;
        public String message;
        public Throwable error;
        public boolean resolved;
        /**
         * Number of resolve and reject calls; a value above 1 shows the promise was settled twice.
         */
        public int settled;

        /** Waits (running the main looper) until settled; fails after 30 s. */
        public TestPromise await() {
            // Each round idles the main looper, then waits up to 10 ms on the latch, so work the
            // promise depends on that was posted to the main looper gets to run. Example: settled
            // from a worker after 25 ms, the loop ends in its third round. The last idle runs
            // whatever the settling code posted.
            long end = System.currentTimeMillis() + 30_000;
            while (done.getCount() > 0) {
                ShadowLooper.idleMainLooper();
                try {
                    if (done.await(10, TimeUnit.MILLISECONDS)) break;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                if (System.currentTimeMillis() > end) throw new AssertionError("promise not settled");
            }
            ShadowLooper.idleMainLooper();
            return this;
        }

        public JavaOnlyMap map() {
            return (JavaOnlyMap) value;
        }

        @Override
        public void resolve(Object value) {
            this.value = value;
            resolved = true;
            settle();
        }

        private void fail(String code, String message, Throwable error) {
            this.code = code;
            // Explicit message first, else the throwable's message, else null.
            this.message = message != null ? message : error != null ? error.getMessage() : null;
            this.error = error;
            settle();
        }

        private void settle() {
            settled++;
            done.countDown();
        }

        @Override public void reject(String code, String message) { fail(code, message, null); }
        @Override public void reject(String code, Throwable throwable) { fail(code, null, throwable); }
        @Override public void reject(String code, String message, Throwable throwable) { fail(code, message, throwable); }
        @Override public void reject(Throwable throwable) { fail(null, null, throwable); }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { fail(null, null, throwable); }
        /**
         * Only this overload keeps its userInfo, as value, so a test can read it through map();
         * the other overloads taking userInfo drop it.
         */
        @Override public void reject(String code, WritableMap userInfo) { fail(code, null, null); value = userInfo; }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { fail(code, null, throwable); }
        @Override public void reject(String code, String message, WritableMap userInfo) { fail(code, message, null); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { fail(code, message, throwable); }
        /**
         * A message-only rejection leaves code and error null.
         */
        @Override public void reject(String message) { fail(null, message, null); }
    }
}
