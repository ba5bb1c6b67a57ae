// Stand-in for the outside speech engine's init listener (com.ralrato.listener.OnInitEngineListener).
package com.ralrato.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed();
}
