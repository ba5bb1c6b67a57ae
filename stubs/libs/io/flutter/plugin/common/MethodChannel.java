// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel: a named channel on a
// FlutterView whose handler answers the Dart side's method calls through a Result.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final FlutterView view;
    private final String name;

    public MethodChannel(FlutterView view, String name) {
        this.view = view;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        view.setMessageHandler(name, handler);
    }
}
