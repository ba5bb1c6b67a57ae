package com.example.yougusdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the SDK screens' tests share: the server stand-in behind the app's server setting, a logged-in SDK user, waiting. */
public final class SdkScreens {

    private SdkScreens() {
    }

    /** Starts the server stand-in, points the server setting at it and sets the SDK up as the app does. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("readingapp.server", server.baseUrl());
        new PublicParameters(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void stopServer(StubServer server) {
        server.stop();
        System.clearProperty("readingapp.server");
    }

    /** The seed SDK user with this unionid, logged in as the SDK's login leaves it. */
    public static Map<String, Object> logIn(StubServer server, String unionid) {
        Map<String, Object> user = server.store.find("sdkUsers", "unionid", unionid);
        user.put("token", "token-" + unionid);
        SpUtils.save(SpUtils.TOKEN, "token-" + unionid);
        SpUtils.save(SpUtils.USER_ID, unionid);
        SpUtils.save(SpUtils.NICKNAME, String.valueOf(user.get("nickName")));
        return user;
    }

    /** Runs the main looper, its clock going on, until the condition holds (the server's answers arrive there). */
    public static void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("waited 15 s in vain", condition.getAsBoolean());
    }

    /** Lays a screen out as on a phone. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first view under root showing this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
