/*
 * Helpers for saved audio files: share one through the system chooser, delete one, and format its
 * size for display.
 */
package com.frank.ffmpeg.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /** Offers the file to other apps through the FileProvider the manifest declares. */
    public static void shareFile(Context context, String path) {
        // The authority must match the manifest's provider, package name plus ".fileprovider";
        // getUriForFile throws IllegalArgumentException for a path outside the provider's folders.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the receiving app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static boolean deleteFile(String path) {
        // A null path gives false without touching the file system; a missing file also gives
        // false.
        return path != null && new File(path).delete();
    }

    /** The file's size for display, e.g. "512B", "1.5KB", "2.3MB". */
    public static String getFileSize(String path) {
        // A missing file has length 0 and shows as 0B.
        long size = new File(path).length();
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1.5KB and 2411724 bytes gives 2.3MB; Locale.US keeps the
            // dot as the decimal sign.
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }
}
