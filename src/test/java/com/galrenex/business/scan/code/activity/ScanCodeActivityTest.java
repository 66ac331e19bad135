/*
 * Robolectric tests that open the scan screen through the app's router, hand its album button a
 * PNG written to a temporary folder, and check what becomes of the decoded text. Each test builds
 * a plain FragmentActivity host and routes from it to the scan screen, then builds that screen
 * from the intent the router started. pickPicture answers the picker's request with a LocalMedia
 * that points at the file. waitFor pumps the main looper until the decode shows its outcome: the
 * caller's callback gets the text, the screen finishes, or an error popup appears. tearDown closes
 * both controllers.
 */
package com.galrenex.business.scan.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galrenex.business.device.list.ui.DeviceListFragmentTest;

import com.galrenex.business.scan.code.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import scanresult.DeviceNavigator;

/**
 * Scanning a code from a picture: the scan screen opened through the route its module registered
 * at start, a picture picked from the album, decoded, and the text handed on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ScanCodeActivityTest {

    /**
     * Gives each test a fresh folder for the picked PNG, so the fixed name "picked.png" never
     * collides between tests.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static, so it keeps counting across tests in the run; pickPicture uses it to push the clock
     * further forward on every call.
     */
    private static int picks;

    /**
     * The host the route is started from. It is kept so tearDown can close it even when an
     * assertion fails halfway.
     */
    private ActivityController<FragmentActivity> host;
    private ActivityController<ScanCodeActivity> scan;

    /**
     * The scan screen went through setup (create, start, resume), so it is paused before it is
     * stopped and destroyed.
     */
    @After
    public void tearDown() {
        if (scan != null) {
            scan.pause().stop().destroy();
        }
        if (host != null) {
            host.close();
        }
    }

    /**
     * Polls against a real 30-second wall-clock deadline. The decode may finish on another thread,
     * so idling the main looper alone might not be enough; the yield lets that thread run.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The condition is checked once more, so a result that lands exactly at the deadline still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the scan screen the way a caller that wants the text back does. */
    private ScanCodeActivity openScanForResult(List<String> received) {
        Application app = RuntimeEnvironment.getApplication();
        // The scan screen needs the camera permission; granting it first keeps setup from stopping
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The callback only collects the text; the test reads the list after waitFor sees it
        // non-empty.
        DeviceNavigator.getInstance().openScanPage(host.get(), new Bundle(), text -> {
            received.add(text);
            return false;
        });
        // The router starts the screen through the application, so the intent is taken from the
        // application's shadow and then used to build the real activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the scan route opens a screen", started);
        assertEquals(ScanCodeActivity.class.getName(), started.getComponent().getClassName());
        scan = Robolectric.buildActivity(ScanCodeActivity.class, started).setup();
        return scan.get();
    }

    /** Opens the scan screen to add a device: no caller waits for the text. */
    private ScanCodeActivity openScanToAdd() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Same route as above, but with no callback, which is the add-device flow the tests below
        // expect to finish the screen.
        RouteManager.getInstance().navigate(host.get(), "quec_scan_code_activity", new Bundle());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the scan route opens a screen", started);
        scan = Robolectric.buildActivity(ScanCodeActivity.class, started).setup();
        return scan.get();
    }

    /** Taps the album button and answers the picker with one picture holding bitmap. */
    private void pickPicture(ScanCodeActivity activity, Bitmap bitmap) throws Exception {
        // The picture goes through a real file because the picker result carries only a path.
        File file = tmp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the QR modules reach the decoder unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker ignores a tap within 600 ms of the last one (its clock survives the tests)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++picks));
        activity.findViewById(R.id.img_album).performClick();
        // Other requests may have been started for a result before the album; the loop skips them
        // until it reaches request code 274.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        while (request != null && request.requestCode != 274) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull("the album opens", request);
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers RESULT_OK with the one-item list, as if the user had chosen that picture.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /**
     * Draws a QR code as a 240 by 240 bitmap, one pixel per matrix cell: black where the matrix is
     * set, white elsewhere.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aCodeInAPickedPictureGoesBackToTheCaller() throws Exception {
        List<String> received = new ArrayList<>();
        ScanCodeActivity activity = openScanForResult(received);

        pickPicture(activity, qrCode("pk=p0a1b2&sn=SN-0001&v=1"));
        // The decode runs after the result is delivered, so the test waits for the callback
        // instead of reading the list at once.
        waitFor(() -> !received.isEmpty());

        assertEquals("pk=p0a1b2&sn=SN-0001&v=1", received.get(0));
        // Exactly one entry, so the text is handed on once and unchanged.
        assertEquals(1, received.size());
    }

    @Test
    public void aDeviceLabelClosesTheScannerForTheAddFlow() throws Exception {
        ScanCodeActivity activity = openScanToAdd();

        pickPicture(activity, qrCode("pk=p0a1b2&sn=SN-0001&v=1"));
        // With no caller waiting, a readable code ends with the screen finishing.
        waitFor(activity::isFinishing);

        assertNull("no error popup", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aPictureWithoutACodeShowsTheScanErrorAndKeepsTheScannerOpen() throws Exception {
        ScanCodeActivity activity = openScanToAdd();
        // An all-white bitmap holds no code, so the decode must fail.
        Bitmap plain = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);

        pickPicture(activity, plain);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After the failure the scanner stays open with its preview still laid out (height above
        // 0).
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.previewView).getHeight() > 0);
        TextView title = (TextView) DeviceListFragmentTest.popupWith(R.id.tv_title);
        assertEquals(activity.getString(R.string.quec_device_qrcode_error), title.getText().toString());
        // The cancel button's right edge is at or left of the retry button's left edge, so the two
        // sit side by side without overlapping.
        assertTrue(DeviceListFragmentTest.popupWith(R.id.tv_cancel).getRight() <= DeviceListFragmentTest.popupWith(R.id.tv_again).getLeft());
    }
}
