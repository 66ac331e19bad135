/*
 * Receives a location data model whenever a location is reported.
 */
package location.callback;

import com.galrenex.sdk.map.quecmodel.QuecLocationDataModel;

public interface LocationListener {

    void onLocation(QuecLocationDataModel location);
}
