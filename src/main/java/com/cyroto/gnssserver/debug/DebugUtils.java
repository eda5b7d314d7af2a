/*
 * Builds debug log paths under external storage, named by the current time to the second plus a
 * caller's suffix, and opens them for writing.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugUtils {
    @NonNull
    public static String getDebugLogFolder() {
        return StorageUtils.getExternalStoragePath() + "DebugLog";
    }

    /**
     * Second resolution means two files with the same suffix created within one second share a
     * name, and the new FileOutputStream truncates the earlier one.
     */
    public static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    @NonNull
    public static String getTimeMillisString() {
        return sSimpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    @NonNull
    public static String createFilePathByTimeMillis(@NonNull String suffix) {
        // The folder is ensured first because FileOutputStream throws FileNotFoundException when
        // the parent directory is missing.
        FileUtils.ensureDir(getDebugLogFolder());
        // The name is the fourteen yyyyMMddHHmmss digits followed directly by the suffix, for
        // example the digits then Diff.txt.
        return getDebugLogFolder() + File.separator + getTimeMillisString() + suffix;
    }

    @NonNull
    public static FileOutputStream createOutputStreamByTimeMillis(@NonNull String suffix) throws FileNotFoundException {
        return new FileOutputStream(createFilePathByTimeMillis(suffix));
    }
}
