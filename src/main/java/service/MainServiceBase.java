/*
 * Abstract base that lets other modules drive the main page, its tabs and the device panel through
 * the service registry without depending on its classes. init is empty here, so a subclass only
 * has to supply the abstract operations. This class keeps no state of its own.
 */
package service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import serviceapi.BaseService;

/**
 * The main page's service (QUEC_MAIN_MAIN_SERVICE): what other modules may ask of the main page,
 * its tabs and the device panel shown in a tab.
 */
public abstract class MainServiceBase implements BaseService {

    /**
     * Does nothing, so the registry's single init call asks no setup of subclasses.
     */
    @Override
    public void init(@NonNull Context context) {
    }

    public abstract void setPanelVisible(boolean visible);

    /**
     * Opens the panel at a tab with a Bundle of extras; openDevicePanelAt takes the tab position
     * alone.
     */
    public abstract void openDevicePanel(Context context, int tabPosition, Bundle bundle);

    public abstract void refreshDeviceList(Context context);

    public abstract void restartMainActivity(Context context);

    public abstract void pauseDeviceService(Context context);

    public abstract void showTabBar(Context context);

    public abstract void clearDeviceCache(Context context);

    public abstract void switchDevicePanel(Context context, String deviceInfo);

    public abstract void openDevicePanelAt(Context context, int tabPosition);

    public abstract void openCurrentPanel(Context context);

    public abstract void releaseDeviceService(Context context);

    public abstract void changeBusinessPanel(Context context, Bundle bundle);

    public abstract Class<? extends Activity> getMainActivityClass(Context context);

    public abstract Class<? extends Activity> getWelcomeActivityClass(Context context);

    public abstract void openMainActivity(Context context);

    public abstract void openMessagePanel(Context context, String message);
}
