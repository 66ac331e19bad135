/*
 * Watches the secure location-mode setting and tells a listener whether location is on each time
 * it changes; register starts observing and unregister stops it.
 */
package locationmode;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public class LocationModeObserver extends ContentObserver {
    private Context context;
    private LocationModeListener listener;

    public interface LocationModeListener {
        void onLocationModeChanged(boolean isOpen);
    }

    public LocationModeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    private boolean isLocationModeOn() {
        // A missing setting falls back to OFF, giving false.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The URI is not inspected; the setting is read fresh, so any change reports the present
        // on/off state.
        super.onChange(selfChange, uri);
        boolean on = isLocationModeOn();
        if (listener != null) listener.onLocationModeChanged(on);
    }

    public void register(LocationModeListener listener) {
        this.listener = listener;
        // The listener is stored before registering so the first change finds it; false means
        // child URIs are not observed.
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_MODE), false, this);
    }
}
