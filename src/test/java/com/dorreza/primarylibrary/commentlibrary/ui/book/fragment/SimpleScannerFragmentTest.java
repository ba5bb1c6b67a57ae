/*
 * Checks that the scanner fragment pauses after a hit, using no server and the plain Application.
 * The fragment sits in a bare activity with a listener that records each result and its format.
 * The same QR frame is delivered three times: the first must reach the listener and the second,
 * sent at once, must not. After the main looper's clock is moved on two seconds, the third must
 * reach it again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Running under the plain Application keeps FFApplication and its setup out of this test, so only
 * the fragment and the scanner library take part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleScannerFragmentTest {
    private static final int SIZE = 240;

    @Test
    public void scannedCodeReachesTheListenerAndScanningResumesAfterTwoSeconds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleScannerFragment fragment = new SimpleScannerFragment();
        List<String> scans = new ArrayList<>();
        // Each hit is recorded as text and format joined by a slash, so one hit reads
        // 9787020002207/QR_CODE.
        fragment.setListener((result, format) -> scans.add(result + "/" + format));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        byte[] frame = previewFrame("9787020002207");
        // The cast shows the fragment's root view is the scanner itself, so frames are fed to it
        // directly.
        ZXingScannerView scanner = (ZXingScannerView) fragment.getView();

        scanner.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();
        // This frame arrives with no time passed since the hit, so it falls inside the pause and
        // must add nothing.
        scanner.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("9787020002207/QR_CODE"), scans);

        // idleFor moves Robolectric's main-looper clock two seconds forward and runs whatever
        // comes due in that span, which must include the resume of scanning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scanner.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries, not three: the second frame was dropped and the third counted.
        assertEquals(2, scans.size());
    }

    /** A camera preview frame (NV21: luminance plane, then neutral chroma) showing the code. */
    private static byte[] previewFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // Same layout as in BookScanActivityTest: 86,400 bytes, the first 57,600 of them
        // luminance, with chroma left at the neutral 128.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // (byte) 255 is −1 as a signed Java byte but reads back as luminance 255, the
                // white of a light module.
                frame[y * SIZE + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
