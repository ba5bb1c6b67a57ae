/*
 * Checks that the native image channel, bound to a bare FlutterView, answers Dart's getNativeImage
 * calls. A drawable name from the app's resources comes back as PNG bytes, and an unknown name
 * comes back as an empty string. Both calls go through one shared Result that records each reply
 * in arrival order. The main looper is idled once so that posted replies land before the
 * assertions read the list.
 */
package com.smart.reading.app.flutter.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterNativeImageChannelTest {

    @Test
    public void dartCallGetsADrawableAsPngAndAnUnknownNameAsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterView view = new FlutterView(app);
        // The channel is bound to this view, so the calls below must be dispatched through this
        // same view instance.
        FlutterNativeImageChannel.create(app, view);
        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object reply) {
                replies.add(reply);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error:" + errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        };

        String channel = "com.test.app/FlutterNativeImageChannel";
        view.dispatchMethodCall(channel, new MethodCall("getNativeImage",
                Collections.singletonMap("imageName", "abc_text_select_handle_middle_mtrl")), result);
        view.dispatchMethodCall(channel, new MethodCall("getNativeImage",
                Collections.singletonMap("imageName", "no_such_image")), result);
        // Replies may be posted to the main looper instead of delivered inline, so the looper is
        // drained before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two entries means each call was answered once; index 0 is taken as the
        // drawable's reply because it was dispatched first.
        assertEquals(2, replies.size());
        byte[] png = (byte[]) replies.get(0);
        byte[] signature = new byte[8];
        System.arraycopy(png, 0, signature, 0, 8);
        // The first eight bytes must equal the standard PNG file signature; the rest of the image
        // is not inspected.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, signature);
        // An unknown name must get a successful empty-string reply, because an error or
        // notImplemented would have been recorded as a prefixed string.
        assertEquals("", replies.get(1));
    }
}
