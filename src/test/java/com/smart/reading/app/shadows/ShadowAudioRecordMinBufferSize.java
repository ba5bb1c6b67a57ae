package com.smart.reading.app.shadows;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to AudioRecord.getMinBufferSize under Robolectric: its own answer for 16-bit
 * audio counts one channel only, so for stereo it is no whole number of frames and the host's
 * AudioRecord refuses it. As on a phone, the minimum here is a whole number of frames (a quarter
 * of a second's worth); an unknown channel mask or encoding is a bad value. Registered in
 * robolectric.properties, it takes the place of Robolectric's own AudioRecord shadow, so it keeps
 * what the recorders use of that one: a read hands back the silence asked for.
 */
@Implements(AudioRecord.class)
public class ShadowAudioRecordMinBufferSize {

    @Implementation
    protected static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        int channels;
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_DEFAULT:
            case AudioFormat.CHANNEL_IN_MONO:
            case AudioFormat.CHANNEL_CONFIGURATION_MONO:
                channels = 1;
                break;
            case AudioFormat.CHANNEL_IN_STEREO:
            case AudioFormat.CHANNEL_CONFIGURATION_STEREO:
                channels = 2;
                break;
            default:
                return AudioRecord.ERROR_BAD_VALUE;
        }
        int bytesPerSample;
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bytesPerSample = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                bytesPerSample = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytesPerSample = 4;
                break;
            default:
                return AudioRecord.ERROR_BAD_VALUE;
        }
        return channels * bytesPerSample * (sampleRateInHz / 4);
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes,
            boolean isBlocking) {
        return sizeInBytes;
    }
}
