/*
 * Tests for binding a library card to a child. QRAddCardActivity is opened with extra id 2.
 * Instead of using a camera, each test passes a decoded zxing Result straight to the screen's
 * SimpleScannerFragment. The outcome is then checked in the stub server's cards table and on
 * screen: a free card binds and closes the screen, a taken card shows a toast and keeps the
 * scanner, and an empty scan is refused locally.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Adding a library card: the card's QR code is scanned and the free card is bound to the child. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class QRAddCardActivityTest {

    private StubServer server;
    private QRAddCardActivity screen;
    private SimpleScannerFragment scanner;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRAddCardActivity.class).putExtra("id", 2L);
        screen = Robolectric.buildActivity(QRAddCardActivity.class, intent).setup().get();
        // Found through its layout id after setup, so handleResult can be called directly.
        scanner = (SimpleScannerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aScannedFreeCardIsBoundToTheChild() {
        scanner.handleResult(new Result("CARD-100235-9B21", null, null, BarcodeFormat.QR_CODE));
        // The screen finishing marks a successful bind; card 2 then carries student 2.
        until(screen::isFinishing);

        assertEquals(2L, ((Number) server.store.find("cards", "id", 2).get("studentId")).longValue());
    }

    @Test
    public void aCardTakenAlreadyIsNotBoundAndTheScannerStays() {
        scanner.handleResult(new Result("CARD-100234-7F3A", null, null, BarcodeFormat.QR_CODE));
        // The refusal comes only after the server replies, so the test waits for any toast before
        // reading it.
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("借书码无效或已被使用", ShadowToast.getTextOfLatestToast());
        // The taken card keeps its owner, student 1.
        assertEquals(1L, ((Number) server.store.find("cards", "id", 1).get("studentId")).longValue());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aScanWithoutTextIsRefusedWithoutACall() {
        // There is no wait here: the empty text is refused at once, and card 2's studentId stays
        // null, showing no bind was made.
        scanner.handleResult(new Result("", null, null, BarcodeFormat.QR_CODE));

        assertEquals("未能从二维码读取卡号", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("cards", "id", 2).get("studentId"));
    }
}
