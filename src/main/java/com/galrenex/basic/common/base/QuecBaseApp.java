/*
 * Wraps the host Application as a single process-wide Context that also tracks activities and
 * reports when the app as a whole moves to the foreground or background. setContext must run
 * first. It builds the one instance, whose constructor hooks lifecycle callbacks onto that first
 * Application, and on every call it points the application field at the given Application, which
 * nearly every Context override then forwards to. Started and stopped callbacks move a static
 * counter, and when that counter crosses one or zero the registered AppStateListener objects are
 * told. Created and destroyed callbacks keep a static list of live activities.
 */
package com.galrenex.basic.common.base;

import app.log.Logger2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import lifecycle.AppStateListener;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.utils.ActivityTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance ever exists: the constructor is private and only setContext calls it, storing
 * the result in mContext.
 */
public class QuecBaseApp extends ContextWrapper implements QuecBaseModel {
    private static final String TAG = "QuecBaseApp";
    /**
     * Foreground and background listeners, kept free of duplicates by addOnAppStateChangeListener
     * and notified in insertion order. It is a plain ArrayList read from lifecycle callbacks,
     * which Android delivers on the main thread.
     */
    private final List<AppStateListener> onAppStateChangeListenerList = new ArrayList<>();

    /**
     * Count of started activities minus stopped ones, read by isBackground. Example: A starts (1,
     * foreground fires), A opens B, B starts (2), A stops (1, nothing fires), then Home stops B
     * (0, background fires). The new activity's start arrives before the old one's stop, so moving
     * between screens never passes through zero.
     */
    private static int activityCount = 0;
    /**
     * Holds activities from onCreate until onDestroy, in creation order. getActivityList hands out
     * this same list, so callers see every later change.
     */
    private static final List<Activity> activityList = new ArrayList<>();
    /**
     * The single instance. It stays null until the first setContext call, so getInstance returns
     * null before then and getApplication needs it set.
     */
    private static QuecBaseApp mContext;
    /**
     * The Application that the Context overrides and the register and unregister helpers forward
     * to. It is replaced on every setContext call and is still null while the constructor runs.
     */
    private Application application;

    /**
     * Holds at most one receiver for setReactNativeHost; a later setReactNativeHostListener call
     * replaces it.
     */
    private ReactNativeHostListener mReactNativeHostListener;

