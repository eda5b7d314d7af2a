/*
 * Returns the external storage root as an absolute path with a trailing separator, so callers can
 * append a file name directly.
 */
package com.cyroto.gnssserver.util;

import android.os.Environment;

import java.io.File;

/**
 * 和存贮卡路径有关的工具
 *
 */
public class StorageUtils {
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

}
