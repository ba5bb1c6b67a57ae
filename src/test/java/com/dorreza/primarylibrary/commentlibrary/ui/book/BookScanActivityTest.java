/*
 * Feeds generated QR frames to the scan screen's camera view and follows what the screen does with
 * the decoded text. In home-books mode a valid code makes the screen start the home-book search
 * and finish. The test then builds that search screen from the captured intent, adds the found
 * book, and waits for its button to show it as added. A code with a wrong check digit must raise
 * the rule toast and start nothing. scanCode builds each frame from the text and delivers it the
 * way a camera preview would.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import stubserver.StubServer;

/** Scanning a book's code to find it among the home books and adding it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookScanActivityTest {
    /**
     * Width and height in pixels of both the preview and the generated code; the frame size is
     * derived from it.
     */
    private static final int SIZE = 240;

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aScannedBookIsFoundAndAddedToTheHomeBooks() throws Exception {
        // The refusal test below starts the screen with no intent extras at all.
        Intent intent = new Intent(FFApplication.instance, BookScanActivity.class)
                .putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_MYHOME_SCAN);
        BookScanActivity scan = Robolectric.buildActivity(BookScanActivity.class, intent).setup().get();
        scanCode(scan, "9787020000043");
        // The screen finishes once it has handed the code on, so after this wait the next intent
        // is already recorded.
        until(scan::isFinishing);
        Intent found = shadowOf(scan).getNextStartedActivity();
        assertEquals(AcBookSearchActivity3.class.getName(), found.getComponent().getClassName());

        // The captured intent is replayed to build the search screen, so whatever the scan put in
        // it drives the search.
        AcBookSearchActivity3 search = Robolectric.buildActivity(AcBookSearchActivity3.class, found).setup().get();
        ListView list = search.findViewById(R.id.lv_pull);
        TextView add = Screens.row(list, "昆虫记").findViewById(R.id.addMyBookBtnId);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        // The row is looked up again on each check, because the list may rebuild its rows after
        // the add.
        until(() -> "已添加".equals(((TextView) Screens.row(list, "昆虫记").findViewById(R.id.addMyBookBtnId)).getText().toString()));
        // The total is checked, not the new record, so the expected 3 depends on how many home
        // books the server starts with for student 1.
        assertEquals(3, server.store.where("homeBooks", "studentId", 1L).size());
    }

    @Test
    public void aCodeThatIsNoIsbnIsRefused() throws Exception {
        BookScanActivity scan = Robolectric.setupActivity(BookScanActivity.class);
        // This code differs from the first test's code only in its last digit. With ISBN-13
        // weights 1 and 3, the first twelve digits sum to 77, so the valid check digit is (10 − 7)
        // mod 10 = 3 and a 4 fails.
        scanCode(scan, "9787020000044");
        assertEquals("您扫描的ISBN号不符合检验规则，请校验后再扫描!", ShadowToast.getTextOfLatestToast());
        // No intent may be started: the check digit is refused before any search.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** Shows the code to the scanner's camera preview. */
    private static void scanCode(BookScanActivity scan, String code) throws Exception {
        // The scanner's onPreviewFrame reads the frame size from the camera's preview size, so
        // that size must be set to SIZE first.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // 240 × 240 × 3 / 2 = 86,400 bytes: a 57,600-byte luminance plane followed by 28,800
        // chroma bytes, all left at 128 so the picture has no colour.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Only the luminance plane is written: dark modules become 0 and light ones 255.
                // matrix.get takes x first, which gives the row-major index y * SIZE + x.
                frame[y * SIZE + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The scanner view is the root view of the fragment inside the scan screen.
        ZXingScannerView scanner = (ZXingScannerView) scan.getSupportFragmentManager().findFragmentById(R.id.scanner_fragment).getView();
        scanner.onPreviewFrame(frame, camera);
        // Running the main looper's queued tasks lets the decoded result reach the screen before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
