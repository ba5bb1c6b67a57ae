/*
 * Creates a MediaStore entry for the video before launching the camera, and saves that Uri across
 * recreation. On return it either resolves the Uri to a file path for the caller or deletes the
 * entry. A recreated activity only restores the Uri and waits for the pending camera result
 * instead of launching again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.record.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描述:
 * 录像：交给系统相机录一段视频，时长上限为 "record_time_limit"（毫秒）。
 * 录好返回 RESULT_OK，"video_result" 为视频文件路径；取消则什么也不返回。
 */
public class RecordVideoActivity extends AppCompatActivity {

    private static final int REQUEST_VIDEO = 1;
    private static final String KEY_URI = "video_uri";

    private Uri videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera was already launched. Starting it again would record a
        // second video, so only the Uri is restored.
        if (savedInstanceState != null) {
            videoUri = savedInstanceState.getParcelable(KEY_URI);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_" + System.currentTimeMillis() + ".mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        videoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int limit = getIntent().getIntExtra("record_time_limit", 0);
        if (limit > 0) {
            // The extra takes seconds while the intent gives milliseconds: 15000 becomes 15, and
            // 500 would become 0, so it is raised to 1. A limit of 0 or less adds no cap.
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, limit / 1000));
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // Without an app that handles the capture intent, starting it would throw, so the activity
        // closes with a toast instead.
        if (videoUri == null || capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_VIDEO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_URI, videoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A cancelled recording, or a path that cannot be read, deletes the MediaStore entry made
        // earlier. The caller then gets the default RESULT_CANCELED.
        String path = resultCode == RESULT_OK ? pathOf(videoUri) : null;
        if (path != null) {
            Intent result = new Intent();
            result.putExtra("video_result", path);
            setResult(RESULT_OK, result);
        } else if (videoUri != null) {
            getContentResolver().delete(videoUri, null, null);
        }
        finish();
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Reads the DATA column of the first row. try-with-resources closes the cursor, and a null
        // cursor or no row yields null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
