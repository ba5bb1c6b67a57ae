package com.smart.reading.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.smart.reading.app.ui.activity.GuideActivity;
import com.smart.reading.app.ui.activity.LoginActivity;
import com.smart.reading.app.ui.activity.MainTabActivity;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a fresh start, as a user: splash routes to login, a seed pupil's login reaches the tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static StartHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = StartHost.start();
    }

    /** The login manager is a singleton that outlives this test: its saved login goes with it. */
    @AfterClass
    public static void stopHost() {
        LoginManager.getInstance().clearAccount();
        LoginManager.getInstance().saveToken("");
        host.stop();
    }

    @Test
    public void splashRoutesToLoginAndASeedPupilReachesTheMainTabs() {
        AppStart.Screen screen = new AppStart.Screen(new PrintStream(OutputStream.nullOutputStream()));
        screen.launch(StartHost.launcher());
        // A first start shows the guide over the login screen, and the privacy agreement.
        assertEquals(GuideActivity.class, screen.current().getClass());
        screen.act("tap id_btn_ok");
        screen.act("back");
        assertEquals(LoginActivity.class, screen.current().getClass());

        screen.act("type et_username 20240001");
        screen.act("type et_pwd reading1");
        screen.act("tap check_agreement");
        screen.act("tap btn_login");

        assertEquals(MainTabActivity.class, screen.current().getClass());
        assertTrue(screen.texts().contains("李小明"));
    }
}
