/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively.
 */
package net.fenvozo.android.libs.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir returns null when shared storage is unavailable, and getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // For example, 3,670,016 bytes gives "3.50MB"; Locale.US keeps a dot as the decimal mark.
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or an unreadable folder, which is counted as
        // empty.
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory; a
            // failed delete is ignored.
            deleteDir(child);
            child.delete();
        }
    }
}
