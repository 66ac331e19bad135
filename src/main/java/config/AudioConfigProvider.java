/*
 * Hands out one shared, mutable settings object. Its fields are public, so a change made through
 * getConfig is seen by every later caller.
 */
package config;

import android.media.AudioFormat;

/**
 * Settings of the panel voice recording (AudioRecorder): raw 16-bit mono PCM at 16 kHz, written to
 * one file that each recording replaces.
 */
public final class AudioConfigProvider {

    public static final class AudioConfig {
        public int sampleRate = 16000;
        public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        public String fileName = "record.pcm";
    }

    /**
     * Created once, when the class loads.
     */
    private static final AudioConfig CONFIG = new AudioConfig();

    private AudioConfigProvider() {
    }

    public static AudioConfig getConfig() {
        return CONFIG;
    }
}
