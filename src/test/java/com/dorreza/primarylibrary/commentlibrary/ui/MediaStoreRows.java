/*
 * Backs the file and video pickers with a ContentProvider registered under the "media" authority.
 * install clears both static row lists and registers the provider; tests call it in @Before and
 * then add rows before building the activity under test. query uses the video rows when the URI
 * has a "video" path segment and the file rows otherwise, then copies each row into a MatrixCursor
 * in the projection's column order. The lists are static, so rows stay from one test to the next
 * until install runs again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the file and video pickers: answers a query with the rows a test
 * put in for that kind of media ("file" or "video"), in the columns asked for.
 */
public class MediaStoreRows extends ContentProvider {

    /**
     * Each array must hold its values in FILE_COLUMNS order; videos must follow VIDEO_COLUMNS
     * order.
     */
    static final List<Object[]> files = new ArrayList<>();
    static final List<Object[]> videos = new ArrayList<>();
    private static final String[] FILE_COLUMNS = {"_data", "_size", "date_modified"};
    private static final String[] VIDEO_COLUMNS = {"_id", "_display_name", "_data", "_size", "date_added", "duration"};

    /** Installs the media store with no rows. */
    static void install() {
        files.clear();
        videos.clear();
        // Registers under "media", the authority MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean video = uri.getPathSegments().contains("video");
        String[] columns = video ? VIDEO_COLUMNS : FILE_COLUMNS;
        // A projection must be given, and every column in it must be in the chosen column list; an
        // unknown column makes indexOf return -1 and the row read throw. Selection and sort order
        // are ignored, so rows come back in the order they were added.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : video ? videos : files) {
            Object[] asked = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // For example, a projection of {"_data", "_size"} on a file row {path, 2048L,
                // time} yields {path, 2048L}.
                asked[i] = row[java.util.Arrays.asList(columns).indexOf(projection[i])];
            }
            cursor.addRow(asked);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; insert, delete and update change nothing.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
