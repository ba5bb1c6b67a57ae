// Stand-in for the Flutter engine's io.flutter.view.FlutterMain: there is no Dart runtime to load
// here, so start-up has nothing to do.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
    }
}
