/*
 * Checks LatLngModel's coordinate conversions. A GPS point yields GCJ02 and BD09 forms that are
 * offset from it and from each other. A model built from either form with its coordinate-type
 * constant converts back to the GPS point within 1e-4 degrees. A second case checks the BD09 form
 * of a GCJ02 point against fixed reference values.
 */
package com.galrenex.sdk.map.quecmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LatLngModelTest {

    @Test
    public void gpsPositionGivesGcj02AndBd09FormsThatLeadBackToIt() {
        // The two-argument constructor takes a GPS position. The later checks show that
        // getLatitude and getLongitude return GPS values even for models built from other forms.
        LatLngModel gps = new LatLngModel(36.07, 120.38);
        // The Amap locator asks with the GCJ02 form and the Baidu locator with the BD09 form: each
        // must be offset from the GPS point and convert back to it.
        assertTrue(Math.abs(gps.getLongitudeGcj02() - 120.38) > 1e-3);
        // A gap of more than a thousandth of a degree shows that BD09 adds its own offset on top
        // of GCJ02 and does not just repeat it.
        assertTrue(Math.abs(gps.getLongitudeBd09() - gps.getLongitudeGcj02()) > 1e-3);
        LatLngModel fromGcj02 = new LatLngModel(gps.getLatitudeGcj02(), gps.getLongitudeGcj02(), LatLngModel.COORDINATE_GCJ02);
        LatLngModel fromBd09 = new LatLngModel(gps.getLatitudeBd09(), gps.getLongitudeBd09(), LatLngModel.COORDINATE_BD09);
        // The reverse conversions are approximate, so the round trip is compared within 1e-4
        // degrees rather than exactly.
        assertEquals(36.07, fromGcj02.getLatitude(), 1e-4);
        assertEquals(120.38, fromGcj02.getLongitude(), 1e-4);
        assertEquals(36.07, fromBd09.getLatitude(), 1e-4);
        assertEquals(120.38, fromBd09.getLongitude(), 1e-4);
    }

    @Test
    public void gcj02PositionGetsTheBaiduOffsetForItsBd09Form() {
        // the standard GCJ02-to-BD09 result for this point (Baidu's offset of about 0.006 / 0.0065)
        LatLngModel gcj = new LatLngModel(39.915, 116.404, LatLngModel.COORDINATE_GCJ02);
        // Latitude rises by about 0.006337 and longitude by about 0.006369, giving 39.921337 and
        // 116.410369 within 1e-5.
        assertEquals(39.921337, gcj.getLatitudeBd09(), 1e-5);
        assertEquals(116.410369, gcj.getLongitudeBd09(), 1e-5);
    }
}
