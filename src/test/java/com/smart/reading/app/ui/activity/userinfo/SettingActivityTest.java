/*
 * Drives the settings screen against a local stub server in two flows: a version check that ends
 * in a downloaded APK, and a logout. A fresh server starts before each test and stops after it, so
 * server state such as issued tokens never carries from one test to the next. Each test logs in
 * first, builds the screen with Robolectric, taps a button by id and then polls with until,
 * because the network replies arrive asynchronously.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/** The settings: checking for a newer version and downloading it; logging out (the server forgets the token, the app its password, and shows login). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set in startServer and stopped in stopServer; tests read its store to check what the app
     * sent.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndDownloadsItsApk() throws Exception {
        // Logging in first gives the screen a session token to send with its requests.
        StartScreens.logIn(server, "20240001");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(screen, R.id.versionCheckBtnId);
        // The dialog is created only once the server's version reply arrives, so the test waits
        // for it before looking for the upgrade button.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Screens.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上升级").performClick();

        Application app = RuntimeEnvironment.getApplication();
        // The upgrade button starts a service rather than downloading itself; Robolectric records
        // started services without running them, so the test takes that intent.
        Intent download = shadowOf(app).getNextStartedService();
        // The service is built and its onStart called by hand with start id 1, which begins the
        // download.
        Robolectric.buildService(UpdateApkService.class, download).create().get().onStart(download, 1);
        // The next started activity is taken as the sign that the download has ended.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // FileUtil derives the saved file's path from the url extra, so the same url finds the
        // file the service wrote.
        byte[] apk = Files.readAllBytes(Paths.get(FileUtil.getFilePath(download.getStringExtra("url"))));
        assertEquals("stand-in APK 1.1", new String(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void loggingOutEndsTheSessionAndKeepsOnlyTheAccount() {
        StartScreens.logIn(server, "20240001");
        // AccountModel is an inner class, so it is created through the LoginManager instance.
        LoginManager.AccountModel account = LoginManager.getInstance().new AccountModel();
        account.account = "20240001";
        account.password = "reading1";
        // A saved password is needed so the test can see that logging out clears it.
        LoginManager.getInstance().saveAccount(account);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(screen, R.id.btn_exit_login);
        // The screen finishes only after the logout round trip, so finishing marks the end of the
        // flow.
        until(screen::isFinishing);

        // The stub store keys an issued token by its own text, so a missing key means the server
        // dropped the session.
        assertFalse(server.store.tokens.containsKey("token-20240001"));
        assertEquals("", LoginManager.getInstance().getToken());
        assertEquals("20240001", LoginManager.getInstance().getAccount().account);
        // The account name survives logout while the password is blanked to the empty string.
        assertEquals("", LoginManager.getInstance().getAccount().password);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
