/*
 * Loads a two-colour PNG into the colour-picker view by file URL, touches it and checks the
 * topChange events it sends. The view is created by the view manager, given id 7, and then sized
 * and laid out at 120 by 120. The test then waits until its child ImageView has a drawable. A
 * press at x=30 falls in the red half and must report status notFinished. A release at x=90 must
 * report blue, an x of 80 rather than the 90 touched, and status finish, and must be addressed to
 * view 7.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view.QuecImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import rnapi.RnTestBase;
import rnapi.RnTestHost;

/**
 * Native graphics make setPixel, compress and decoding work on real pixels, so the colour read
 * back is the one drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuecRNColorPickerComponentTest extends RnTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final RnTestHost host = new RnTestHost();

    @Test
    public void touchingTheImageSendsThePickedColour() throws Exception {
        // 100 x 100 picture: red on the left half, blue on the right
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Columns 0 to 49 are red and columns 50 to 99 are blue, whatever the row.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, x < 50 ? Color.RED : Color.BLUE);
            }
        }
        File png = folder.newFile("wheel.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        QuecRNColorPickerComponent manager = host.viewManager("QuecRNColorPickerComponent");
        QuecImageView view = manager.createViewInstance(host.themed());
        // This id is what the finishing event must carry as its viewId.
        view.setId(7);
        new FrameLayout(host.context).addView(view);
        // Numbers are doubles, as the JavaScript bridge delivers them, and the url points at the
        // temporary PNG.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "picWidth", 100.0, "picHeight", 100.0, "paintRadius", 10.0, "innerRingRadius", 5.0,
                "type", 3.0, "value", true, "url", "file://" + png.getAbsolutePath())));
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 120);
        ImageView image = (ImageView) view.getChildAt(0);
        // The image appears asynchronously, so the main looper is idled for up to ten seconds
        // until it is loaded; touching earlier would leave no pixels to pick from.
        long end = System.currentTimeMillis() + 10_000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        touch(view, MotionEvent.ACTION_DOWN, 30, 60);
        touch(view, MotionEvent.ACTION_UP, 90, 60);

        // Exactly one event per touch: first the press, then the release.
        assertEquals(2, host.events("topChange").size());
        JavaOnlyMap moving = (JavaOnlyMap) ((JavaOnlyMap) host.events("topChange").get(0).data).getMap("color");
        assertEquals(255, moving.getInt("r"));
        assertEquals(0, moving.getInt("b"));
        assertEquals("notFinished", moving.getString("status"));
        JavaOnlyMap done = (JavaOnlyMap) ((JavaOnlyMap) host.events("topChange").get(1).data).getMap("color");
        assertEquals(0, done.getInt("r"));
        assertEquals(255, done.getInt("b"));
        assertEquals(80, done.getInt("x"));
        assertEquals("finish", done.getString("status"));
        assertEquals(7, host.events("topChange").get(1).viewId);
    }

    /**
     * Builds a single-pointer MotionEvent stamped with the current uptime, passes it straight to
     * onTouchEvent without dispatch, and recycles it afterwards.
     */
    private static void touch(QuecImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
