/*
 * Checks the audio record module through an RnTestHost in two cases. With microphone permission
 * granted and a fake audio source, startRecord resolves true, and stopRecord resolves a map whose
 * filePath names a file that fills with data. Without permission, startRecord rejects with code -2
 * after asking the activity for the permission, and stopRecord then rejects with -3. The @After
 * hook clears the shadow source so one test's fake audio does not feed the next.
 */
package com.galrenex.smart.rnplugin.quecrnaudiorecordmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNAudioRecordModuleTest extends RnTestBase {

    private final RnTestHost host = new RnTestHost();
    private final QuecRNAudioRecordModule module = host.module("QuecRNAudioRecordModule");
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @After
    public void clear() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingIsSavedAndItsPathReturned() throws Exception {
        // Every read fills the whole requested size with the bytes 0, 1, 2 and so on, so the
        // recorder never gets a short read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (byte) i;
                return size;
            }
        });
        // Both the grant and a resumed host activity come before startRecord; the second test
        // leaves out the grant and gets -2 instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.context.onHostResume(activity);

        TestPromise started = new TestPromise();
        module.startRecord(started);
        assertEquals(true, started.value);
        // Leaves the recording time to read some data before it is stopped.
        Thread.sleep(100);
        TestPromise stopped = new TestPromise();
        module.stopRecord(stopped);

        File file = new File(stopped.map().getString("filePath"));
        // The file can still be empty when stopRecord resolves, so its length is polled for up to
        // five seconds rather than checked once.
        long end = System.currentTimeMillis() + 5_000;
        while (file.length() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        assertTrue(file.length() > 0);
    }

    @Test
    public void withoutPermissionItAsksAndRefuses() {
        host.context.onHostResume(activity);
        TestPromise started = new TestPromise();
        module.startRecord(started);
        assertFalse(started.resolved);
        assertEquals("-2", started.code);
        // The permission request goes to the resumed activity, which is why onHostResume runs here
        // even without the grant.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        TestPromise stopped = new TestPromise();
        module.stopRecord(stopped);
        assertEquals("-3", stopped.code);
    }
}
