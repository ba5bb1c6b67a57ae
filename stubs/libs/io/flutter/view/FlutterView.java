// Stand-in for the Flutter engine's io.flutter.view.FlutterView: no Dart code runs and nothing is
// rendered. It holds the method-call handlers of its channels and delivers the Dart side's method
// calls to them on the main thread; its first frame counts as drawn once it is attached to a window.
package io.flutter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterView extends View {
    public interface FirstFrameListener {
        void onFirstFrame();
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<FirstFrameListener> firstFrameListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FlutterView(Context context) {
        super(context);
    }

    public void addFirstFrameListener(FirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(() -> {
            for (FirstFrameListener listener : new ArrayList<>(firstFrameListeners)) {
                listener.onFirstFrame();
            }
        });
    }

    /** Registers (or, with null, removes) the handler of the named channel. */
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A method call from the Dart side on the named channel. It reaches the channel's handler on the
     * main thread; a channel without a handler answers notImplemented, as a missing plugin does.
     */
    public void dispatchMethodCall(String channel, MethodCall call, MethodChannel.Result result) {
        mainHandler.post(() -> {
            MethodChannel.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                result.notImplemented();
            } else {
                handler.onMethodCall(call, result);
            }
        });
    }

    public void destroy() {
        handlers.clear();
        firstFrameListeners.clear();
    }
}
