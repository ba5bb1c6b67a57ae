/*
 * Singleton over the app's ContentResolver that queries the external media store. Documents are
 * matched by path suffix against the fixed extension list, and videos come from the video table.
 * In both, a row is kept only if its path still exists on disk. getFPUriToPath turns a content URI
 * into a local path: first through the provider's data column, otherwise by copying the stream
 * into the cache folder under the provider's display name.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.dorreza.primarylibrary.commentlibrary.util.bean.FileBean;
import com.dorreza.primarylibrary.commentlibrary.util.bean.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the documents and videos on the device through the media store.
 */
public class FileManager {

    /** Documents the app opens: Word, Excel, PowerPoint, PDF and text. */
    private static final String[] DOC_EXTENSIONS = {".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt"};

    /**
     * Built once from the application context, so the held resolver is tied to the application
     * rather than to the first caller.
     */
    private static FileManager instance;

    private final ContentResolver resolver;

    private FileManager(Context context) {
        resolver = context.getContentResolver();
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * All documents, newest first.
     */
    public List<FileBean> getFilesType() {
        return getFilesByType(0);
    }

    /**
     * Files of a kind, newest first; 0 is documents, the only kind the screens ask for.
     */
    public List<FileBean> getFilesByType(int type) {
        List<FileBean> files = new ArrayList<>();
        // Any type but 0 returns an empty list without querying.
        if (type != 0) {
            return files;
        }
        StringBuilder selection = new StringBuilder();
        // One LIKE clause per extension, joined with OR and bound as arguments; for example, .pdf
        // adds "DATA LIKE ?" with "%.pdf", which matches any path ending in .pdf, and SQLite's
        // LIKE ignores ASCII case, so .PDF matches as well.
        String[] args = new String[DOC_EXTENSIONS.length];
        for (int i = 0; i < DOC_EXTENSIONS.length; i++) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%" + DOC_EXTENSIONS[i];
        }
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Sorted in the query by modification date, descending; a null cursor gives an empty list.
        Cursor c = resolver.query(MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), args, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (c == null) {
            return files;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                // Media-store rows can outlive their files, so rows whose path is null or no
                // longer on disk are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Indexes follow the projection: 0 is the path, 1 the size and 2 the modification
                // date; the icon comes from the extension.
                files.add(new FileBean(path, new File(path).getName(), c.getLong(1), c.getLong(2),
                        FileUtils.getFileIconByPath(path)));
            }
        } finally {
            c.close();
        }
        return files;
    }

    /**
     * All videos, newest first, as video rows (item type 2).
     */
    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION};
        Cursor c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return videos;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(2);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Indexes follow the projection (0 id, 1 name, 2 path, 3 size, 4 date added, 5
                // duration); DATE_ADDED is in seconds, so multiplying by 1000 turns 1,700,000,000
                // into 1,700,000,000,000 milliseconds.
                videos.add(new Video(c.getInt(0), c.getString(1), path, null, c.getLong(3),
                        c.getLong(4) * 1000, c.getLong(5), 2));
            }
        } finally {
            c.close();
        }
        return videos;
    }

    /**
     * Local path of a content URI: the media store's path when it has one, otherwise a copy of the
     * content in the app's cache folder. Null when it cannot be read.
     */
    public String getFPUriToPath(Context context, Uri uri) {
        Cursor c = null;
        try {
            // Providers outside the media store may give no row or a null path, or throw; each of
            // these cases falls through to the copy below.
            c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // the provider has no path column: fall back to a copy
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Time-based fallback name, used when the provider gives no display name.
        String name = "file_" + System.currentTimeMillis();
        Cursor nameCursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (nameCursor != null) {
            if (nameCursor.moveToFirst() && nameCursor.getString(0) != null) {
                // Only the last segment of the display name is kept, and an empty name, "." and
                // ".." are rejected, so the copy is always written directly inside the cache
                // folder.
                String shown = new File(nameCursor.getString(0)).getName();
                if (!shown.isEmpty() && !shown.equals(".") && !shown.equals("..")) {
                    name = shown;
                }
            }
            nameCursor.close();
        }
        // A cache file with the same name is overwritten by the copy.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null instead of throwing, so this is checked before
            // copying.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Also reached when the URI cannot be opened, since FileNotFoundException is an
            // IOException.
            return null;
        }
    }
}
