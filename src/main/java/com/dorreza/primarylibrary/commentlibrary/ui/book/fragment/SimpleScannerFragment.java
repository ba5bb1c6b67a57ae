/*
 * Shows a live camera barcode scanner and forwards each decoded code to an optional listener. The
 * camera runs only between onResume and onPause. After each result, decoding is restarted 2000 ms
 * later by handing this fragment back to the scanner view.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;

    /**
     * May stay null, in which case results are dropped but the preview still resumes.
     */
    OnScanResultListener listener;

    public void setListener(OnScanResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new scanner view is created each time the view is built; the camera is not started
        // here but in onResume.
        mScannerView = new ZXingScannerView(this.getActivity());   // Programmatically initialize the scanner view
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume, before the camera starts, so results from a
        // resumed camera reach this fragment.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume

    }


    @Override
    public void handleResult(Result rawResult) {
        if (listener != null) {
            // The format is the BarcodeFormat enum name, for example QR_CODE.
            listener.onScanResult(rawResult.getText(), rawResult.getBarcodeFormat().toString());
        }

        // Wait 2 seconds to resume the preview.
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper. resumeCameraPreview registers this
        // fragment again as the result handler, so decoding restarts after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(SimpleScannerFragment.this);
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground, matching the start in
        // onResume.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    public interface OnScanResultListener {
        void onScanResult(String result, String fomat);
    }
}
