/*
 * Records microphone audio into a file under the app's external cache "audio" directory.
 * initRecorder reads the sample rate, channel config, format and file name from
 * AudioConfigProvider, sizes the buffer with getMinBufferSize and builds an AudioRecord.
 * startRecording then starts capture and a background thread running writeToFile, which copies
 * reads into the file while the volatile recording flag is set. stopRecording clears the flag and
 * releases the recorder, so initRecorder must run again before the next start.
 */
package app.audio;

import config.AudioConfigProvider;
import app.log.Logger2;

import android.Manifest;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.RequiresPermission;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    public final String tag = this.getClass().getSimpleName();
    private AudioRecord recorder;
    public String fileName;
    private volatile boolean recording = false;
    /**
     * Static, so these values are shared by every instance and overwritten by each initRecorder
     * call.
     */
    private static int sampleRate;
    private static int channelConfig;
    private static int audioFormat;
    private static int bufferSize;
    private String filePath;

    // Copies recorded audio into filePath until recording stops
    private void writeToFile() {
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates an existing file, so each start overwrites the previous
            // recording at the same path.
            fos = new FileOutputStream(filePath);
            byte[] buffer = new byte[bufferSize];
            // stopRecording sets the field to null, so the loop keeps its own reference.
            AudioRecord record = recorder;
            while (recording) {
                int bytesRead = record.read(buffer, 0, bufferSize);
                // AudioRecord.read returns negative error codes or zero when nothing was read;
                // only positive counts reach the file.
                if (bytesRead > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file the last initRecorder chose; null before the first one.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * The guard makes a repeated stop a no-op; clearing the flag first lets the writer loop end,
     * and nulling the recorder makes startRecording do nothing until initRecorder runs again.
     */
    public synchronized void stopRecording() {
        if (recorder != null && recording) {
            Logger2.error(tag, "audio recorder stopRecording  ---");
            recording = false;
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    public synchronized void startRecording() {
        if (recorder != null && !recording) {
            Logger2.error(tag, "audio recorder startRecording  ---");
            // Set before the thread starts so writeToFile's loop sees true on its first check.
            recording = true;
            recorder.startRecording();
            new Thread(this::writeToFile).start();
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public synchronized void initRecorder(ReactApplicationContext context) {
        // Returning while recording keeps the live recorder, buffer size and file path from being
        // replaced underneath the writer thread.
        if (recording)
            return;
        Logger2.error(tag, "audio recorder initRecorder  ---");
        sampleRate = AudioConfigProvider.getConfig().sampleRate;
        channelConfig = AudioConfigProvider.getConfig().channelConfig;
        audioFormat = AudioConfigProvider.getConfig().audioFormat;
        fileName = AudioConfigProvider.getConfig().fileName;
        // The minimum size serves both as the AudioRecord buffer and as the chunk size of each
        // read in writeToFile.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        String path = context.getExternalCacheDir().getAbsolutePath() + File.separator + "audio";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        filePath = file.getAbsolutePath();
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
    }
}
