// Stand-in for RecordManager's com.zlw.main.recorderlib.recorder.RecordConfig, which no registry
// serves: how to record (file format, sample rate, sample encoding, mono) and where to put files.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {

    public enum RecordFormat {
        WAV(".wav");

        final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }
    }

    public RecordFormat format = RecordFormat.WAV;
    int sampleRate = 16000;
    int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    public String recordDir;

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    /** AudioFormat.ENCODING_PCM_16BIT or ENCODING_PCM_8BIT. */
    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    int bitsPerSample() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
