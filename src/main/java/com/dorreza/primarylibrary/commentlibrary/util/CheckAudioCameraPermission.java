/*
 * Checks whether the microphone and camera can actually be used by briefly taking hold of them. A
 * recording that never reaches the recording state, or a camera that cannot be opened and
 * configured, counts as having no permission. Both checks release the hardware before returning.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CheckAudioCameraPermission {
    /**
     * Public, changeable settings that isHasPermission reads on every call: microphone source,
     * 44100 Hz, stereo, 16-bit PCM.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes;

    public static boolean isHasPermission(Context mContext) {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);

        //开始录制音频
        try{
            // A refused start may throw or may simply leave the state unchanged. The exception is
            // swallowed so that the state check below makes the decision.
            audioRecord.startRecording();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // 请在后台打开录音权限
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }


    //判断相机权限
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Throws if the camera is busy or access is denied, and returns null on a device
            // without a back camera, which makes getParameters throw. Both cases land in the catch
            // and yield false.
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }
}
