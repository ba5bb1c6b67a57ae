/*
 * Lets the user pick pictures from the device's image store, or take a new photo, and returns the
 * chosen file paths. onCreate reads the options from the intent and loads every image path once
 * into images. The grid adapter then draws one cell per image, plus a leading camera cell when
 * showCamera is set. Taps go through onItemClick: in single mode one tap delivers that image,
 * while in multi mode taps add or remove paths in selected, whose order numbers the cells and the
 * done button. A photo goes to a new image-store row whose Uri survives recreation via saved
 * state. onActivityResult deletes that row on cancel or delivers its path.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 从相册选图（可拍照）。参数："show_camera" 是否在首格显示拍照，"max_select_count" 最多选几张，
 * "select_count_mode" 0 单选（点一张即返回）1 多选（点“完成”返回）。
 * 结果（RESULT_OK）："select_result" 为所选图片的文件路径列表，按选择的先后。
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    /**
     * The extra keys are private, so callers must pass these same literal strings.
     */
    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";
    /**
     * Any mode value other than 0 means multi-select.
     */
    private static final int MODE_SINGLE = 0;

    private static final int REQUEST_CAMERA = 100;

    /**
     * Filled once in onCreate, newest first; grid positions map onto it shifted by one when the
     * camera cell is shown.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Order matters: a path's index plus one is the number shown on its cell, and deliver keeps
     * this order.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private boolean single;
    private int maxCount;
    private Button doneBtn;
    private BaseAdapter adapter;
    /**
     * Row inserted for the pending photo. It is kept in saved state because the activity may be
     * recreated while the camera app is in front.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the pending photo's Uri first, so a result arriving after recreation can still
        // be matched in onActivityResult.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.widget_activity_multi_image_selector);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // Without extras the defaults are: camera cell shown, up to 9 picks, multi mode (the mode
        // default of 1 is not MODE_SINGLE).
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        single = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE;

        findViewById(R.id.selectorBackBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneBtn = findViewById(R.id.selectorDoneBtnId);
        // In single mode a tap delivers at once, so the done button is hidden.
        doneBtn.setVisibility(single ? View.GONE : View.VISIBLE);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard only; updateDone already disables the button while nothing is selected.
                if (!selected.isEmpty()) {
                    deliver(selected);
                }
            }
        });
        loadImages();
        GridView grid = findViewById(R.id.selectorGridId);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // Sets the initial "完成" text and disabled state before anything is picked.
        updateDone();
    }

    /**
     * The pictures on the device, newest first.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources. A null cursor just leaves images empty, and
        // the grid then shows at most the camera cell.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path or whose file is gone, so every cell points at an
                // existing file.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        }
    }

    private void onItemClick(int position) {
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        // Removes the camera cell's offset. For example, with showCamera and position 3 this reads
        // images[2].
        String path = images.get(position - (showCamera ? 1 : 0));
        if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            deliver(one);
            return;
        }
        // Tapping a chosen picture unselects it; removing it renumbers the later picks down by
        // one.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // With 2 of 9 chosen this reads "完成(2/9)"; with none chosen it is plain "完成" and disabled.
        doneBtn.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxCount + ")");
        doneBtn.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        // In multi mode the photo joins the selection, so it needs a free slot. At 9 of 9 it is
        // refused; at 8 of 9 it would make 9.
        if (!single && selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Creates an empty image-store row for the camera to write into; insert may return null.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // No row or no camera app: the empty row is removed so no blank entry is left behind, and
        // the Uri is cleared.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a recreated screen would drop the photo's
        // result.
        outState.putParcelable("camera_uri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, and camera results with no pending row.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Cancelled or failed capture: the empty row inserted in openCamera is deleted.
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        String path = pathOf(cameraUri);
        // If the path cannot be read nothing is delivered and the screen stays open.
        if (path != null) {
            // The photo counts as one more pick, after those already chosen.
            ArrayList<String> result = new ArrayList<>(single ? new ArrayList<String>() : selected);
            result.add(path);
            deliver(result);
        }
    }

    /**
     * Looks up the file path stored in the row's DATA column. It returns null when the cursor is
     * null or has no row.
     */
    private String pathOf(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Returns the paths as "select_result" with RESULT_OK and closes the screen. The Back button
     * finishes without a result instead.
     */
    private void deliver(ArrayList<String> paths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera when showCamera is set; for example, 5 images give 6
            // cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // null marks the camera cell, and getView uses it to choose that cell's layout.
            return showCamera && position == 0 ? null : images.get(position - (showCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are reused, so every branch below resets each child's visibility, text and
                // image.
                convertView = getLayoutInflater().inflate(R.layout.widget_item_multi_image, parent, false);
            }
            ImageView image = convertView.findViewById(R.id.selectorImageId);
            TextView camera = convertView.findViewById(R.id.selectorCameraTxtId);
            TextView check = convertView.findViewById(R.id.selectorCheckTxtId);
            String path = (String) getItem(position);
            camera.setVisibility(path == null ? View.VISIBLE : View.GONE);
            // The order badge is hidden for the camera cell and in single mode.
            check.setVisibility(path == null || single ? View.GONE : View.VISIBLE);
            if (path != null) {
                // -1 means not selected: the badge is then blank on the translucent dark colour,
                // otherwise it shows 1-based order on green.
                int order = selected.indexOf(path);
                check.setText(order >= 0 ? String.valueOf(order + 1) : "");
                check.setBackgroundColor(order >= 0 ? 0xFF2E7D32 : 0x80000000);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(image);
            } else {
                // Clears an image left over from a reused view, so the camera cell shows no old
                // picture.
                image.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
