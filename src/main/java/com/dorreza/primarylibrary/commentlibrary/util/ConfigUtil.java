/*
 * Keeps the app's server configuration in a lazily created singleton, cached in memory and as Gson
 * JSON in shared preferences under KEY_CONFIG. init sends the config request, and a successful
 * response is stored in both places through setConfigResponseVo. Reads go through
 * getConfigResponseVo, which falls back to the stored JSON. The duration getters turn configured
 * seconds into milliseconds and default to 15 seconds when there is no config or no value.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.google.gson.Gson;

public class ConfigUtil {
    private static ConfigUtil instance;
    /**
     * Static, but assigned by the constructor, using the application context that getInstance
     * supplies.
     */
    static Context mContext;
    String KEY_CONFIG = "KEY_CONFIG";
    private Gson mGson;
    private ConfigResponseVo configResponseVo;

    private ConfigUtil(Context mContext) {
        this.mContext = mContext;
        mGson = new Gson();
    }
    public void init() {
        loadConfig();
    }

    /**
     * Double-checked locking creates a single instance. FFApplication.instance must already be
     * set, and its application context is used so that no activity is held.
     */
    public static ConfigUtil getInstance() {
        if (instance == null) {
            synchronized (ConfigUtil.class) {
                if (instance == null) {
                    instance = new ConfigUtil(FFApplication.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ConfigResponseVo getConfigResponseVo() {
        // Only a read that finds the memory cache empty touches preferences; after that the
        // in-memory object is returned until setConfigResponseVo replaces it. Returns null when
        // nothing has been stored yet.
        if(configResponseVo == null) {
            String configJson = SharePrefUtil.getString(mContext, KEY_CONFIG, "");
            if (!TextUtils.isEmpty(configJson)) {
                this.configResponseVo = mGson.fromJson(configJson, ConfigResponseVo.class);
            }
        }

        return this.configResponseVo;
    }

    public void setConfigResponseVo(ConfigResponseVo configResponseVo) {
        this.configResponseVo = configResponseVo;
        // Writes through to preferences so the config survives restarts and is available before
        // the next request completes.
        SharePrefUtil.saveString(mContext, KEY_CONFIG, mGson.toJson(configResponseVo));
    }

    /**
     * 获取跳转状态
     */
    public int getJumpStatus() {
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.getJumpStatus() != null){
                return configResponseVo.getJumpStatus();
            }
        }

        // -1 means no config is loaded or it has no jump status.
        return -1;
    }


    // **********课题研究start***********

    /**
     * 获取录音时长
     */
    public int getRecordingTime() {
        // For example, a recordingTime of 60 returns 60000 ms and a missing value returns 15000.
        // The multiplication is done in int, so values above 2147483 seconds wrap.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.recordingTime != null){
                int recordingTime = configResponseVo.recordingTime;
                return recordingTime * 1000;
            }
        }

        return defult;
    }

    /**
     * 获取视频时长
     */
    public int getVideoTime() {
        // Same seconds-to-milliseconds rule and 15000 default, reading videoTime.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.videoTime != null){
                int videoTime = configResponseVo.videoTime;
                return videoTime * 1000;
            }
        }

        return defult;
    }

    /**
     * 获取录音时长
     */
    public int getRecordingTimeSubject() {
        // Same rule, reading recordingTimeSubject.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.recordingTimeSubject != null){
                int recordingTimeSubject = configResponseVo.recordingTimeSubject;
                return recordingTimeSubject * 1000;
            }
        }

        return defult;
    }

    /**
     * 获取视频时长
     */
    public int getVideoTimeSubject() {
        // Same rule, reading videoTimeSubject.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.videoTimeSubject != null){
                int videoTimeSubject = configResponseVo.videoTimeSubject;
                return videoTimeSubject * 1000;
            }
        }

        return defult;
    }

    // **********课题研究end***********



    // **********学习光荣榜start***********
    /**
     * 获取录音时长
     */
    public int getRecordingTimePostings() {
        // Same rule, reading recordingTimePostings.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.recordingTimePostings != null){
                int recordingTime = configResponseVo.recordingTimePostings;
                return recordingTime * 1000;
            }
        }

        return defult;
    }

    /**
     * 获取视频时长
     */
    public int getVideoTimePostings() {
        // Same rule, reading videoTimePostings.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.videoTimePostings != null){
                int videoTime = configResponseVo.videoTimePostings;
                return videoTime * 1000;
            }
        }

        return defult;
    }
    // **********学习光荣榜end***********


    // **********主题作文start***********
    /**
     * 获取录音时长
     */
    public int getRecordingTimeEassy() {
        // Same rule, reading recordingTimeEassy.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.recordingTimeEassy != null){
                int recordingTime = configResponseVo.recordingTimeEassy;
                return recordingTime * 1000;
            }
        }

        return defult;
    }

    /**
     * 获取视频时长
     */
    public int getVideoTimeEassy() {
        // Same rule, reading videoTimeEassy.
        int defult = 15*1000;
        ConfigResponseVo configResponseVo = getConfigResponseVo();
        if(configResponseVo != null){
            if( configResponseVo.videoTimeEassy != null){
                int videoTime = configResponseVo.videoTimeEassy;
                return videoTime * 1000;
            }
        }

        return defult;
    }

    // **********主题作文end***********

    /**
     * 请求配置信息
     */
    private void loadConfig() {
        CommonAppModel.config(new BaseReq(),new HttpResultListener<ConfigResponseVo>() {
            @Override
            public void onSuccess(ConfigResponseVo respVo) {
                // Only a response flagged as successful is saved. Failures are ignored, so any
                // earlier stored config stays in use.
                if (respVo.isSuccess()) {
                    // 保存app的config信息
                    ConfigUtil.this.setConfigResponseVo(respVo);
                }

            }

            @Override
            public void onFailed(Exception ex, String message) {

            }
        });
    }

    /**
     * 请求配置信息
     */
    public void loadConfig(HttpResultListener<ConfigResponseVo> listener) {
        // Passes the response straight to the caller's listener without caching it; call
        // setConfigResponseVo to keep it.
        CommonAppModel.config(new BaseReq(), listener);
    }

}
