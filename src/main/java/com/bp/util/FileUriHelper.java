package com.bp.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    /** A content uri for a file of the app, through the app's FileProvider. */
    public static Uri getUri(Context context, String path, String authority) {
        // The authority must match a FileProvider declared in the manifest and the path must lie
        // in its configured folders, else getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, new File(path));
    }

    /**
     * Children go first because only an empty folder can be deleted. A plain file has null
     * listFiles and is just deleted; failures are ignored.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }
}
