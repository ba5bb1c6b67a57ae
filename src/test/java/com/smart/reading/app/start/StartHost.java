package com.smart.reading.app.start;

import android.app.Activity;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.smart.reading.app.ui.activity.SplashActivity;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The host's part of the start, shared by the start and the tests: the server stand-in on
 * 127.0.0.1, the app's server setting pointed at it, and the launcher activity of the manifest.
 */
public final class StartHost {

    private final StubServer server;

    private StartHost(StubServer server) {
        this.server = server;
    }

    /** Starts the server stand-in on a free port and points the app's server setting at it. */
    public static StartHost start() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty(CommonUrlManager.SERVER_PROPERTY, server.baseUrl());
        CommonUrlManager.COMMON_URL_BASE = server.baseUrl();
        return new StartHost(server);
    }

    public static Class<? extends Activity> launcher() {
        return SplashActivity.class;
    }

    public StubServer server() {
        return server;
    }

    /** Stops the server and takes the setting back, so that later tests in this JVM start clean. */
    public void stop() {
        server.stop();
        System.clearProperty(CommonUrlManager.SERVER_PROPERTY);
    }
}
