/*
 * Stateless OnMapReadyCallback that ignores the map; the private constructor leaves the shared
 * instance as the only one.
 */
package map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class NoOpMapReadyCallback implements OnMapReadyCallback {
    public static final NoOpMapReadyCallback instance = new NoOpMapReadyCallback();

    private NoOpMapReadyCallback() {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

}
