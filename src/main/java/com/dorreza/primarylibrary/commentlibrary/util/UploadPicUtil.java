package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a screen's pictures behind a wait dialog. The upload shows the dialog; the caller
 * closes it with finishUpload() when its own work is done.
 */
public class UploadPicUtil {

    /** Longest side of a picture sent by startUploadPic. */
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final Dialog dialog;

    public UploadPicUtil(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtil.creatRequestDialog(activity, "正在上传...");
    }

    public void setTips(String tips) {
        ((TextView) dialog.findViewById(android.R.id.message)).setText(tips);
    }

    public void show() {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void finishUpload() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uploads the pictures scaled down to at most MAX_SIDE pixels (JPEG).
     */
    public void startUploadPic(List<String> paths, HttpResultListener<HeadUploadResponseVo> listener) {
        List<String> files = new ArrayList<>();
        for (String path : paths) {
            files.add(scaled(path));
        }
        startUploadPicFile(files, listener);
    }

    /**
     * Uploads the files as they are.
     */
    public void startUploadPicFile(List<String> paths, HttpResultListener<HeadUploadResponseVo> listener) {
        show();
        CommonAppModel.uploadHeadIcon(new ArrayList<>(paths), "", listener);
    }

    /**
     * Path of a scaled copy in the cache folder; the original path when it needs no scaling or
     * cannot be read.
     */
    private String scaled(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= MAX_SIDE) {
            return path;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedSide > MAX_SIDE) {
            Bitmap resized = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, bitmap.getWidth() * MAX_SIDE / decodedSide),
                    Math.max(1, bitmap.getHeight() * MAX_SIDE / decodedSide), true);
            if (resized != bitmap) {
                bitmap.recycle();
                bitmap = resized;
            }
        }
        File out = new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
