/*
 * Builds the phone-lookup page under the library's application and sends two calls straight to the
 * FlutterView in its flutter_container. getVersion must answer "V" followed by the app version,
 * and an unknown method must answer notImplemented. Replies go through one shared Result into a
 * list in arrival order. No server is started here, and the main looper is idled once before the
 * list is compared.
 */
package com.smart.reading.app.newapi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.smart.reading.app.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// The library's application hosts this page.
@Config(application = FFApplication.class)
public class FindphoneActivityTest {

    @Test
    public void pageHostsAFlutterViewWhoseChannelAnswersDartCalls() {
        FindphoneActivity activity = Robolectric.buildActivity(FindphoneActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.flutter_container);
        // Assumes the page put its FlutterView first in the container; the cast throws otherwise.
        FlutterView view = (FlutterView) container.getChildAt(0);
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

        view.dispatchMethodCall("com.smart.reading.app/FindphoneActivity", new MethodCall("getVersion", null), result);
        view.dispatchMethodCall("com.smart.reading.app/FindphoneActivity", new MethodCall("openMap", null), result);
        // Replies that the page posts to the main looper are delivered here.
        shadowOf(Looper.getMainLooper()).idle();

        // Compared as a whole list, so order, count and each value must match. The expected
        // version comes from AppUtil.getVersion on the same activity, so the test does not depend
        // on the version number.
        assertEquals(Arrays.asList("V" + AppUtil.getVersion(activity), "notImplemented"), replies);
    }
}
