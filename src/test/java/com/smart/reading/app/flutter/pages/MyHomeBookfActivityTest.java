/*
 * Opens the home bookshelf page with a title extra and sends two calls on its data channel to the
 * hosted FlutterView. getTitle must answer with the extra's value. goScanPage must give no answer
 * but start the scanner with the my-home scan type. Replies are collected in order through one
 * shared Result, and the main looper is idled once before the checks.
 */
package com.smart.reading.app.flutter.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.smart.reading.app.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// The library's application hosts this page.
@Config(application = FFApplication.class)
public class MyHomeBookfActivityTest {

    @Test
    public void dataChannelAnswersTheTitleAndOpensTheScanner() {
        // The KEY_TITLE value is what getTitle is expected to return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomeBookfActivity.class)
                .putExtra(MyHomeBookfActivity.KEY_TITLE, "My shelf");
        MyHomeBookfActivity page = Robolectric.buildActivity(MyHomeBookfActivity.class, intent).setup().get();
        FlutterView view = (FlutterView) ((FrameLayout) page.findViewById(R.id.flutter_container)).getChildAt(0);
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

        String channel = "com.smart.reading.app/FlutterNativeDataChannel";
        view.dispatchMethodCall(channel, new MethodCall("getTitle", null), result);
        // goScanPage takes no arguments, so a null argument map is passed.
        view.dispatchMethodCall(channel, new MethodCall("goScanPage", null), result);
        shadowOf(Looper.getMainLooper()).idle();

        // One reply only: goScanPage is expected to start an activity without calling the Result,
        // so a second entry would mean it answered as well.
        assertEquals(1, replies.size());
        assertEquals("My shelf", replies.get(0));
        // Read from the application's shadow; if nothing was started, scan is null and the next
        // line throws.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookScanActivity.class.getName(), scan.getComponent().getClassName());
        // SCAN_TYPE must carry AC_MYHOME_SCAN; -1 is the fallback when the extra is absent, and it
        // fails the comparison.
        assertEquals(BookScanActivity.AC_MYHOME_SCAN, scan.getIntExtra(BookScanActivity.SCAN_TYPE, -1));
    }
}