    /**
     * Runs once, from setContext. The counting callbacks are registered here, so they stay tied to
     * the first Application even after later setContext calls.
     */
    private QuecBaseApp(Application application) {
        // ContextWrapper answers the framework's hidden Context methods through the first
        // Application; the public ones below go to the current delegate.
        super(application);
        // The callback object is anonymous and stored nowhere, so no reference to it is kept for
        // unregistering. It touches only static state and the listener list.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Added on creation rather than on start, so activities that are stopped but not
                // yet destroyed remain in the list.
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Logger2.info(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
                // Incremented on every start, including a restart after onStop, so the count
                // follows started activities rather than created ones.
                activityCount++;
                Logger2.info(TAG, "activityCount = " + activityCount);
                // Every started activity is passed to ActivityTracker, not only the one that
                // brings the app to the foreground.
                ActivityTracker.trackActivity(activity);

                /**
                 * 应用程序可能会有多个Activity，在前后台切换时也会触发相应的生命周期
                 * 这里只区分应用程序的前后台，则只有第一个Activity进入前台，
                 * 最后一个Activity退到后台，才对应应用程序的前后台
                 */
                if (activityCount == 1) {
                    // Reached only on the step from zero to one; a second activity starting while
                    // another is already started makes the count 2 and skips the listeners.
                    Logger2.info(TAG, "onAppForeground");
                    // This iterates a copy, so a listener may add or remove listeners from inside
                    // its callback (the MQTT channel registers itself when first created there).
                    for (AppStateListener listener : new ArrayList<>(onAppStateChangeListenerList)) {
                        // Each listener has its own try, so one that throws does not stop the rest
                        // from being told; the exception is only logged.
                        try {
                            listener.onAppForeground();
                        } catch (Exception e) {
                            Logger2.logThrowable(TAG, e);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Logger2.info(TAG, "onActivityStop: " + activity.getClass().getSimpleName());
                // Paired with the increment in onActivityStarted. Pause and resume leave the count
                // alone, so a partly covered activity still counts as foreground.
                activityCount--;
                Logger2.info(TAG, "activityCount = " + activityCount);

                /**
                 * 应用程序可能会有多个Activity，在前后台切换时也会触发相应的生命周期
                 * 这里只区分应用程序的前后台，则只有第一个Activity进入前台，
                 * 最后一个Activity退到后台，才对应应用程序的前后台
                 */
                if (activityCount == 0) {
                    // Reached only when the last started activity stops. Listeners run in the same
                    // copied order as for foreground, each with its own catch.
                    Logger2.info(TAG, "onAppBackground");
                    for (AppStateListener listener : new ArrayList<>(onAppStateChangeListenerList)) {
                        try {
                            listener.onAppBackground();
                        } catch (Exception e) {
                            Logger2.logThrowable(TAG, e);
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes by equals, which Activity inherits from Object as identity; an activity
                // not in the list is ignored.
                activityList.remove(activity);
            }
        });
    }

    /**
     * Creates the instance on the first call only. Later calls keep the counting callbacks on the
     * first Application but still redirect forwarding to the new one, and repeat calls with the
     * same Application change nothing.
     */
    public static void setContext(Application context) {
        if (mContext == null) {
            mContext = new QuecBaseApp(context);
        }
        // Runs on every call, not just the first, which lets a later Application take over the
        // forwarding overrides.
        mContext.application = context;
    }

    /**
     * Returns null until setContext has run.
     */
    public static QuecBaseApp getInstance() {
        return mContext;
    }

    /**
     * Needs setContext to have run first. It returns the latest Application given, which may not
     * be the one whose lifecycle the constructor hooked.
     */
    public static Application getApplication() {
        return mContext.application;
    }

    /**
     * The host is typed as Object, so neither side of this hand-off names a React Native class
     * here.
     */
    public interface ReactNativeHostListener {
        void onReactNativeHostSet(Object reactNativeHost);
    }

    public void setReactNativeHostListener(ReactNativeHostListener listener) {
        this.mReactNativeHostListener = listener;
    }

    /**
     * Passes the host straight through. With no listener set, the value is dropped rather than
     * stored, so a listener set afterwards never receives it.
     */
    public void setReactNativeHost(Object reactNativeHost) {
        if (mReactNativeHostListener != null) {
            mReactNativeHostListener.onReactNativeHostSet(reactNativeHost);
        }
    }

    /**
     * contains compares with equals, so adding the same listener twice keeps one entry and one
     * notification per transition.
     */
    public void addOnAppStateChangeListener(AppStateListener listener) {
        if (!onAppStateChangeListenerList.contains(listener)) {
            onAppStateChangeListenerList.add(listener);
        }
    }

    /**
     * Removing a listener that is absent does nothing. Because additions skip duplicates, a single
     * call always removes the listener completely.
     */
    public void removeOnAppStateChangeListener(AppStateListener listener) {
        onAppStateChangeListenerList.remove(listener);
    }


    /**
     * Returns the live static list itself, so changes made by callers mix with the adds and
     * removes done by the lifecycle callbacks.
     */
    public static List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * True before any activity has started and whenever every started activity has stopped; the
     * count is logged on each call.
     */
    public static boolean isBackground() {
        Logger2.logMessage("isBackground count = " + activityCount);
        return activityCount == 0;
    }

    /**
     * These are not overrides of ContextWrapper. They register with the Application current at
     * call time, while the class's own counting callback stays on the first one.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks listener) {
        this.application.registerActivityLifecycleCallbacks(listener);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks listener) {
        this.application.unregisterActivityLifecycleCallbacks(listener);
    }

    /**
     * Permission checks return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, exactly as
     * the Application answers.
     */
    @Override
    public int checkCallingOrSelfPermission(@NonNull String permission) {
        return application.checkCallingOrSelfPermission(permission);
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        return application.checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    @Override
    public int checkCallingPermission(@NonNull String permission) {
        return application.checkCallingPermission(permission);
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        return application.checkCallingUriPermission(uri, modeFlags);
    }

    @Override
    public int checkPermission(@NonNull String permission, int pid, int uid) {
        return application.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(@NonNull String permission) {
        return application.checkSelfPermission(permission);
    }

    @Override
    public int checkUriPermission(@Nullable Uri uri, @Nullable String readPermission, @Nullable String writePermission, int pid, int uid, int modeFlags) {
        return application.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        return application.checkUriPermission(uri, pid, uid, modeFlags);
    }

    @Override
    public void clearWallpaper() throws IOException {
        application.clearWallpaper();
    }

    @Override
    public Context createConfigurationContext(@NonNull Configuration overrideConfiguration) {
        return application.createConfigurationContext(overrideConfiguration);
    }

    /**
     * RequiresApi only marks the platform level this call needs; no SDK check happens here, so
     * callers below that level must guard it themselves.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Context createContextForSplit(String splitName) throws PackageManager.NameNotFoundException {
        return application.createContextForSplit(splitName);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Context createDeviceProtectedStorageContext() {
        return application.createDeviceProtectedStorageContext();
    }

    @Override
    public Context createDisplayContext(@NonNull Display display) {
        return application.createDisplayContext(display);
    }

    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return application.createPackageContext(packageName, flags);
    }

    @Override
    public String[] databaseList() {
        return application.databaseList();
    }

    @Override
    public boolean deleteDatabase(String name) {
        return application.deleteDatabase(name);
    }

    @Override
    public boolean deleteFile(String name) {
        return application.deleteFile(name);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean deleteSharedPreferences(String name) {
        return application.deleteSharedPreferences(name);
    }

    /**
     * The enforce variants return normally when permission is held and otherwise throw
     * SecurityException carrying the given message.
     */
    @Override
    public void enforceCallingOrSelfPermission(@NonNull String permission, @Nullable String message) {
        application.enforceCallingOrSelfPermission(permission, message);
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        application.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforceCallingPermission(@NonNull String permission, @Nullable String message) {
        application.enforceCallingPermission(permission, message);
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        application.enforceCallingUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforcePermission(@NonNull String permission, int pid, int uid, @Nullable String message) {
        application.enforcePermission(permission, pid, uid, message);
    }

    @Override
    public void enforceUriPermission(@Nullable Uri uri, @Nullable String readPermission, @Nullable String writePermission, int pid, int uid, int modeFlags, @Nullable String message) {
        application.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        application.enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    @Override
    public String[] fileList() {
        return application.fileList();
    }

    /**
     * Answers with the Application's own application context, not this wrapper, so callers that
     * ask for it get past the wrapper.
     */
    @Override
    public Context getApplicationContext() {
        return application.getApplicationContext();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return application.getApplicationInfo();
    }

    @Override
    public AssetManager getAssets() {
        return application.getAssets();
    }

    @Override
    public File getCacheDir() {
        return application.getCacheDir();
    }

    @Override
    public ClassLoader getClassLoader() {
        return application.getClassLoader();
    }

    @Override
    public File getCodeCacheDir() {
        return application.getCodeCacheDir();
    }

    @Override
    public ContentResolver getContentResolver() {
        return application.getContentResolver();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public File getDataDir() {
        return application.getDataDir();
    }

    @Nullable
    @Override
    public Display getDisplay() {
        // Returns null without consulting the application.
        return null;
    }

    @Override
    public int getDisplayId() {
        // Fixed at 0 rather than forwarded.
        return 0;
    }

    @Override
    public File getDatabasePath(String name) {
        return application.getDatabasePath(name);
    }

    @Override
    public File getDir(String name, int mode) {
        return application.getDir(name, mode);
    }

    @Nullable
    @Override
    public File getExternalCacheDir() {
        return application.getExternalCacheDir();
    }

    @Override
    public File[] getExternalCacheDirs() {
        return application.getExternalCacheDirs();
    }

    @Nullable
    @Override
    public File getExternalFilesDir(@Nullable String type) {
        return application.getExternalFilesDir(type);
    }

    @Override
    public File[] getExternalFilesDirs(String type) {
        return application.getExternalFilesDirs(type);
    }

    @Override
    public File[] getExternalMediaDirs() {
        return application.getExternalMediaDirs();
    }

    @Override
    public File getFileStreamPath(String name) {
        return application.getFileStreamPath(name);
    }

    @Override
    public File getFilesDir() {
        return application.getFilesDir();
    }

    @Override
    public Looper getMainLooper() {
        return application.getMainLooper();
    }

    @Override
    public File getNoBackupFilesDir() {
        return application.getNoBackupFilesDir();
    }

    @Override
    public File getObbDir() {
        return application.getObbDir();
    }

    @Override
    public File[] getObbDirs() {
        return application.getObbDirs();
    }

    @NonNull
    @Override
    public String getOpPackageName() {
        // Reports the package name in place of the Application's own op package name.
        return application.getPackageName();
    }

    @Override
    public String getPackageCodePath() {
        return application.getPackageCodePath();
    }

    @Override
    public PackageManager getPackageManager() {
        return application.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return application.getPackageName();
    }

    @Override
    public String getPackageResourcePath() {
        return application.getPackageResourcePath();
    }

    @Override
    public Resources getResources() {
        return application.getResources();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return application.getSharedPreferences(name, mode);
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        return application.getSystemService(name);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public String getSystemServiceName(@NonNull Class<?> serviceClass) {
        return application.getSystemServiceName(serviceClass);
    }

    @Override
    public Resources.Theme getTheme() {
        return application.getTheme();
    }

    @Override
    public Drawable getWallpaper() {
        return application.getWallpaper();
    }

    @Override
    public int getWallpaperDesiredMinimumHeight() {
        return application.getWallpaperDesiredMinimumHeight();
    }

    @Override
    public int getWallpaperDesiredMinimumWidth() {
        return application.getWallpaperDesiredMinimumWidth();
    }

    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        application.grantUriPermission(toPackage, uri, modeFlags);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean isDeviceProtectedStorage() {
        return application.isDeviceProtectedStorage();
    }

    @Override
    public boolean isConfigurationContext() {
        // Both this and isUiContext return false outright instead of forwarding.
        return false;
    }

    @Override
    public boolean isUiContext() {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean moveDatabaseFrom(Context sourceContext, String name) {
        return application.moveDatabaseFrom(sourceContext, name);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean moveSharedPreferencesFrom(Context sourceContext, String name) {
        return application.moveSharedPreferencesFrom(sourceContext, name);
    }

    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        return application.openFileInput(name);
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        return application.openFileOutput(name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return application.openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, @Nullable DatabaseErrorHandler errorHandler) {
        return application.openOrCreateDatabase(name, mode, factory, errorHandler);
    }

    @Override
    public Drawable peekWallpaper() {
        return application.peekWallpaper();
    }

    @Override
    @Nullable
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // The receiver registers with the Application in the field at call time, and
        // unregisterReceiver must reach that same Application to undo it. A setContext with a
        // different Application in between would send the unregister elsewhere.
        return application.registerReceiver(receiver, filter);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return application.registerReceiver(receiver, filter, flags);
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        application.revokeUriPermission(uri, modeFlags);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void revokeUriPermission(String toPackage, Uri uri, int modeFlags) {
        application.revokeUriPermission(toPackage, uri, modeFlags);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        application.sendBroadcast(intent);
    }

    @Override
    public void sendBroadcast(Intent intent, @Nullable String receiverPermission) {
        application.sendBroadcast(intent, receiverPermission);
    }

    /**
     * SuppressLint only silences lint's permission check; the platform still enforces the
     * permission at run time.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user) {
        application.sendBroadcastAsUser(intent, user);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user, @Nullable String receiverPermission) {
        application.sendBroadcastAsUser(intent, user, receiverPermission);
    }

    @Override
    public void sendOrderedBroadcast(@NonNull Intent intent, @Nullable String receiverPermission, @Nullable BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        application.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, @Nullable String receiverPermission) {
        application.sendOrderedBroadcast(intent, receiverPermission);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, @Nullable String receiverPermission, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        application.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendStickyBroadcast(Intent intent) {
        application.sendStickyBroadcast(intent);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user) {
        application.sendStickyBroadcastAsUser(intent, user);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        application.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, @Nullable Handler scheduler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtras) {
        application.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void setTheme(int resid) {
        application.setTheme(resid);
    }

    @Override
    public void setWallpaper(Bitmap bitmap) throws IOException {
        application.setWallpaper(bitmap);
    }

    @Override
    public void setWallpaper(InputStream data) throws IOException {
        application.setWallpaper(data);
    }

    @Override
    public void startActivities(Intent[] intents) {
        application.startActivities(intents);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        application.startActivities(intents, options);
    }

    /**
     * The Application receives the intent unchanged, and the platform expects
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an Activity.
     */
    @Override
    public void startActivity(Intent intent) {
        application.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        application.startActivity(intent, options);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public ComponentName startForegroundService(Intent service) {
        // Per platform rules, a service started this way must call startForeground shortly after
        // it starts.
        return application.startForegroundService(service);
    }

    @Override
    public boolean startInstrumentation(@NonNull ComponentName className, @Nullable String profileFile, @Nullable Bundle arguments) {
        return application.startInstrumentation(className, profileFile, arguments);
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        application.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, @Nullable Bundle options) throws IntentSender.SendIntentException {
        application.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Nullable
    @Override
    public ComponentName startService(Intent service) {
        return application.startService(service);
    }

    @Override
    public boolean stopService(Intent service) {
        return application.stopService(service);
    }

    /**
     * Bind and unbind both go to the Application current at call time, so each pair must reach the
     * same Application.
     */
    @Override
    public boolean bindService(Intent service, @NonNull ServiceConnection conn, int flags) {
        return application.bindService(service, conn, flags);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeStickyBroadcast(Intent intent) {
        application.removeStickyBroadcast(intent);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user) {
        application.removeStickyBroadcastAsUser(intent, user);
    }

    @Override
    public void unbindService(@NonNull ServiceConnection conn) {
        application.unbindService(conn);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        application.unregisterReceiver(receiver);
    }

    @Nullable
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        // This overload and the next pass the permission and Handler through unchanged; a null
        // Handler means delivery on the main thread.
        return application.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler, int flags) {
        return application.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }
}
