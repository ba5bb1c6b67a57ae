/*
 * Keeps a static set of DownloadManager ids and hands update packages to UpdateApkService. destroy
 * removes every id in KEEPS from DownloadManager, and Installations reads the same set to pick
 * which finished downloads to install.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;

import java.util.HashSet;
import java.util.Set;

class Downloads {

    final static Set<Long> KEEPS = new HashSet<>();

    /**
     * Loops over a copy of KEEPS so entries can be removed from the live set inside the loop
     * without a ConcurrentModificationException.
     */
    public void destroy(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        for(long id : new HashSet<>(KEEPS)) {
            manager.remove(id);
            KEEPS.remove(id);
        }
    }

    /**
     * 交由升级服务下载安装包
     */
    public long submit(final Context context, final Version version) {
        // Passes the package URL under the "url" extra; the returned 0 is a constant, not a
        // DownloadManager id.
        Intent updateIntent = new Intent(context, UpdateApkService.class);
        updateIntent.putExtra("url", version.URL);
        context.startService(updateIntent);

        return 0;
    }

    /**
     * Returns false when the downloads provider is in any of the three disabled states or when the
     * lookup throws; any other state gives true.
     */
    private boolean canDownloadState(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
