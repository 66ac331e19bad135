/*
 * Drives the microphone colour feature under Robolectric. A shadowed AudioRecord feeds samples,
 * and startVoice begins analysis once RECORD_AUDIO is granted. The module then emits
 * onAudioRgbChange events, which the host records and the tests inspect. The events come from
 * outside the test thread, so each test polls for the first one with a deadline. AudioAnalyzer is
 * a singleton shared by all tests, so every test ends by stopping it and clearing the audio
 * source.
 */
package com.galrenex.smart.rnplugin.quecrnmusicmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import audio.AudioAnalyzer;
import rnapi.RnTestBase;
import rnapi.RnTestHost;

public class QuecRNMusicModuleTest extends RnTestBase {

    private final RnTestHost host = new RnTestHost();
    /**
     * Field initialisers run for each test instance, so every test gets a fresh host and module.
     */
    private final QuecRNMusicModule module = host.module("QuecRNMusicModule");
    /**
     * Holds callback names in the order they fired, checked against exact lists.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void stop() {
        // Stops the shared analyzer so a running analysis does not carry into the next test.
        AudioAnalyzer.getInstance().stop();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void microphoneToneBecomesLightColourEvents() throws Exception {
        // an A (440 Hz) played loud enough to pass the threshold
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The running sample index is kept across reads, so the sine stays continuous from one
            // buffer to the next.
            long t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) {
                    // As a worked example, sample t is 8000·sin(2π·440·t/44100), a 440 Hz wave at
                    // a 44.1 kHz rate with a peak of 8000, about a quarter of the 16-bit range.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 44100.0));
                }
                // Reports every requested sample as filled, so reads never come up short.
                return size;
            }
        });
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Permission is already granted and an activity is resumed, so startVoice can start at
        // once.
        host.context.onHostResume(Robolectric.buildActivity(AppCompatActivity.class).create().get());

        module.startVoice(args -> calls.add("started"), args -> calls.add("failed"));
        // The start callback fires synchronously, and the failure callback does not fire at all.
        assertEquals(List.of("started"), calls);
        module.getState(args -> assertEquals(true, args[0]));

        long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms for up to 10 s, and get(0) below fails if no event arrived.
        while (host.events("onAudioRgbChange").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        JavaOnlyMap rgb = (JavaOnlyMap) host.events("onAudioRgbChange").get(0).data;
        assertFalse(rgb.getBoolean("isLessThreshold"));
        // The 440 Hz tone is reported at index 9.
        assertEquals(9, rgb.getInt("index"));
        // one of the two colours of A
        assertTrue(rgb.getInt("R") == 57 || rgb.getInt("R") == 23);
        assertEquals(85, rgb.getInt("L"));

        module.stopVoice(args -> calls.add("stopped"), args -> calls.add("failed"));
        // After stopVoice the state reads false again.
        module.getState(args -> assertEquals(false, args[0]));
    }

    @Test
    public void withoutRecordPermissionItAsksAndStartsOnceGranted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        host.context.onHostResume(activity);

        module.startVoice(args -> calls.add("started"), args -> calls.add("failed"));
        // Without permission, startVoice fires neither callback and instead asks the current
        // activity for RECORD_AUDIO.
        assertTrue(calls.isEmpty());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Granting alone starts nothing yet. Running 60 ms of main-looper time is what leads to
        // the start callback.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("started"), calls);
    }

    @Test
    public void quietSoundIsBelowThreshold() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.context.onHostResume(Robolectric.buildActivity(AppCompatActivity.class).create().get());
        // The state in the assert below is produced against a threshold of 60, and getThreshold
        // reads that value back.
        module.musicThreshold(60f);
        module.getThreshold(args -> assertEquals(60f, args[0]));

        // No AudioRecord source is set in this test, unlike in the tone test.
        module.startVoice(args -> calls.add("started"), args -> calls.add("failed"));
        long end = System.currentTimeMillis() + 10_000;
        while (host.events("onAudioRgbChange").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        JavaOnlyMap rgb = (JavaOnlyMap) host.events("onAudioRgbChange").get(0).data;
        assertTrue(rgb.getBoolean("isLessThreshold"));
        // Below the threshold the event reports R as 0.
        assertEquals(0, rgb.getInt("R"));
    }
}
