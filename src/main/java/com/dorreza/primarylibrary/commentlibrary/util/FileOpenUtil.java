/*
 * Builds an ACTION_VIEW intent for a local file, with the MIME type taken from the file's
 * extension, and checks whether any activity can take such an intent. A caller can test the intent
 * before starting it, because starting an intent that no activity handles throws.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a downloaded file in another app, by the type its name tells.
 */
public class FileOpenUtil {

    public static Intent getOpenFileIntent(Context context, String filePath) {
        File file = new File(filePath);
        // Spaces become underscores because getFileExtensionFromUrl returns an empty extension for
        // names with characters outside its URL pattern; for example, "my report.PDF" gives "pdf".
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName().replace(' ', '_')).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            // An unknown extension falls back to any type, so any viewer may match.
            type = "*/*";
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * Whether some app can take the intent.
     */
    public static boolean isIntentExists(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
