/*
 * Listens for DownloadManager completion broadcasts and opens the system package installer for a
 * finished download whose id is in Downloads.KEEPS and whose local file ends in ".apk". register
 * must run before any broadcast can be handled, and unregister once when done; UpdateManager.init
 * performs the register call on the application context.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

class Installations {

    Installations() {
    }

    /**
     * 创建之后消息需要被注册 注销
     */
    public void register(Context context) {
        // Registers on the application context so the receiver outlives any single activity;
        // unregister must pass the same receiver through the same context.
        context.getApplicationContext().registerReceiver(
                downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        );
    }

    /**
     * 程序Dead之前要被注销
     */
    public void unregister(Context context) {
        context.getApplicationContext().unregisterReceiver(downloadReceiver);
    }

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the extra is absent, and such a broadcast passes the next
            // check only if -1 is in KEEPS.
            long downloadKey = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (!Downloads.KEEPS.contains(downloadKey)) {
                return;
            }
            // Look up the downloaded local file and, if it is an APK, open the installer for it.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadKey);
            DownloadManager DM = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = DM.query(query);
            try {
                if (c.moveToFirst()) {
                    String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (path != null && path.endsWith(".apk")) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                        // NEW_TASK is required because the receiver's context is not an activity.
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even when no row matches or
                // startActivity throws.
                c.close();
            }
        }
    };
}
