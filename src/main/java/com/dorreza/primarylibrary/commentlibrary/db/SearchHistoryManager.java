/*
 * Keeps book search keywords in a SQLite file, reached only through db(), which builds one helper
 * lazily. The public methods use TABLE; the package-private ones take a table name, so EBOOK_TABLE
 * follows the same rules. save drops an equal keyword before inserting, and query sorts by _id
 * descending, so the latest save comes first.
 */
package com.dorreza.primarylibrary.commentlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The book search history, kept in the app's SQLite database. Newest keyword first; saving a
 * keyword again moves it to the top instead of adding a second row. Blank keywords are not kept.
 */
public class SearchHistoryManager {

    static final String TABLE = "search_history";
    static final String EBOOK_TABLE = "ebook_search_history";

    private static Helper helper;

    public static ArrayList<SearchHistoryModel> querryAllHistory() {
        ArrayList<SearchHistoryModel> list = new ArrayList<>();
        for (String content : query(TABLE)) {
            SearchHistoryModel model = new SearchHistoryModel();
            model.content = content;
            list.add(model);
        }
        return list;
    }

    public static void saveHistory(String content) {
        save(TABLE, content);
    }

    public static void deleteHistory(SearchHistoryModel model) {
        delete(TABLE, model.content);
    }

    public static void clearHistory() {
        clearHistory(TABLE);
    }

    static void clearHistory(String table) {
        db().delete(table, null, null);
    }

    static List<String> query(String table) {
        List<String> list = new ArrayList<>();
        // Only content is fetched, so index 0 is that column; the finally block closes the cursor
        // even if reading fails.
        Cursor cursor = db().query(table, new String[]{"content"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static void save(String table, String content) {
        // Null, empty and whitespace-only keywords are skipped; isEmpty runs first, so trim never
        // sees null.
        if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
            return;
        }
        // Deleting first avoids a duplicate row: with a (id 1) and b (id 2), saving a again
        // inserts id 3, so the list reads a, b.
        delete(table, content);
        ContentValues values = new ContentValues();
        values.put("content", content);
        db().insert(table, null, values);
    }

    static void delete(String table, String content) {
        // A null keyword is bound as an empty string, since a bound argument may not be null.
        db().delete(table, "content = ?", new String[]{content == null ? "" : content});
    }

    /**
     * Synchronized so that racing threads build a single helper; getWritableDatabase runs onCreate
     * when the file is first made.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(FFApplication.instance);
        }
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
            db.execSQL("CREATE TABLE " + EBOOK_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
