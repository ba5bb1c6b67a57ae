// Stand-in part of RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry serves: the
// headless fragment that makes the Android permission request and hands its answer on.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private PublishSubject<Boolean> mPending;

    /**
     * Only one answer waits here, so an earlier unanswered request never emits; the library keeps
     * a subject per permission.
     */
    void request(String[] permissions, PublishSubject<Boolean> result) {
        mPending = result;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || mPending == null) {
            return;
        }
        boolean all = grantResults.length == permissions.length;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> pending = mPending;
        mPending = null;
        pending.onNext(all);
        pending.onComplete();
    }
}
