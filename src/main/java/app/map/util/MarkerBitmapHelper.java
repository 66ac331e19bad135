/*
 * Builds the default map marker bitmap by loading a drawable resource with the application-wide
 * context and converting it through DrawableUtils.toBitmap.
 */
package app.map.util;

import android.graphics.Bitmap;

import androidx.appcompat.content.res.AppCompatResources;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.DrawableUtils;
import com.galrenex.sdk.map.R;

public class MarkerBitmapHelper {
    public static Bitmap createDefaultMarker() {
        return DrawableUtils.toBitmap(AppCompatResources.getDrawable(QuecBaseApp.getInstance(), R.drawable.quec_map_sdk_marker_default));

    }

}
