package com.smart.reading.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the start screens' tests share: the server stand-in, a logged-in pupil, waiting, typing. */
public final class StartScreens {

    private StartScreens() {
    }

    /** Starts the server stand-in and points the app at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        CommonUrlManager.COMMON_URL_BASE = server.baseUrl();
        return server;
    }

    /** Logs the seed pupil with this account in, as the login screen leaves it: its token kept. */
    public static Map<String, Object> logIn(StubServer server, String account) {
        Map<String, Object> pupil = server.store.find("pupils", "account", account);
        server.store.tokens.put("token-" + account, pupil);
        LoginManager.getInstance().saveToken("token-" + account);
        return pupil;
    }

    /**
     * Runs the main looper (where the server's answers arrive) until the condition holds; each turn
     * gives the reply thread a moment to post to the looper (a tight loop can keep it out).
     */
    public static void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Lays a list out as on a phone screen and taps the text shown in one of its rows. */
    public static void tapRow(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View shown = find(list, text);
        assertTrue("no row shows " + text, shown != null);
        // The tap lands on the text or, when it takes none, on the row around it.
        while (!shown.hasOnClickListeners() && shown.getParent() != list) {
            shown = (View) shown.getParent();
        }
        shown.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
