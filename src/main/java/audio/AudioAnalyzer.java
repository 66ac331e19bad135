/*
 * Captures 16-bit mono microphone audio at 44.1 kHz on one worker thread. Frame by frame, it
 * reports a loudness and, for loud frames, a pitch class. start opens the AudioRecord and spawns
 * the worker; stop clears running, waits up to a second for the worker, then stops and releases
 * the recorder. Each frame goes through decibels, the threshold check, frequency by
 * autocorrelation and noteIndex. The listener is called on the worker thread, not the main thread.
 */
package audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.log.Logger2;

/**
 * 音乐律动：从麦克风采集声音，按帧算出音量（dB）与音调（C、C#、…、B），交给监听者。
 * 音量低于阈值的帧，音调为 null。
 */
public class AudioAnalyzer {

    private static final String TAG = "AudioAnalyzer";
    private static final int SAMPLE_RATE = 44100;
    /**
     * 4096 samples at 44100 Hz is about 93 ms, so a steady sound yields roughly 10.8 callbacks a
     * second.
     */
    private static final int FRAME_SIZE = 4096;
    /** 可识别的音高范围（Hz） */
    private static final int MIN_FREQUENCY = 50;
    private static final int MAX_FREQUENCY = 2000;
    public static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    public interface AudioListener {
        /**
         * @param tone     音调名，音量低于阈值时为 null
         * @param index    音调在 NOTE_NAMES 中的位置，无音调时为 -1
         * @param decibels 本帧音量
         */
        void onAudioTone(String tone, int index, double decibels);
    }

    private static volatile AudioAnalyzer instance;

    private volatile boolean running;
    /**
     * Uses the same dB scale as decibels(). volatile so that a change from another thread reaches
     * the worker's next frame.
     */
    private volatile float threshold = 40f;
    private AudioRecord recorder;
    private Thread worker;

    private AudioAnalyzer() {
    }

    public static AudioAnalyzer getInstance() {
        if (instance == null) {
            synchronized (AudioAnalyzer.class) {
                if (instance == null) {
                    instance = new AudioAnalyzer();
                }
            }
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * 开始采集（需已有录音权限）。已在采集时不重复开始。
     */
    @SuppressLint("MissingPermission")
    public synchronized void start(Activity activity, AudioListener listener) {
        if (running) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer size is in bytes: 4096 samples of 16 bits are 8192 bytes, so the buffer holds
        // at least one full frame.
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_SIZE * 2));
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Logger2.error(TAG, "AudioRecord not initialized");
            recorder.release();
            recorder = null;
            return;
        }
        // running is set before the worker starts, so its loop's first check passes. The worker
        // reads the local record, not the field that stop clears.
        running = true;
        recorder.startRecording();
        final AudioRecord record = recorder;
        worker = new Thread(() -> analyze(record, listener), TAG);
        worker.start();
    }

    public synchronized void stop() {
        running = false;
        if (worker != null) {
            try {
                // The wait is capped at one second. A read returns after about one frame, so the
                // loop normally sees running false well within it.
                worker.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    private void analyze(AudioRecord record, AudioListener listener) {
        short[] frame = new short[FRAME_SIZE];
        while (running) {
            int read = record.read(frame, 0, FRAME_SIZE);
            if (read <= 0) {
                continue;
            }
            double decibels = decibels(frame, read);
            if (decibels < threshold) {
                listener.onAudioTone(null, -1, decibels);
                continue;
            }
            int note = noteIndex(frequency(frame, read));
            // A loud frame with no clear pitch still reaches the listener, with a null tone and
            // index -1.
            listener.onAudioTone(note < 0 ? null : NOTE_NAMES[note], note, decibels);
        }
    }

    /**
     * 音量：样本均方根的分贝值（0 为静音，满幅约 90 dB）
     */
    static double decibels(short[] frame, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) frame[i] * frame[i];
        }
        double rms = Math.sqrt(sum / length);
        // rms below 1 returns 0 instead of a negative or infinite log. Example: a steady amplitude
        // of 1000 gives rms 1000 and 60 dB; full scale 32767 gives about 90.3 dB.
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }

    /**
     * 基频（Hz）：归一化自相关最大处的周期；找不到时为 0
     */
    static double frequency(short[] frame, int length) {
        int minLag = SAMPLE_RATE / MAX_FREQUENCY;
        int maxLag = Math.min(SAMPLE_RATE / MIN_FREQUENCY, length / 2);
        // Two extra slots let the peak search compare the last lag with lag+1. With a full frame,
        // minLag is 44100/2000 = 22 and maxLag is min(882, 2048) = 882. A read shorter than 44
        // samples leaves no lag for the peak search, so 0 is returned.
        double[] scores = new double[maxLag + 2];
        double max = 0;
        for (int lag = minLag; lag <= maxLag + 1; lag++) {
            double sum = 0;
            double energy = 0;
            for (int i = 0; i + lag < length; i++) {
                sum += (double) frame[i] * frame[i + lag];
                energy += (double) frame[i + lag] * frame[i + lag];
            }
            // Each score is the lag's cross-product divided by the energy of the shifted samples,
            // so a frame that repeats exactly at a lag scores 1 there. A best score below 0.5
            // counts as no pitch.
            scores[lag] = energy == 0 ? 0 : sum / energy;
            max = Math.max(max, scores[lag]);
        }
        if (max < 0.5) {
            return 0;
        }
        // 取第一个接近最大值的峰，避免选到倍周期
        for (int lag = minLag + 1; lag <= maxLag; lag++) {
            if (scores[lag] >= 0.9 * max && scores[lag] >= scores[lag - 1] && scores[lag] >= scores[lag + 1]) {
                // Example: a 440 Hz tone has a period of about 100.2 samples, peaks at lag 100 and
                // returns 441.0 Hz. Steps are coarse at high pitch: lag 22 gives 2004.5 Hz and lag
                // 23 about 1917.4 Hz.
                return (double) SAMPLE_RATE / lag;
            }
        }
        return 0;
    }

    /**
     * 频率对应的音名位置（A4 = 440 Hz）；频率无效时为 -1
     */
    static int noteIndex(double frequency) {
        if (frequency <= 0) {
            return -1;
        }
        // Example: 441 Hz gives 69 + 12·log2(1.0023) ≈ 69.04, which rounds to 69, index 9, "A".
        // 261.6 Hz gives 60, index 0, "C". The double modulo keeps the index in 0–11 even for a
        // negative value.
        int midi = (int) Math.round(69 + 12 * Math.log(frequency / 440.0) / Math.log(2));
        return ((midi % 12) + 12) % 12;
    }
}
