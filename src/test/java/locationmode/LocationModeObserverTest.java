/*
 * Checks that a LocationModeObserver built on the main looper passes each change of the secure
 * location mode to its listener as a boolean: off as false, high accuracy as true. After
 * unregister() the listener hears nothing more.
 */
package locationmode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationModeObserverTest {

    @Test
    public void switchingLocationOffAndOnIsHeardUntilUnregistered() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> heard = new ArrayList<>();
        // as the manual-add screen does: an observer on the main handler, registered with its listener
        LocationModeObserver observer = new LocationModeObserver(new Handler(Looper.getMainLooper()), context);
        observer.register(heard::add);

        setLocationMode(context, Settings.Secure.LOCATION_MODE_OFF);
        setLocationMode(context, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertEquals(List.of(false, true), heard);

        observer.unregister();
        setLocationMode(context, Settings.Secure.LOCATION_MODE_OFF);
        // The list is unchanged, so the third change reached no listener.
        assertEquals(List.of(false, true), heard);
    }

    private static void setLocationMode(Context context, int mode) {
        // the settings provider tells the setting's observers
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, mode);
        // Idling the main looper runs the queued observer callback. Without it the listener would
        // not yet have been called when the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
