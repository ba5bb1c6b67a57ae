// Stand-in for the Flutter engine's io.flutter.app.FlutterActivity (the engine is not rebuilt here):
// a plain Activity, the base class the app's channel classes extend.
package io.flutter.app;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
