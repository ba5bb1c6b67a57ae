package com.dorreza.primarylibrary.commentlibrary.util.update;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;
import com.dorreza.primarylibrary.commentlibrary.ui.AllFileListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

/** The app update: the version the server names, the offer on the next screen, the download, the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private static final byte[] APK = "PK\u0003\u0004 reading 2.0".getBytes();
    private StubServer server;
    private Map<String, Object> version;

    @Before
    public void newVersion() throws Exception {
        // The app inits the update manager once per process; each test has an application of its own.
        Field instance = UpdateManager.class.getDeclaredField("ANY_VERSION");
        instance.setAccessible(true);
        instance.set(null, null);
        UpdateManager.init(RuntimeEnvironment.getApplication());
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        server.file("/files/reading-2.0.apk", APK);
        version = server.store.settings("version");
        version.put("externalVersion", "2.0");
        version.put("lowestVersion", 0);
        version.put("internalVersion", 5);
        version.put("updateReason", "新增阅读作业");
        version.put("downloadUrl", "/files/reading-2.0.apk");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateManager.getInstance().check();
        until(() -> !SharePrefUtil.getString(app, "KEY_APP_UPDATE_INFO", "").isEmpty());

        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("新增阅读作业", showing(offer.getWindow().getDecorView(), "新增阅读作业"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showing(offer.getWindow().getDecorView(), "马上升级").performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateApkService.class.getName(), download.getComponent().getClassName());
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class, download).create().get();
        service.onStart(download, 1);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(APK, Files.readAllBytes(Paths.get(FileUtil.getFilePath(version.get("downloadUrl").toString()))));
    }

    @Test
    public void aVersionBelowTheLowestMustBeTakenAndAsksForStorageFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        version.put("lowestVersion", 5);
        UpdateManager.getInstance().check();
        until(() -> !SharePrefUtil.getString(app, "KEY_APP_UPDATE_INFO", "").isEmpty());

        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNull("no later", showing(offer.getWindow().getDecorView(), "稍后"));
        assertFalse(shadowOf(offer).isCancelable());
        showing(offer.getWindow().getDecorView(), "立刻升级").performClick();

        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertNull("nothing downloaded without storage", shadowOf(app).getNextStartedService());
    }

    @Test
    public void anOfferTheUserAskedForIsNotShownTwice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AllFileListActivity> screen = Robolectric.buildActivity(AllFileListActivity.class).setup();
        UpdateManager.getInstance().checkByUserAction(screen.get());
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog asked = ShadowDialog.getLatestDialog();
        UpdateManager.getInstance().check();
        until(() -> !SharePrefUtil.getString(app, "KEY_APP_UPDATE_INFO", "").isEmpty());

        screen.pause().resume();
        assertTrue(asked.isShowing());
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void askingWhenUpToDateSaysSo() throws Exception {
        version.put("internalVersion", 0);
        version.put("lowestVersion", 0);
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        UpdateManager.getInstance().checkByUserAction(screen);
        until(() -> "当前应用已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
