package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap steps: crop, draw a view, centre on a canvas, save to the gallery.
 */
public class BitmapUtil {

    /** How the gallery learns of a saved picture: a scan broadcast, or the media store. */
    public enum ScannerType {
        RECEIVER, MEDIA
    }

    /**
     * The part of src at (x, y) of the given size; -1 means "to the edge". Null when the part is
     * empty.
     */
    public static Bitmap imgCrop(Bitmap src, int width, int height, int x, int y) {
        if (src == null) {
            return null;
        }
        x = Math.max(0, x);
        y = Math.max(0, y);
        int w = width < 0 ? src.getWidth() - x : Math.min(width, src.getWidth() - x);
        int h = height < 0 ? src.getHeight() - y : Math.min(height, src.getHeight() - y);
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(src, x, y, w, h);
    }

    public static Drawable Bimap2Drawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The view as it is drawn now, over a background colour.
     */
    public static Bitmap convertViewToBitmap(View view, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * src in the middle of a canvas of the given size and colour.
     */
    public static Bitmap createCenterBitmap(Bitmap src, int width, int height, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(src, (width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f, null);
        return bitmap;
    }

    /**
     * Saves a JPEG in the app's Pictures/dirName and makes it known to the gallery (MEDIA adds a
     * copy to it); returns its path, or "" when it could not be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, ScannerType type, String dirName) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            return "";
        }
        if (type == ScannerType.MEDIA) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
            } catch (RuntimeException ignored) {
                // the gallery may refuse the entry; the file is saved all the same
            }
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getAbsolutePath();
    }
}
