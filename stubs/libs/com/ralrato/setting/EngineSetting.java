// Stand-in for the outside speech engine's settings (com.ralrato.setting.EngineSetting): log and
// engine options and the listener told about the engine's init.
package com.ralrato.setting;

import android.content.Context;

import com.ralrato.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;

    /**
     * No code here reads these three; only the init listener is read back, by
     * SkEgnManager.initEngine.
     */
    private boolean sdkLogEnabled;
    private int logLevel;
    private String engineType;
    private OnInitEngineListener onInitEngineListener;

    private EngineSetting() {}

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setSDKLogEnabled(boolean enabled) {
        sdkLogEnabled = enabled;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setEngineType(String type) {
        engineType = type;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        onInitEngineListener = listener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
