/*
 * Runs a foreground service that posts a persistent notification and plays a silent raw audio clip
 * in short bursts. Android calls onCreate first, which builds a looping player. Each
 * onStartCommand then posts the notification under id 100 and starts a new thread that plays for
 * three seconds and pauses. onDestroy removes that notification and releases the player. The
 * player field is shared between the main thread and these worker threads, and releasePlayer and
 * the pause step both lock on the service instance.
 */
package com.galrenex.sdk.audio.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class QuecAudioCaptureService extends Service {
    /**
     * Wraps playThenPause so the three-second sleep runs off the main thread; as an inner class it
     * reads the service's player field directly.
     */
    class PlaybackTask implements Runnable {
        @Override
        public void run() {
            playThenPause();
        }
    }

    /**
     * Created in onCreate and set to null by releasePlayer; playThenPause builds a new one if it
     * finds null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned only on API 26 and above in onStartCommand, so on older devices it stays null and
     * cancelNotification does nothing.
     */
    private NotificationManager notificationManager;

    private void cancelNotification() {
        if (notificationManager != null) {
            Log.d("QuecAudioCaptureService", "停止服务，销毁通知：");
            // Id 100 matches the one passed to startForeground, so this removes the service's own
            // notification.
            notificationManager.cancel(100);
        }
    }

    /**
     * Synchronized on the service so it cannot interleave with the pause block in playThenPause,
     * which locks on the same object.
     */
    private synchronized void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            Log.d("QuecAudioCaptureService", "音乐停止播放,播放对象为：" + mediaPlayer.hashCode());
            Log.d("QuecAudioCaptureService", "音乐播放器是否在循环：" + mediaPlayer.isLooping());
            Log.d("QuecAudioCaptureService", "音乐播放器是否还在播放：" + mediaPlayer.isPlaying());
            mediaPlayer.release();
            Log.d("QuecAudioCaptureService", "播放对象销毁,播放对象为：" + mediaPlayer.hashCode());
            // Clearing the field makes a second call a no-op and makes a pending pause step skip.
            mediaPlayer = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        // Looping keeps playback from stopping at the clip's end during the play window.
        mediaPlayer.setLooping(true);
        Log.d("QuecAudioCaptureService", "onCreate（） 创建播放对象：" + mediaPlayer.hashCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotification();
        releasePlayer();
    }

    /**
     * 静音播放：播放3秒后就将播放器进行暂停
     */
    private void playThenPause() {
        if (mediaPlayer == null) {
            // Reached only after releasePlayer has run; unlike the onCreate player, this one is
            // not set to loop.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
            Log.d("QuecAudioCaptureService", "音乐启动播放,播放对象为： " + mediaPlayer.hashCode());
            mediaPlayer.start();
        } else {
            //播放音频
            mediaPlayer.start();
            Log.d("QuecAudioCaptureService", "音乐启动播放,播放对象为： " + mediaPlayer.hashCode());
        }
        //音频播放时长
        int audioDuration = 3000;
        // Blocks the worker thread for 3000 ms; if interrupted, the trace is printed and the pause
        // happens at once.
        try {
            //阻塞等待3秒钟，3秒之后暂停播放
            Thread.sleep(audioDuration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 3秒播放完之后暂停播放
        synchronized (this) {
            // Checked under the same lock as releasePlayer, so a player released by onDestroy
            // during the sleep is skipped.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                Log.d("QuecAudioCaptureService", "音乐启动播放,播放对象为： " + mediaPlayer.hashCode());
                //音频暂停播放时，查看当前播放时长
                Log.d("QuecAudioCaptureService", "音乐暂停，播放进度：" + mediaPlayer.getCurrentPosition());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        String ChannelID = "10001";
        String ChannelName = "音乐律动";

        // Any exception while posting the notification is only printed, and playback below still
        // starts.
        try {
            // Notification channels exist from API 26, so the channel is registered only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(ChannelID, ChannelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            PendingIntent pendingIntent;
            // A restarted sticky service may receive a null intent; an empty Intent is used so the
            // PendingIntent can still be built.
            if (intent == null) {
                intent = new Intent();
            }

            // Request code 123; API 31 and above get FLAG_IMMUTABLE, older versions FLAG_ONE_SHOT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            Notification notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(this, ChannelID)
                        .setContentTitle("音乐律动")
                        .setContentText("音乐律动,为您提供优质的律动服务")
                        .setContentIntent(pendingIntent).build();
            } else {
                notification = new Notification.Builder(this)
                        .setContentTitle("音乐律动")
                        .setContentText("音乐律动,为您提供优质的律动服务")
                        .setContentIntent(pendingIntent).build();
            }

            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // Uses id 100, the same id cancelNotification later removes.
            startForeground(100, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建子线程，播放静音音频
        Thread backPlayAudio = new Thread(new PlaybackTask());
        // Each start command spawns a new thread, so repeated starts can overlap play windows on
        // the shared player.
        backPlayAudio.start();
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

}
