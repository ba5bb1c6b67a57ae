// Stand-in for the Flutter engine's io.flutter.facade.Flutter: creates the view that hosts a Flutter
// page, which the page's channels register their handlers on (no Dart code runs, so the route is unused).
package io.flutter.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public final class Flutter {
    private Flutter() {}

    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        return new FlutterView(activity);
    }
}
