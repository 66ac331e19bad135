/*
 * Starts QuecAudioCaptureService under Robolectric and checks that it enters the foreground with a
 * non-clearable notification on channel 10001 under id 100. It also checks that the service plays
 * a looping clip through MediaPlayer, and that destroy removes the notification and releases the
 * player. Both ShadowMediaPlayer hooks are installed before the service is built. The media info
 * provider lets the bundled clip be prepared, and the create listener hands the test the player
 * the service makes.
 */
package com.galrenex.sdk.audio.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuecAudioCaptureServiceTest {

    @Test
    public void startPlaysTheSilentClipInTheForegroundAndStopReleasesIt() throws Exception {
        // the host's media decoder: the bundled clip is one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Filled by the create listener, so players.get(0) is the first MediaPlayer the service
        // constructed.
        List<MediaPlayer> players = new ArrayList<>();
        // Must be set before startCommand, or the service's player is never captured and
        // players.get(0) fails.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, QuecAudioCaptureService.class);

        ServiceController<QuecAudioCaptureService> service =
                Robolectric.buildService(QuecAudioCaptureService.class, start).create().startCommand(0, 1);

        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("10001", shown.getChannelId());
        assertEquals("音乐律动", shadowOf(shown).getContentTitle());
        assertTrue((shown.flags & Notification.FLAG_NO_CLEAR) != 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is also posted under id 100 through NotificationManager, so it can be
        // looked up there as well as through the foreground record.
        assertNotNull(shadowOf(notifications).getNotification(100));

        // the clip plays on its own thread, looping
        MediaPlayer player = players.get(0);
        // The player starts on another thread, so isPlaying is polled in 10 ms steps for up to
        // five seconds instead of being checked at once.
        long end = System.currentTimeMillis() + 5_000;
        while (!player.isPlaying() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        service.destroy();
        assertNull(shadowOf(notifications).getNotification(100));
        // END is the state reached only after release(), so destroy frees the player rather than
        // just stopping it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
