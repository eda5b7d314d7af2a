/*
 * Builds the file paths of the asset tree from a root that defaults to the external storage path
 * plus GnssAssets/. Every directory getter builds its path from getAssetsDir() on each call, so
 * after setAssetsRoot() the config, devices, coordinate and RtkLib paths all follow the new root.
 * baseDir is kept separately and does not affect them.
 */
package com.cyroto.gnssserver.path;

import com.cyroto.gnssserver.util.StorageUtils;

public class AssetPaths {

    /**
     * Both statics are set once when the class loads, from the storage path returned at that
     * moment.
     */
    private static String assetRoot = StorageUtils.getExternalStoragePath() + "GnssAssets/";
    private static String baseDir = StorageUtils.getExternalStoragePath();

    public static String getBaseDir() {
        return baseDir;
    }

    public static void setBaseDir(String dir) {
        baseDir = dir;
    }

    public static String getAssetsDir() {
        return assetRoot;
    }

    public static void setAssetsRoot(String root) {
        // A null root is ignored. Otherwise GnssAssets/ is appended directly, so the root must end
        // with a separator: "/sdcard/" gives "/sdcard/GnssAssets/".
        if (root != null) {
            assetRoot = root + "GnssAssets/";
        }
    }

    public static String getZipName() {
        return "GnssAssets.zip";
    }

    public static String getConfigDir() {
        return getAssetsDir() + "Config/";
    }

    public static String getFeaturesFileName() {
        return "features.hcc";
    }

    public static String getFeaturesEnFileName() {
        return "features-en.hcc";
    }

    public static String getFeaturesPath() {
        return getConfigDir() + getFeaturesFileName();
    }

    public static String getFeaturesEnPath() {
        return getConfigDir() + getFeaturesEnFileName();
    }

    public static String getDevicesDir() {
        return getAssetsDir() + "Devices/";
    }

    public static String getCorsConfigFileName() {
        return "CORSConfig.xml";
    }

    public static String getCorsConfigPath() {
        return getConfigDir() + getCorsConfigFileName();
    }

    public static String getCoordinatePath() {
        return getCoordinateDir() + "coordinate.crd";
    }

    public static String getCoordinateDir() {
        return getAssetsDir() + "Coordinate/";
    }

    public static String getRtkLibDir() {
        return getAssetsDir() + "RtkLib/";
    }
}
